package com.braralix.vpn.account

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

// Stand-ins for the device's Google Play services and the Play Store's billing service, which Robolectric has
// neither of. The start (AppLauncher) and a test take them with
// @Config(shadows = [PlayServices::class, PlayStore.Connection::class]). The store's catalogue is play-store.json
// beside this class (src/test/resources/com/braralix/vpn/account/).

/** Google Play services are installed and up to date. */
@Implements(GoogleApiAvailability::class)
class PlayServices {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}

/**
 * The Play Store's billing service, as the app's BillingClient reaches it: it connects, describes the
 * subscriptions that [prices] lists (no others), holds no purchases and sells nothing.
 */
class PlayStore(private val listener: PurchasesUpdatedListener?) : BillingClient() {

    /** A subscription's price as the store gives it. */
    data class Price(val formatted: String, val micros: Long, val currency: String)

    /**
     * BillingClient.newBuilder(...).build() connects to this store. (The library's own client cannot be
     * shadowed: Robolectric 4.18 fails to instrument it, ASM cannot compute its frames.)
     */
    @Implements(BillingClient.Builder::class)
    class Connection {
        @RealObject
        private lateinit var builder: BillingClient.Builder
        private var listener: PurchasesUpdatedListener? = null

        @Implementation
        fun setListener(listener: PurchasesUpdatedListener): BillingClient.Builder = builder.also { this.listener = listener }

        @Implementation
        fun build(): BillingClient = PlayStore(listener)
    }

    @Volatile
    private var connected = false

    override fun startConnection(listener: BillingClientStateListener) {
        connected = true
        listener.onBillingSetupFinished(result(BillingResponseCode.OK))
    }

    override fun endConnection() {
        connected = false
    }

    override fun isReady(): Boolean = connected

    override fun getConnectionState(): Int = if (connected) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED

    override fun isFeatureSupported(feature: String): BillingResult = answer()

    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        // The params hold the products asked for; each gives its id through the library's zza().
        val ids = (params.zza() as List<*>).map { (it as QueryProductDetailsParams.Product).zza() }
        listener.onProductDetailsResponse(answer(), if (connected) ids.mapNotNull { id -> prices[id]?.let { details(id, it) } } else emptyList())
    }

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(answer(), emptyList())

    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(answer(), emptyList())

    /** The store's purchase sheet opens, and the purchase ends unpaid. */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!connected) return answer()
        Handler(Looper.getMainLooper()).post { listener?.onPurchasesUpdated(result(BillingResponseCode.BILLING_UNAVAILABLE), null) }
        return answer()
    }

    // What the app never asks of the store: not offered.
    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
        listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED))
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) =
        listener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken)
    override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener) = unsupported()
    override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener) = unsupported()
    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener) = unsupported()
    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) =
        listener.onAlternativeBillingOnlyTokenResponse(unsupported(), null)
    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) =
        listener.onExternalOfferReportingDetailsResponse(unsupported(), null)
    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) =
        listener.onBillingConfigResponse(unsupported(), null)
    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) =
        listener.onAlternativeBillingOnlyAvailabilityResponse(unsupported())
    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) =
        listener.onExternalOfferAvailabilityResponse(unsupported())
    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(unsupported(), null)
    override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(unsupported(), null)
    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
        listener.onSkuDetailsResponse(unsupported(), null)

    /** OK while connected, as the service answers; SERVICE_DISCONNECTED before. */
    private fun answer() = result(if (connected) BillingResponseCode.OK else BillingResponseCode.SERVICE_DISCONNECTED)

    private fun unsupported() = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    companion object {
        /** What the store describes: product id to its price, from [catalogue]. A test may set others before the app asks. */
        @Volatile
        var prices: Map<String, Price> = catalogue()

        /** The store's catalogue, play-store.json: each subscription's id and its price. */
        fun catalogue(): Map<String, Price> {
            val json = JSONObject(PlayStore::class.java.getResource("play-store.json")!!.readText())
            return json.keys().asSequence().associateWith { id ->
                json.getJSONObject(id).run { Price(getString("formattedPrice"), getLong("priceAmountMicros"), getString("priceCurrencyCode")) }
            }
        }

        private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

        /** The product as the store describes it: one base plan with one recurring phase. */
        private fun details(id: String, price: Price): ProductDetails {
            val phase = JSONObject()
                .put("priceAmountMicros", price.micros)
                .put("priceCurrencyCode", price.currency)
                .put("formattedPrice", price.formatted)
            val offer = JSONObject()
                .put("basePlanId", id)
                .put("offerIdToken", "offer-$id")
                .put("offerTags", JSONArray())
                .put("pricingPhases", JSONArray().put(phase))
            val json = JSONObject()
                .put("productId", id)
                .put("type", ProductType.SUBS)
                .put("title", id)
                .put("name", id)
                .put("description", "")
                .put("subscriptionOfferDetails", JSONArray().put(offer))
            return ReflectionHelpers.callConstructor(ProductDetails::class.java, ClassParameter.from(String::class.java, json.toString()))
        }
    }
}
