/*
 * Implements the app's BillingManager on top of the Google Play Billing library. connect() starts
 * the BillingClient on a private single-thread executor, and it needs to have succeeded before
 * product or purchase queries return results. Any failed setup or purchase result goes through
 * billingErrorHandler, which posts an EventBus error event, writes a log line and shows a toast.
 * When the inner listener is enabled, each completed purchase is posted as a multipart form to the
 * backend and acknowledged with Play. A key the backend sends back is appended to the account's
 * purchased keys. Product and purchase queries here always use the subscription product type.
 */
package com.braralix.vpn.billing.gms

import android.app.Activity
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.braralix.vpn.R
import com.braralix.vpn.billing.BillingManager
import com.braralix.vpn.billing.api.BackendApiService
import com.braralix.vpn.billing.api.RetrofitFactory
import com.braralix.vpn.billing.model.Sku
import com.braralix.vpn.billing.model.restore.Key
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getAccount
import com.braralix.vpn.domain.billing.PurchaseKeyOutcome
import com.braralix.vpn.eventbus.BillingErrorEvent
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.NewLogHandler
import com.braralix.vpn.utils.ToastHelper
import com.braralix.openvpn.utils.UserAgentData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.drakeet.support.toast.ToastCompat
import okhttp3.MultipartBody
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Acts as the client's PurchasesUpdatedListener. enableInnerListener decides whether purchase
 * updates are handled here at all; when false, onPurchasesUpdated only logs the response code.
 */
class GMSBillingManager(
    val context: Activity,
    private val enableInnerListener : Boolean
) : PurchasesUpdatedListener, BillingManager {

    /**
     * Built once per instance with this object as the purchase listener. Pending purchases are
     * enabled only for one-time products, although every query in this class asks for
     * subscriptions.
     */
    private var billingClient = BillingClient.newBuilder(context)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .setListener(this)
        .build()

    /**
     * A single thread, so connection setup and product detail requests subscribed on it run one at
     * a time, off the caller's thread.
     */
    private val mExecutorService: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Backend client used only by verifyValidSignature to exchange a purchase for a key.
     */
    val service: BackendApiService = RetrofitFactory.makeRetrofitService(context)

    /**
     * The Observable is subscribed right away, so calling connect() starts the connection and
     * returns only a Disposable. Emitted results reach an empty onNext, so a failed setup is only
     * visible through billingErrorHandler. The emitter never completes: every setup result and
     * every disconnect emits one more item.
     */
    fun connect() = Observable.create<ConnectionResult> { emitter ->
        Timber.d("connect")
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    Timber.i("GMSBilling: setup response ok")
                    emitter.onNext(ConnectionResult.ConnectionSuccess(
                        result.responseCode
                    ))
                } else {
                    Timber.i("GMSBilling: setup response %s", result.responseCode)
                    emitter.onNext(ConnectionResult.ConnectionFailure(result.responseCode))
                    // The failure item is emitted first, then the user-facing handling runs for
                    // the same code.
                    billingErrorHandler(result.responseCode)
                }
            }

            override fun onBillingServiceDisconnected() {
                // The service callback carries no response code, so the failure is emitted without
                // one.
                emitter.onNext(ConnectionResult.ConnectionFailure())
            }
        })
    }.subscribeOn(Schedulers.from(mExecutorService))
        .subscribe({ result ->
        }, { error -> Timber.e(error) })

    /**
     * Because of defer, endConnection runs only when the returned Completable is subscribed, and
     * again on each new subscription; calling disconnect() alone does nothing.
     */
    fun disconnect(): Completable {
        Timber.d("disconnect")
        return Completable.defer {
            billingClient.endConnection()
            Completable.complete()
        }
    }


    /**
     * Every branch does the same three things on the UI thread, since callers reach this from
     * billing callbacks: post a BillingErrorEvent, write a log line, and show a toast registered
     * with ToastHelper. Four known codes get fixed texts. Any other code, for example 7, falls
     * into the last branch and shows "Billing service error: 7".
     */
    fun billingErrorHandler(response: Int) {
        when(response) {
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                context.runOnUiThread {
                    EventBus.getDefault().post(BillingErrorEvent())
                    NewLogHandler.write("Billing Client Response: Billing is unavailable")
                    val toast = ToastCompat.makeText(context,
                        "Billing unavailable", Toast.LENGTH_SHORT)
                    toast.show()
                    ToastHelper.addToast(toast)
                }
            }
            BillingClient.BillingResponseCode.ERROR -> {
                context.runOnUiThread {
                    EventBus.getDefault().post(BillingErrorEvent())
                    NewLogHandler.write("Billing Client Response: Error")
                    val toast = ToastCompat.makeText(context,
                        "Error accessing Google Play. Please try to restart the application", Toast.LENGTH_SHORT)
                    toast.show()
                    ToastHelper.addToast(toast)
                }
            }
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                context.runOnUiThread {
                    EventBus.getDefault().post(BillingErrorEvent())
                    NewLogHandler.write("Billing Client Response: Feature not supported")
                    val toast = ToastCompat.makeText(context,
                        "Billing not supported", Toast.LENGTH_SHORT)
                    toast.show()
                    ToastHelper.addToast(toast)
                }
            }
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                context.runOnUiThread {
                    EventBus.getDefault().post(BillingErrorEvent())
                    NewLogHandler.write("Billing Client Response: Server not available")
                    val toast = ToastCompat.makeText(context,
                        "Billing service unavailable", Toast.LENGTH_SHORT)
                    toast.show()
                    ToastHelper.addToast(toast)
                }
            }
            else -> {
                context.runOnUiThread {
                    EventBus.getDefault().post(BillingErrorEvent())
                    NewLogHandler.write("Billing Client Response:  $response")
                    val toast = ToastCompat.makeText(context,
                        "Billing service error: $response", Toast.LENGTH_SHORT)
                    toast.show()
                    ToastHelper.addToast(toast)
                }
            }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        Timber.i("onPurchasesUpdated() response: %d", billingResult.responseCode)
        if (enableInnerListener)
            // Only OK and USER_CANCELED get special handling. Every other code, including ones
            // like ITEM_ALREADY_OWNED, is reported through billingErrorHandler.
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    purchases?.forEach { purchase ->
                        val originalJson = purchase.originalJson
                        val signature = purchase.signature
                        // Only the first product id is sent to the backend; a purchase with no
                        // product ids sends an empty sku.
                        val skuId = purchase.products.firstOrNull() ?: ""
        
                        // Only launches the backend request and returns, so the acknowledgement
                        // below is sent without waiting for the backend's answer.
                        verifyValidSignature(originalJson, signature, skuId)

                        val acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                        // The acknowledgement result is not checked.
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams) {
                        }
                    }
                }
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    Timber.d("Cancelled")
                }
                else -> {
                    billingErrorHandler(billingResult.responseCode)
                }
            }
    }

    /**
     * Throwing inside Single.create makes RxJava deliver the IllegalArgumentException to onError,
     * so an empty id list fails the Single instead of crashing the caller. All ids are looked up
     * as subscriptions.
     */
    override fun getSkuDetails(skuList: ArrayList<String>): Single<List<Sku>> {
        return Single.create<List<Sku>> { emitter ->
            if (skuList.isEmpty())
                throw IllegalArgumentException("No ids were passed")

            val prodList = skuList.map { id ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            }

            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(prodList)
                    .build()

            billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsResult ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val details = productDetailsResult
                    Timber.i("GMSBilling: %d product details returned", details.size)
                    details.forEach { d ->
                        Timber.i("GMSBilling: product %s", d.toString())
                    }
                    // Products that cannot be mapped to a Sku are dropped, so the list can be
                    // shorter than the ids requested.
                    emitter.onSuccess(convertProductDetailsToSku(details))
                } else {
                    NewLogHandler.write("getSkuDetails error: ${billingResult.responseCode}")
                    // The numeric response code is kept in the message, because callers only
                    // receive a plain Exception.
                    emitter.onError(Exception("BillingClient error: ${billingResult.responseCode}"))
                }
            }
        }.subscribeOn(Schedulers.from(mExecutorService))
    }

    override fun purchaseItem(sku: String?) {

    }

    /**
     * skuType is not used; the query is always for subscriptions.
     */
    override fun queryPurchases(skuType : String?) {
        Timber.i("GMSBilling: purchase query started")

        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)

        val purchases: MutableList<Purchase> = emptyList<Purchase>().toMutableList()
        var result: BillingResult? = null
        var resultPurchases: List<Purchase> = emptyList<Purchase>().toMutableList()

        // If the device reports no subscription support, purchases stays empty and the
        // acknowledgement loop sends nothing.
        if (billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).responseCode == BillingClient.BillingResponseCode.OK) {
            billingClient.queryPurchasesAsync(params.build()) { billingResultDetails, purchaseDetails ->
                result = billingResultDetails
                resultPurchases = purchaseDetails
            }
            // Purchases are copied only when a result was recorded and its code is OK.
            if (result != null && result!!.responseCode == BillingClient.BillingResponseCode.OK) {
                purchases.addAll(resultPurchases)
                Timber.d("Purchase result: %s", purchases.toString())
            }
        }
        // Each collected purchase is acknowledged, and the result of each acknowledgement is
        // ignored.
        purchases.forEach { purchase ->
            val acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) {
            }
        }
    }

    override fun checkSubscriptionStatus() {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        billingClient.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchasesList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (purchase in purchasesList) {
                    val isAutoRenewing = purchase.isAutoRenewing
                }
            }
        }
    }

    /**
     * A null or empty input returns an empty list after logging an error. Otherwise each entry
     * goes through toSku, and null results are skipped. For example, three details where one maps
     * to null give two Skus.
     */
    private fun convertProductDetailsToSku(productDetailsList: List<ProductDetails>?): List<Sku> {
        Timber.i("updateTariffsInfo")

        if (productDetailsList.isNullOrEmpty()) {
            Timber.e("List of ProductDetails is empty")
            return emptyList()
        }

        val skuList = mutableListOf<Sku>()
        productDetailsList.forEach { productDetails ->
            Timber.d("SKU: %s", productDetails.toString())
            productDetails.toSku()?.let { skuList.add(it) }
        }
        return skuList
    }

    // Sends the purchase to the backend and stores the key it returns.
    private fun verifyValidSignature(originalJson: String, signature: String, sku: String) {
        // Settings.from may return null; the email field is then sent as an empty string.
        val mPreferencesUtils = Settings.from(context)
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("purchaseOriginalJson", originalJson)
            .addFormDataPart("purchaseSignature", signature)
            .addFormDataPart("sku", sku)
            .addFormDataPart(
                "email",
                (mPreferencesUtils?.let { it.getAccount()?.userMail }) ?: ""
            )
            .addFormDataPart("systemLocale", Locale.getDefault().toString())
            .build()
        // Runs on the main dispatcher so the toasts in every branch can be shown directly from the
        // coroutine.
        GlobalScope.launch(Dispatchers.Main) {
            val params = UserAgentData.getParams()
            val request = service.getNewCode(params, body, "js")
            try {
                // Only the await and what follows are inside the try, so only failures from here
                // on reach the catch blocks below.
                val response = request.await()
                // The HTTP result is reduced to three cases: a key was received, a successful
                // response had an empty body, or an HTTP error with its code.
                val outcome = PurchaseKeyOutcome.classify(
                    response.isSuccessful,
                    response.code(),
                    response.body(),
                )
                when (outcome) {
                    is PurchaseKeyOutcome.Received<*> -> {
                        // Copies the stored keys first, so earlier keys are kept. For example, two
                        // stored keys plus the new one are written back as three.
                        val newKeys = ArrayList<Key>()
                        (mPreferencesUtils?.let { it.getAccess()?.purchasedKeys })?.let { newKeys.addAll(it) }
                        newKeys.add(outcome.key as Key)
                        // Written back only when settings and access data both exist; otherwise
                        // the new key is dropped silently.
                        mPreferencesUtils?.let { it.getAccess()?.purchasedKeys = newKeys }
                    }
                    PurchaseKeyOutcome.EmptyBody -> {
                        NewLogHandler.write(
                            "GMS Billing: HTTP ${response.code()} with an empty body — " +
                                "the purchased key was not returned and could not be stored"
                        )
                        showApiError()
                    }
                    is PurchaseKeyOutcome.HttpError -> {
                        NewLogHandler.write("GMS Billing: HTTP ${outcome.code} — ${response.message()}")
                        // A 404 gets its own toast. This toast, like showApiError's, is not
                        // registered with ToastHelper.
                        if (outcome.code == 404) {
                            ToastCompat.makeText(
                                context,
                                "Page not found",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            showApiError()
                        }
                    }
                }
            } catch (e: HttpException) {
                NewLogHandler.write("GMS Billing error: HTTP ${e.code()} ${e.message()}")
                showApiError()
            } catch (e: Exception) {
                NewLogHandler.write("GMS Billing error: $e")
                showApiError()
            } catch (e: Throwable) {
                NewLogHandler.write("GMS Billing error: $e")
                showApiError()
            }
        }
    }

    /**
     * A generic backend-error toast taken from the app's string resources; it is used for empty
     * bodies, non-404 HTTP errors and thrown failures.
     */
    private fun showApiError() {
        ToastCompat.makeText(
            context,
            context.getString(R.string.billing_api_error_message),
            Toast.LENGTH_SHORT
        ).show()
    }
}
