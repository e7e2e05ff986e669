/*
 * Declares the blocking Retrofit calls for domain lookup, code checks, configs, server lists, IP
 * lookup and private-IP changes. Paths with a leading slash resolve from the host root and ignore
 * any path in the base URL, while the other paths are appended to it; @Url methods replace the
 * base URL entirely. Most calls return raw bodies for the caller to parse. getConfigs is marked
 * @Streaming, so its body is not buffered and the caller must read and close it.
 */
package com.braralix.openvpn.api;

import com.braralix.openvpn.entities.response.ServersEntity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RestService {

    //ApiBase
    @GET("api/domain_android.conf")
    Call<ResponseBody> getCurrentReserveDomain();


    //AuthorizeApi
    @POST("/api.php")
    @FormUrlEncoded
    Call<ResponseBody> authorize(@Header("User-Agent") String userAgent, @Field("c") String code);

    //GetCodeCheckApi
    @Deprecated
    @FormUrlEncoded
    @POST("api/vpn_check_code.php")
    Call<ResponseBody> getCodeRemain(@Header("User-Agent") String userAgent, @Query("time_remaining") String time_remaining, @Field("code") String code);

    /**
     * Takes the same inputs as the deprecated check but posts to a separate endpoint.
     */
    @FormUrlEncoded
    @POST("api/vpn_check_code_fake.php")
    Call<ResponseBody> getCodeRemainFake(@Header("User-Agent") String userAgent, @Query("time_remaining") String time_remaining, @Field("code") String code);

    /**
     * Sends the code as a form field and the output format as the query parameter out, without
     * time_remaining.
     */
    @FormUrlEncoded
    @POST("api/vpn_check_code.php")
    Call<ResponseBody> getCodeRemainNew(@Header("User-Agent") String userAgent, @Field("code") String sessionId, @Query("out") String type);

    //GetConfigApi
    @Streaming
    @FormUrlEncoded
    @POST("api/vpn_get_config.php")
    Call<ResponseBody> getConfigs(@Header("User-Agent") String userAgent, @Field("code") String sessionId, @Field("os") String os);

    //GetConfigIKev2Api
    @FormUrlEncoded
    @POST("api/vpn_get_config_ipsec.php")
    Call<ResponseBody> getConfigsIKev2(@Header("User-Agent") String userAgent, @Field("code") String code, @Field("os") String os);

    //GetCurrentIpApi
    @GET()
    Call<ResponseBody> getLocation(@Header("User-Agent") String userAgent, @Url String url, @Query("ip") String sessionId, @Query("out") String type, @Query("cord") String cord);

    //GetMyIpApi
    @GET
    Call<ResponseBody> getMyIp(@Header("User-Agent") String userAgent, @Url String url);

    //GetServersApi
    @Deprecated
    @GET("api/serverlist.php")
    Call<ResponseBody> getServers(@Header("User-Agent") String userAgent, @Query("out") String out, @Query("debugMessage") String debugMessage);

    /**
     * The Gson factory that RestClient installs converts the body into a ServersEntity instead of
     * returning raw bytes.
     */
    @GET("api/serverlist.php")
    Call<ServersEntity> getServersEntity(@Header("User-Agent") String userAgent, @Query("out") String type, @Query("code") String sessionId);

    /**
     * Overloads the deprecated GET; this POST adds the include_empty_nodes form field, while out,
     * code and debugMessage stay in the query.
     */
    @FormUrlEncoded
    @POST("api/serverlist.php")
    Call<ResponseBody> getServers(@Header("User-Agent") String userAgent, @Query("out") String out, @Query("code") String code, @Field("include_empty_nodes") String allServers, @Query("debugMessage") String debugMessage);

    //AuthorizeInnerApi
    @GET("/api.php")
    Call<ResponseBody> getPrivateIps(@Header("User-Agent") String userAgent, @Header("Cookie") String sessionId, @Query("action") String action, @Query("out") String type);

    /**
     * The session goes in the Cookie header and action in the query, while chain, dst and to are
     * form fields in the body.
     */
    @FormUrlEncoded
    @POST("/api.php")
    Call<ResponseBody> replaceIp(@Header("User-Agent") String userAgent, @Header("Cookie") String sessionId, @Query("action") String action, @Field("chain") String chain, @Field("dst") String dst, @Field("to") String to);

    //LoadServerStatuses
    @GET("api/server_status.php")
    Call<ResponseBody> loadServersStatuses(@Header("User-Agent") String userAgent);
}
