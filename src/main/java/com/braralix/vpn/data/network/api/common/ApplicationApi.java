/*
 * Retrofit service for the app's backend, where every call takes its endpoint from the @Url
 * argument plus a caller-supplied User-Agent header. A full URL in that argument replaces the
 * configured base URL, and a relative one is resolved against it. Most methods are suspending and
 * return a typed model, a raw ResponseBody or a Response<String>, but the Huawei code request
 * returns an RxJava Single instead. Calls that send form fields use @FormUrlEncoded, while the
 * others send a caller-built RequestBody or no body at all.
 */
package com.braralix.vpn.data.network.api.common;

import com.braralix.vpn.billing.model.GoodsResponse;
import com.braralix.vpn.billing.model.restore.Key;

import io.reactivex.Single;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApplicationApi {
    /**
     * A null userAgent or out leaves that header or query parameter out of the request, and
     * whoever reads the raw body must close it.
     */
    @GET
    Object fetchLocation(@Header("User-Agent") @Nullable String userAgent, @Url @NotNull String url, @Query("out") @Nullable String out, @NotNull Continuation<? super ResponseBody> continuation);

    @POST
    Object obtainNewCodeUsingGooglePlay(@Header("User-Agent") @NotNull String userAgent, @Url @NotNull String url, @Body @NotNull RequestBody body, @Query("out") @NotNull String out, @NotNull Continuation<? super Key> continuation);

    /**
     * Unlike the other methods, this one is not suspending: nothing is sent until the Single is
     * subscribed, and each subscription sends the request again.
     */
    @POST
    @NotNull
    Single<Key> rxObtainNewCodeUsingHuawei(@Header("User-Agent") @NotNull String userAgent, @Url @NotNull String url, @Body @NotNull RequestBody body, @Query("out") @NotNull String out);

    /**
     * The Response<String> wrapper lets the caller read the status and body of a non-2xx reply
     * instead of getting an HTTP exception.
     */
    @POST
    Object fetchApiToken(@Header("User-Agent") @NotNull String userAgent, @Url @NotNull String url, @Body @NotNull RequestBody body, @Query("out") @NotNull String out, @NotNull Continuation<? super Response<String>> continuation);

    @POST
    Object fetchAllUserCodes(@Header("User-Agent") @NotNull String userAgent, @Url @NotNull String url, @Body @NotNull RequestBody body, @Query("out") @NotNull String out, @Query("v2") @NotNull String v2, @NotNull Continuation<? super Response<String>> continuation);

    @POST
    Object sendCodeForRecovery(@Header("User-Agent") @NotNull String userAgent, @Url @NotNull String url, @Body @NotNull RequestBody body, @NotNull Continuation<? super Response<String>> continuation);

    @GET
    Object fetchShopGoods(@Header("User-Agent") @NotNull String userAgent, @Url @NotNull String url, @Query("lang") @NotNull String lang, @Query("out") @NotNull String out, @NotNull Continuation<? super GoodsResponse> continuation);

    @GET
    Object fetchServersStatuses(@Header("User-Agent") @Nullable String userAgent, @Url @NotNull String url, @NotNull Continuation<? super ResponseBody> continuation);

    @FormUrlEncoded
    @POST
    Object fetchServerEntities(@Header("User-Agent") @Nullable String userAgent, @Url @NotNull String url, @Query("out") @Nullable String out, @Query("code") @Nullable String code, @Field("include_empty_nodes") @Nullable String includeEmptyNodes, @Query("debugMessage") @Nullable String debugMessage, @Query("tls-crypt") @NotNull String tlsCrypt, @Query("tls-crypt-v2") @NotNull String tlsCryptV2, @Query("obf-udp") @NotNull String obfUdp, @Query("obf-wss") @NotNull String obfWss, @Query("awg") @NotNull String awg, @Query("signal") @NotNull String signal, @Query("xray") @NotNull String xray, @Query("v2") @NotNull String v2, @NotNull Continuation<? super ResponseBody> continuation);

    @POST
    Object fetchXrayConfig(@Header("User-Agent") @Nullable String userAgent, @Url @NotNull String url, @Body @NotNull RequestBody body, @NotNull Continuation<? super ResponseBody> continuation);

    @FormUrlEncoded
    @POST
    @Streaming
    Object fetchOpenVpnCertifications(@Header("User-Agent") @Nullable String userAgent, @Url @NotNull String url, @Field("code") @Nullable String code, @Field("os") @Nullable String os, @NotNull Continuation<? super ResponseBody> continuation);

    @FormUrlEncoded
    @POST
    Object fetchIKev2VpnCertifications(@Header("User-Agent") @Nullable String userAgent, @Url @NotNull String url, @Field("code") @Nullable String code, @Field("os") @Nullable String os, @NotNull Continuation<? super ResponseBody> continuation);

    @POST
    Object fetchWGServerConfig(@Header("User-Agent") @Nullable String userAgent, @Url @NotNull String url, @Body @NotNull RequestBody body, @NotNull Continuation<? super Response<String>> continuation);

    /**
     * The code goes in the form body while out and support_code_updating stay in the URL query,
     * and a null value for any of them is dropped.
     */
    @FormUrlEncoded
    @POST
    Object fetchCodeRemain(@Header("User-Agent") @Nullable String userAgent, @Url @NotNull String url, @Field("code") @Nullable String code, @Query("out") @Nullable String out, @Query("support_code_updating") @Nullable String supportCodeUpdating, @NotNull Continuation<? super ResponseBody> continuation);

    @FormUrlEncoded
    @POST
    Object obtainTestCode(@Header("User-Agent") @Nullable String userAgent, @Url @NotNull String url, @Field("lang") @Nullable String lang, @Field("demo_mail") @Nullable String demoMail, @Field("sig") @Nullable String sig, @Query("out") @Nullable String out, @NotNull Continuation<? super ResponseBody> continuation);
}
