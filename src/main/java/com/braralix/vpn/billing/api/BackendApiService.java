/*
 * Declares the Retrofit endpoints for tariffs, codes, keys, confirmation and store billing, each
 * path relative to the Retrofit base URL. Every method takes the User-Agent header from the caller
 * and returns a Deferred wrapping a Response. Callers await it inside a coroutine and must check
 * the HTTP status themselves, because a non-2xx reply arrives as a Response rather than as an
 * exception. All but getConfirmation also send an "out" query parameter.
 */
package com.braralix.vpn.billing.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.braralix.vpn.billing.model.GoodsResponse;
import com.braralix.vpn.billing.model.restore.Key;

import kotlinx.coroutines.Deferred;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

public interface BackendApiService {

    /**
     * This is the only GET call: lang and out go in the query string, and the reply body is
     * converted into GoodsResponse.
     */
    @GET("api/tariffs.php")
    @NotNull
    Deferred<Response<GoodsResponse>> getItems(
            @Header("User-Agent") @NotNull String userAgent,
            @Query("lang") @NotNull String lang,
            @Query("out") @NotNull String out);

    /**
     * Calls typed Response<String> return the raw body text for the caller to parse, and the
     * RequestBody is sent exactly as the caller built it, including its content type.
     */
    @POST("api/get_codes.php")
    @NotNull
    Deferred<Response<String>>getCodes(
            @Header("User-Agent") @NotNull String userAgent,
            @Body @NotNull RequestBody data,
            @Query("out") @NotNull String out);

    @POST("api/new_key.php")
    @NotNull
    Deferred<Response<String>> getToken(
            @Header("User-Agent") @NotNull String userAgent,
            @Body @NotNull RequestBody data,
            @Query("out") @NotNull String out);

    @POST("api/confirmation.php")
    @NotNull
    Deferred<Response<String>> getConfirmation(
            @Header("User-Agent") @NotNull String userAgent,
            @Body @NotNull RequestBody data
    );

    /**
     * The two billing calls have the same shape and both parse the reply into Key; only the path
     * differs.
     */
    @POST("billing/googleplay.php")
    @NotNull
    Deferred<Response<Key>> getNewCode(
            @Header("User-Agent") @NotNull String userAgent,
            @Body @NotNull RequestBody data,
            @Query("out") @NotNull String out
    );

    @POST("billing/huawei.php")
    @NotNull
    Deferred<Response<Key>> getNewCodeForHMS(
            @Header("User-Agent") @NotNull String userAgent,
            @Body @NotNull RequestBody data,
            @Query("out") @NotNull String out
    );

}
