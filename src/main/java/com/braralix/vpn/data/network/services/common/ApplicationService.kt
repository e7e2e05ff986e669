/*
 * Wraps the backend's HTTP endpoints behind the ApplicationApi interface, so callers pass only a
 * base URL and each method adds its own endpoint path. Every method builds a fresh Retrofit client
 * from the settings and the failure interceptor, then forwards its arguments unchanged to the
 * same-named ApplicationApi method. The base URL is joined by plain string concatenation, so it
 * must end with a slash: a base of "host/" gives "host/api/geoip.php" for fetchLocation.
 */
package com.braralix.vpn.data.network.services.common

import com.braralix.vpn.billing.model.GoodsResponse
import com.braralix.vpn.billing.model.restore.Key
import com.braralix.vpn.core.di.ApplicationModule
import com.braralix.vpn.data.network.api.common.ApplicationApi
import com.braralix.vpn.data.network.interceptor.GlitchTipFailureInterceptor
import com.braralix.vpn.settings.Settings
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * One shared instance per graph; because it implements ApplicationApi itself, it can be injected
 * where the interface is expected.
 */
@Singleton
@Suppress("TooManyFunctions")
class ApplicationService @Inject constructor(
    private val settings: Settings,
    private val applicationApi: ApplicationApi,
    private val glitchTipInterceptor: GlitchTipFailureInterceptor,
) : ApplicationApi {
    /**
     * Runs on every call rather than once, so each request gets a new Retrofit instance and a new
     * ApplicationApi proxy built from settings and the interceptor as they are at that moment.
     */
    private fun applicationApi() = ApplicationModule()
        .provideRetrofit(settings, glitchTipInterceptor)
        .create(ApplicationApi::class.java)

    override suspend fun fetchAllUserCodes(
        userAgent: String,
        baseUrl: String,
        code: RequestBody,
        os: String,
        appVersion: String,
    ): Response<String> = applicationApi().fetchAllUserCodes(
        userAgent,
        "${baseUrl}api/get_codes.php",
        code,
        os,
        appVersion,
    )

    override suspend fun fetchApiToken(
        token: String,
        baseUrl: String,
        key: RequestBody,
        os: String,
    ): Response<String> = applicationApi().fetchApiToken(
        token,
        "${baseUrl}api/new_key.php",
        key,
        os,
    )

    override suspend fun fetchCodeRemain(
        token: String?,
        baseUrl: String,
        key: String?,
        userIp: String?,
        appVersion: String?,
    ): ResponseBody = applicationApi().fetchCodeRemain(
        token,
        "${baseUrl}api/vpn_check_code.php",
        key,
        userIp,
        appVersion,
    )

    /**
     * Hits the same endpoint as fetchCodeRemain, but the path carries a count_sessions query flag,
     * so the server can tell the two requests apart.
     */
    suspend fun fetchCodeRemainWithSessionCount(
        token: String?,
        baseUrl: String,
        key: String?,
        userIp: String?,
        appVersion: String?,
    ): ResponseBody = applicationApi().fetchCodeRemain(
        token,
        "${baseUrl}api/vpn_check_code.php?count_sessions",
        key,
        userIp,
        appVersion,
    )

    override suspend fun fetchIKev2VpnCertifications(
        token: String?,
        baseUrl: String,
        key: String?,
        userIp: String?,
    ): ResponseBody = applicationApi().fetchIKev2VpnCertifications(
        token,
        "${baseUrl}api/vpn_get_config_ipsec.php",
        key,
        userIp,
    )

    override suspend fun fetchLocation(
        token: String?,
        baseUrl: String,
        os: String?,
    ): ResponseBody = applicationApi().fetchLocation(
        token,
        "${baseUrl}api/geoip.php",
        os,
    )

    override suspend fun fetchOpenVpnCertifications(
        token: String?,
        baseUrl: String,
        key: String?,
        userIp: String?,
    ): ResponseBody = applicationApi().fetchOpenVpnCertifications(
        token,
        "${baseUrl}api/vpn_get_config.php",
        key,
        userIp,
    )

    /**
     * The last three parameters are not forwarded: the call always sends "1" in those positions,
     * whatever supportModel, transparentNet and v2x hold.
     */
    override suspend fun fetchServerEntities(
        token: String?,
        baseUrl: String,
        key: String?,
        appVersion: String?,
        os: String?,
        userIp: String?,
        deviceType: String,
        deviceId: String,
        deviceName: String,
        lang: String,
        type: String,
        supportModel: String,
        transparentNet: String,
        v2x: String,
    ): ResponseBody = applicationApi().fetchServerEntities(
        token,
        "${baseUrl}api/serverlist.php",
        key,
        appVersion,
        os,
        userIp,
        deviceType,
        deviceId,
        deviceName,
        lang,
        type,
        "1",
        "1",
        "1",
    )

    override suspend fun fetchServersStatuses(
        token: String?,
        baseUrl: String,
    ): ResponseBody = applicationApi().fetchServersStatuses(
        token,
        "${baseUrl}api/server_status.php",
    )

    override suspend fun fetchShopGoods(
        userAgent: String,
        baseUrl: String,
        os: String,
        appVersion: String,
    ): GoodsResponse = applicationApi().fetchShopGoods(
        userAgent,
        "${baseUrl}api/tariffs_subscriptions.php",
        os,
        appVersion,
    )

    override suspend fun fetchWGServerConfig(
        token: String?,
        baseUrl: String,
        wgServerBody: RequestBody,
    ): Response<String> = applicationApi().fetchWGServerConfig(
        token,
        "${baseUrl}api/vpn_get_config_wg.php",
        wgServerBody,
    )

    override suspend fun fetchXrayConfig(
        token: String?,
        baseUrl: String,
        xrayBody: RequestBody,
    ): ResponseBody = applicationApi().fetchXrayConfig(
        token,
        "${baseUrl}api/vpn_get_config_xray.php",
        xrayBody,
    )

    override suspend fun obtainNewCodeUsingGooglePlay(
        userAgent: String,
        baseUrl: String,
        purchase: RequestBody,
        os: String,
    ): Key = applicationApi().obtainNewCodeUsingGooglePlay(
        userAgent,
        "${baseUrl}billing/googleplay.php",
        purchase,
        os,
    )

    /**
     * The endpoint string here ends in "?", unlike the other paths.
     */
    override suspend fun obtainTestCode(
        token: String?,
        baseUrl: String,
        unique: String?,
        os: String?,
        appVersion: String?,
        appToken: String?,
    ): ResponseBody = applicationApi().obtainTestCode(
        token,
        "${baseUrl}billing/demo.php?",
        unique,
        os,
        appVersion,
        appToken,
    )

    /**
     * Returns an RxJava Single instead of suspending. The client and proxy are built when this
     * method is called, not when the Single is subscribed.
     */
    override fun rxObtainNewCodeUsingHuawei(
        userAgent: String,
        baseUrl: String,
        body: RequestBody,
        out: String,
    ): Single<Key> = applicationApi().rxObtainNewCodeUsingHuawei(
        userAgent,
        "${baseUrl}billing/huawei.php",
        body,
        out,
    )

    override suspend fun sendCodeForRecovery(
        token: String,
        baseUrl: String,
        comment: RequestBody,
    ): Response<String> = applicationApi().sendCodeForRecovery(
        token,
        "${baseUrl}api/confirmation.php",
        comment,
    )
}
