/*
 * Retrofit declaration of one form-encoded POST to billing/demo.php that sends the lang, demo_mail
 * and sig fields, a caller-supplied User-Agent header and an out query parameter, and returns the
 * raw response body as an Observable.
 */
package com.braralix.vpn.api.response;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface JSONPlaceHolderApi {

    @FormUrlEncoded
    @POST("billing/demo.php?")
    Observable<ResponseBody> getTestCode(@Header("User-Agent") String ua, @Field("lang") String lang,
                                         @Field("demo_mail") String demo_mail,
                                         @Field("sig") String sig, @Query("out") String out);
}
