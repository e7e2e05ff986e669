/*
 * Declares RxJava Retrofit calls for the chameleon config, the server list, the session count and
 * a demo code; each returns an Observable that emits one response.
 */
package com.braralix.openvpn.api;

import com.braralix.vpn.data.network.dto.ServersEntity;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @GET("api/chameleon.conf")
    Observable<ResponseBody> rxGetChameleonConf();

    /**
     * Uses the dto ServersEntity, not the type in RestService, and sends every value as a query
     * parameter even though the method is POST.
     */
    @POST("api/serverlist.php")
    Observable<ServersEntity> getServers(@Header("User-Agent") String userAgent, @Query("out") String type, @Query("code") String sessionId, @Query("debugMessage") String debugMessage);

    /**
     * The session goes in the Cookie header, not the query, while action and out stay query
     * parameters.
     */
    @GET("api.php?count_sessions")
    Observable<ResponseBody> getCountOfSession(@Header("User-Agent") String userAgent, @Header("Cookie") String sessionId, @Query("action") String action, @Query("out") String type);

    @POST("billing/demo.php?")
    @FormUrlEncoded
    Observable<ResponseBody> getTestCode(@Header("User-Agent") String userAgent,
                                         @Field("lang") String sessionId,
                                         @Field("demo_mail") String data,
                                         @Field("sig") String sig,
                                         @Query("out") String type);
}
