/*
 * Declares one Retrofit GET to api.php that sends User-Agent and Cookie headers plus action and
 * out query values, returning the raw body as an RxJava Single.
 */
package com.braralix.vpn.data.network.api.inner;

import androidx.annotation.NonNull;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import io.reactivex.Single;

import okhttp3.ResponseBody;

public interface InnerApplicationApi {

    @GET("api.php?count_sessions")
    @NonNull
    Single<ResponseBody> fetchCountOfSession(
            @Header("User-Agent") @NonNull String userAgent,
            @Header("Cookie") @NonNull String cookie,
            @Query("action") @NonNull String action,
            @Query("out") @NonNull String out
    );
}
