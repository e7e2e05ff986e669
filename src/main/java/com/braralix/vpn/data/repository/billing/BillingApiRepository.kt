package com.braralix.vpn.data.repository.billing

import com.braralix.vpn.billing.model.GoodsResponse
import com.braralix.vpn.billing.model.restore.Key
import com.braralix.vpn.data.network.services.common.ApplicationService
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.rx.RetryPolicies
import com.braralix.vpn.rx.RetryPolicy
import com.braralix.vpn.rx.withRetryPolicy
import com.braralix.vpn.settings.Settings
import com.braralix.openvpn.utils.UserAgentData
import com.braralix.vpn.utils.api.ApiController
import java.util.Locale
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MultipartBody

/**
 * Network layer for the billing module. Every call is wrapped in
 * [withRetryPolicy] and its outcome is returned as a [Result].
 *
 * This repository wraps [ApplicationService] and handles retries and errors
 * for the billing network calls.
 */
@Singleton
class BillingApiRepository @Inject constructor(
    private val service: ApplicationService,
    private val settings: Settings,
) {

    /**
     * Returns the subscriptions list as a parsed [GoodsResponse], or the
     * underlying throwable. Uses [RetryPolicies.authAndShop] for retries.
     * The "uk" locale language is sent as "ua".
     */
    suspend fun fetchShopGoods(): Result<GoodsResponse> = try {
        val language = Locale.getDefault().language
        val shopLanguage = if (language == "uk") "ua" else language
        val goods = withRetryPolicy(RetryPolicies.authAndShop, "tariffs_subscriptions") {
            service.fetchShopGoods(UserAgentData.getParams(), ApiController.apiDomain, shopLanguage, "js")
                .also { settings?.getApi()?.markApiCall() }
        }
        Result.success(goods)
    } catch (ce: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being turned into a failure
        // Result by the Throwable catch below.
        throw ce
    } catch (t: Throwable) {
        // Any other error, including the last one once the retry policy gives up, is returned
        // rather than thrown.
        Result.failure(t)
    }

    /**
     * Sends the purchase data with the supplied [email] as form-data. Returns the new
     * [Key] or the underlying throwable. [tag] is forwarded to [withRetryPolicy].
     */
    suspend fun obtainNewCode(
        email: String,
        purchaseOriginalJson: String,
        purchaseSignature: String,
        productId: String? = null,
        policy: RetryPolicy,
        tag: String,
        onAttemptError: (Int, Throwable) -> Unit = { _, _ -> },
    ): Result<Key> = try {
        // Built once before the retry loop, so every attempt sends the same form; "sku" is
        // included only when productId is non-null.
        val formData = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("purchaseOriginalJson", purchaseOriginalJson)
            .addFormDataPart("purchaseSignature", purchaseSignature)
            .apply { if (productId != null) addFormDataPart("sku", productId) }
            .addFormDataPart("email", email)
            .addFormDataPart("systemLocale", Locale.getDefault().toString())
            .build()
        // markApiCall runs only after an attempt returns without throwing, never for failed
        // attempts.
        val key = withRetryPolicy(policy, tag, onAttemptError) {
            service.obtainNewCodeUsingGooglePlay(UserAgentData.getParams(), ApiController.apiDomain, formData, "js")
                .also { settings?.getApi()?.markApiCall() }
        }
        Result.success(key)
    } catch (ce: CancellationException) {
        // Same as in fetchShopGoods: cancellation must not become a failure Result.
        throw ce
    } catch (t: Throwable) {
        Result.failure(t)
    }
}
