/*
 * Declares the remote data operations as RxJava streams. Single gives one result or an error,
 * Completable only signals success or failure, and Observable may emit zero or more values. Most
 * calls are keyed by an access code or an email. fetchAllUserCodes takes an apiToken string, the
 * same type that fetchApiToken emits.
 */
package com.braralix.vpn.data.repository.common

import android.content.Context

import androidx.core.util.Pair

import com.android.billingclient.api.SkuDetails
import com.braralix.openvpn.api.purchases.pojo.GoodsResponse
import com.braralix.openvpn.api.purchases.pojo.Restore.Key
import com.braralix.openvpn.entities.response.ServersEntity
import com.braralix.openvpn.entities.response.xray.XRayConfig
import com.braralix.vpn.api.response.TestCodeResponse
import com.braralix.vpn.data.repository.RxRepository
import com.braralix.vpn.models.TimeRemainingResponse

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response

interface DataRepository : RxRepository {

    fun fetchCodeRemain(accessCode: String): Single<TimeRemainingResponse>

    fun fetchAllUserCodes(
        email: String,
        apiToken: String
    ): Single<ArrayList<Key>>

    fun fetchApiToken(email: String, accessCode: String): Single<String>

    fun fetchSessionCount(accessCode: String): Single<Int>

    fun fetchShopGoods(): Single<GoodsResponse>

    fun fetchServers(accessCode: String, debugMessage: String): Single<ServersEntity>

    /**
     * Completes without a value, so any result reaches callers only through side effects of the
     * implementation.
     */
    fun fetchOpenVpnCertifications(accessCode: String, context: Context): Completable

    fun fetchIKev2Certifications(accessCode: String, context: Context): Completable

    fun fetchChameleonConfiguration(): Single<ResponseBody>

    fun fetchWsInfo(): Single<ResponseBody>

    fun obtainTestCode(email: String): Single<TestCodeResponse>

    fun sendCodeForRecovery(email: String): Completable

    fun fetchUserIpAddress(): Observable<String>

    fun fetchUserLocation(): Observable<Array<String>>

    fun fetchUserLocationDomain(domain : String): Observable<Array<String>>

    /**
     * sku defaults to null, so callers may omit it, while the queue variant below requires the SKU
     * as a JSON string.
     */
    fun obtainNewCode(
        email: String,
        purchaseOriginalJson: String,
        purchaseSignature: String,
        sku: SkuDetails? = null
    ): Single<Key>

    fun obtainNewCodeFromQueue(
        email: String,
        purchaseOriginalJson: String,
        purchaseSignature: String,
        skuJson: String
    ): Single<Key>

    /**
     * Each entry pairs a Long with a String and uses androidx.core.util.Pair, not Kotlin's Pair.
     */
    fun fetchServersStatuses(): Single<ArrayList<Pair<Long, String>>>

    /**
     * Returns the Retrofit Response wrapper, so callers can read the HTTP status as well as the
     * String body.
     */
    fun fetchWGConfig(body: MultipartBody): Single<Response<String>>

    /**
     * Emits a map from String keys to XRayConfig entries.
     */
    fun fetchXrayServers(serversId: String): Single<Map<String, XRayConfig>>
}
