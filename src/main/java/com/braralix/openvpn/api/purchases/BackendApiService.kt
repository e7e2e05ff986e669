/*
 * Declares the backend HTTP endpoints for tariff lists, store-specific key issuance, confirmation,
 * new tokens and code lookup. Each call takes a caller-supplied User-Agent header and returns a
 * Deferred that completes when awaited from a coroutine. POST bodies are multipart forms, and
 * every call except getConfirmation also sends an out query parameter.
 */
package com.braralix.openvpn.api.purchases

import com.braralix.openvpn.api.purchases.pojo.GoodsResponse
import com.braralix.vpn.billing.model.restore.Key
import kotlinx.coroutines.Deferred
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface BackendApiService {

    /**
     * Wrapping in Response returns non-2xx replies instead of throwing, so check isSuccessful
     * before using the body.
     */
    @GET("api/tariffs.php")
    fun getItems(
        @Header("User-Agent") userAgent: String,
        @Query("lang") lang: String,
        @Query("out") out: String,
    ): Deferred<Response<GoodsResponse>>

    /**
     * Shares its parameters and Key result with getNewCodeForHMS; only the script path differs.
     */
    @POST("billing/googleplay.php")
    fun getNewCode(
        @Header("User-Agent") userAgent: String,
        @Body body: MultipartBody,
        @Query("out") out: String,
    ): Deferred<Response<Key>>

    @POST("billing/huawei.php")
    fun getNewCodeForHMS(
        @Header("User-Agent") userAgent: String,
        @Body body: MultipartBody,
        @Query("out") out: String,
    ): Deferred<Response<Key>>

    @POST("api/confirmation.php")
    fun getConfirmation(
        @Header("User-Agent") userAgent: String,
        @Body body: MultipartBody
    ): Deferred<Response<String>>

    @POST("api/new_key.php")
    fun getToken(
        @Header("User-Agent") userAgent: String,
        @Body body: MultipartBody,
        @Query("out") out: String,
    ): Deferred<Response<String>>

    @POST("api/get_codes.php")
    fun getCodes(
        @Header("User-Agent") userAgent: String,
        @Body body: MultipartBody,
        @Query("out") out: String,
    ): Deferred<Response<String>>

}
