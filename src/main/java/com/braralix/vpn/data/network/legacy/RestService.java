/*
 * Declares the Retrofit endpoints of the legacy network layer: code checks, VPN config downloads,
 * server lists and statuses, IP and location lookups, and a reserve-domain fetch. Each method
 * returns a Call that sends nothing until it is executed or enqueued, and a Call runs only once.
 * Relative paths resolve against the base URL, except the two /api.php paths, whose leading slash
 * resolves from the host root, and the two @Url methods, which take a full address per call.
 */
package com.braralix.vpn.data.network.legacy;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import com.braralix.vpn.data.network.dto.ServersEntity;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface RestService {

    @FormUrlEncoded
    @Deprecated
    @POST("api/vpn_check_code.php")
    Call<ResponseBody> getCodeRemain(@Header("User-Agent") String userAgent,
                                     @Query("time_remaining") String timeRemaining,
                                     @Field("code") String code);

    /**
     * Same request shape as getCodeRemain but posted to a different script, and not marked
     * Deprecated.
     */
    @FormUrlEncoded
    @POST("api/vpn_check_code_fake.php")
    Call<ResponseBody> getCodeRemainFake(@Header("User-Agent") String userAgent,
                                         @Query("time_remaining") String timeRemaining,
                                         @Field("code") String code);


    /**
     * Streaming keeps Retrofit from reading the whole config into memory, so the caller must read
     * and close the ResponseBody itself.
     */
    @FormUrlEncoded
    @POST("api/vpn_get_config.php")
    @Streaming
    Call<ResponseBody> getConfigs(@Header("User-Agent") String userAgent,
                                  @Field("code") String code,
                                  @Field("os") String os);

    @FormUrlEncoded
    @POST("api/vpn_get_config_ipsec.php")
    Call<ResponseBody> getConfigsIKev2(@Header("User-Agent") String userAgent,
                                       @Field("code") String code,
                                       @Field("os") String os);

    /**
     * Two methods share the name getServers and differ by parameter count; this three-argument GET
     * form is the Deprecated one.
     */
    @GET("api/serverlist.php")
    @Deprecated
    Call<ResponseBody> getServers(@Header("User-Agent") String userAgent,
                                  @Query("out") String contryIsoCode,
                                  @Query("debugMessage") String debug);

    /**
     * Returns a ServersEntity, so the Retrofit instance needs a converter that turns the
     * serverlist.php body into that type.
     */
    @GET("api/serverlist.php")
    Call<ServersEntity> getServersEntity(@Header("User-Agent") String userAgent,
                                         @Query("out") String contryIsoCode,
                                         @Query("code") String code);

    @FormUrlEncoded
    @POST("api/serverlist.php")
    Call<ResponseBody> getServers(@Header("User-Agent") String userAgent,
                                  @Query("out") String contryIsoCode,
                                  @Query("code") String code,
                                  @Field("include_empty_nodes") String includeEmptyNodes,
                                  @Query("debugMessage") String debug);


    @FormUrlEncoded
    @POST("/api.php")
    Call<ResponseBody> replaceIp(@Header("User-Agent") String userAgent,
                                 @Header("Cookie") String cookie,
                                 @Query("action") String action,
                                 @Field("chain") String chain,
                                 @Field("dst") String dst,
                                 @Field("to") String to);

    @GET("/api.php")
    Call<ResponseBody> getPrivateIps(@Header("User-Agent") String userAgent,
                                     @Header("Cookie") String cookie,
                                     @Query("action") String action,
                                     @Query("out") String to);



    @FormUrlEncoded
    @POST("api/vpn_check_code.php")
    Call<ResponseBody> getCodeRemainNew(@Header("User-Agent") String userAgent,
                                        @Field("code") String code,
                                        @Query("out") String out);


    @FormUrlEncoded
    @POST("/api.php")
    Call<ResponseBody> authorize(@Header("User-Agent") String userAgent,
                                 @Field("c") String code);


    @GET
    Call<ResponseBody> getMyIp(@Header("User-Agent") String userAgent,
                               @Url String url);

    @GET("api/server_status.php")
    Call<ResponseBody> loadServersStatuses(@Header("User-Agent") String userAgent);

    @GET
    Call<ResponseBody> getLocation(@Header("User-Agent") String userAgent,
                                   @Url String url,
                                   @Query("ip") String ip,
                                   @Query("out") String out,
                                   @Query("cord") String add);

    @GET("api/domain_android.conf")
    Call<ResponseBody> getCurrentReserveDomain();
}
