/*
 * Wraps a Play Billing client bound to an Activity and drives one-time purchases from product
 * lookup to a backend-issued key. connect opens the client connection; purchaseItem looks up one
 * product through getSkuDetails, stores its details in mSkuDetails and launches the billing flow.
 * The client then reports results to onPurchasesUpdated, which sends each purchase with the stored
 * details to the backend through verifyValidSignature and consumes it; the returned Key is
 * appended to the "purchased_keys" cache in Settings. queryPurchases consumes purchases already
 * owned. Non-OK codes end in billingErrorHandler, which shows a toast on the UI thread.
 */
package com.braralix.vpn.managers

import android.app.Activity
import android.widget.Toast

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.braralix.openvpn.R
import com.braralix.openvpn.api.purchases.BackendApiService
import com.braralix.openvpn.api.purchases.RetrofitFactory
import com.braralix.openvpn.api.purchases.pojo.Restore.Key
import com.braralix.openvpn.core.VpnStatus
import com.braralix.openvpn.utils.UserAgentData
import com.braralix.vpn.managers.ConnectionResult.ConnectionFailure
import com.braralix.vpn.managers.ConnectionResult.ConnectionSuccess
import com.braralix.vpn.managers.ItemsForPurchaseResponse.ItemsForPurchaseFailure
import com.braralix.vpn.managers.ItemsForPurchaseResponse.ItemsForPurchaseSuccess
import com.braralix.vpn.managers.PurchaseResponse.PurchaseFailure
import com.braralix.vpn.managers.PurchaseResponse.PurchaseSuccess
import com.braralix.vpn.settings.Settings

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.MultipartBody

import timber.log.Timber

/**
 * The Activity is used to build the client, launch the billing flow, read Settings and show
 * toasts. The instance registers itself as the client's purchase listener.
 */
class BillingManager(val context: Activity) : PurchasesUpdatedListener {

    /**
     * Set by purchaseItem to the first looked-up product and read by onPurchasesUpdated. Because
     * it is lateinit, onPurchasesUpdated needs a successful purchaseItem first, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mSkuDetails: SkuDetails

    /**
     * Passing this as listener routes every billing flow result to onPurchasesUpdated.
     */
    private var billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .build()

    /**
     * connect, getSkuDetails and purchaseItem subscribe on a scheduler built from this one thread,
     * so their create blocks run one at a time in submission order.
     */
    private val mExecutorService: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Backend client used only by verifyValidSignature.
     */
    val service: BackendApiService = RetrofitFactory.makeRetrofitService()

    fun connect(): Disposable {
        // Subscribes at once, so the connection starts on the executor thread when connect is
        // called. The subscriber ignores emitted results and only logs errors, so the returned
        // Disposable is the only handle the caller gets.
        return Observable.create<ConnectionResult> { emitter ->
            Timber.d("connect")
            billingClient.startConnection(object :
                BillingClientStateListener {
                override fun onBillingSetupFinished(responseCode: Int) {
                    if (responseCode == BillingClient.BillingResponse.OK) {
                        emitter.onNext(
                            ConnectionSuccess(
                                responseCode
                            )
                        )
                    } else {
                        emitter.onNext(
                            ConnectionFailure(
                                responseCode
                            )
                        )
                        // Runs after the failure is emitted; the handler posts its toast to the UI
                        // thread, so calling it from the billing callback is allowed.
                        billingErrorHandler(responseCode)
                    }
                }

                override fun onBillingServiceDisconnected() {
                    // A lost connection carries no response code, so the failure is built without
                    // one and no toast is shown.
                    emitter.onNext(ConnectionFailure())
                }
            })
        }
            .subscribeOn(Schedulers.from(mExecutorService))
            .subscribe({}, { Timber.e(it) })
    }


    fun disconnect(): Completable {
        Timber.d("disconnect")
        // defer delays endConnection until subscription and repeats it for each subscriber; if the
        // Completable is never subscribed, the connection stays open.
        return Completable.defer(object : Callable<CompletableSource> {
            @Throws(Exception::class)
            override fun call(): Completable {
                billingClient.endConnection()
                return Completable.complete()
            }
        })
    }

    /**
     * Queries the SkuDetails of the given in-app products.
     */
    fun getSkuDetails(skuList: ArrayList<String>): Observable<ItemsForPurchaseResponse> {
        // Cold: nothing is queried until subscription, and the work then runs on the executor
        // thread. An empty list throws inside create, which RxJava delivers to the subscriber as
        // onError. Only in-app products are queried.
        return Observable.create<ItemsForPurchaseResponse> { emitter ->
            if (skuList.isEmpty()) {
                throw IllegalArgumentException("No ids were passed")
            }

            val skuDetailsParamsBuilder = SkuDetailsParams
                .newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP)
            // The stream emits one item per callback and never completes.
            billingClient.querySkuDetailsAsync(
                skuDetailsParamsBuilder.build(),
                object : SkuDetailsResponseListener {
                    override fun onSkuDetailsResponse(
                        responseCode: Int,
                        skuDetails: List<SkuDetails>?
                    ) {
                        if (responseCode == BillingClient.BillingResponse.OK) {
                            // On OK the details list is asserted non-null, so a null list throws
                            // in the callback.
                            emitter.onNext(
                                ItemsForPurchaseSuccess(
                                    responseCode,
                                    skuDetails!!
                                )
                            )
                        } else {
                            // Emitted before the toast so subscribers see the failure code even if
                            // the UI is busy.
                            emitter.onNext(ItemsForPurchaseFailure(responseCode))
                            billingErrorHandler(responseCode)
                        }
                    }
                })
        }
            .subscribeOn(
                Schedulers.from(mExecutorService)
            )
    }

    fun purchaseItem(skuId: String): Observable<PurchaseResponse> {
        // Wraps the single id in a list, e.g. "x" becomes ["x"], and uses the first returned
        // details. The OK emitted here only means the flow was launched; the purchase itself is
        // reported later to onPurchasesUpdated.
        return Observable.create<PurchaseResponse> { emitter ->
            val idSet: ArrayList<String> = ArrayList()
            idSet.add(skuId)
            getSkuDetails(idSet)
                .subscribe(Consumer<ItemsForPurchaseResponse> { response ->
                    if (response is ItemsForPurchaseSuccess) {
                        // Stored before launching so onPurchasesUpdated can send these details to
                        // the backend.
                        mSkuDetails = response.skus?.get(0)!!
                        val build =
                            BillingFlowParams.newBuilder().setSkuDetails(response.skus?.get(0))
                                .build()
                        val responseCode = billingClient.launchBillingFlow(context, build)
                        if (responseCode == BillingClient.BillingResponse.OK) {
                            emitter.onNext(
                                PurchaseSuccess(
                                    responseCode
                                )
                            )
                        } else {
                            emitter.onNext(
                                PurchaseFailure(
                                    responseCode
                                )
                            )
                        }
                    } else {
                        emitter.onNext(
                            PurchaseFailure(
                                response.result
                            )
                        )
                        // The failure's code is passed on for the toast.
                        billingErrorHandler(response.result!!)
                    }
                }, Consumer<Throwable> { Timber.e(it) })
        }.subscribeOn(Schedulers.from(mExecutorService))
    }

    /**
     * OK with purchases: each purchase is sent to the backend, then consumed; a cancel only logs,
     * and any other code shows a toast.
     */
    override fun onPurchasesUpdated(responseCode: Int, purchases: MutableList<Purchase>?) {
        Timber.i("onPurchasesUpdated() response: %d", responseCode)
        when (responseCode) {
            BillingClient.BillingResponse.OK -> {
                if (purchases != null) {
                    for (purchase in purchases) {
                        val purchaseOriginalJson = purchase.originalJson
                        val purchaseSignature = purchase.signature
                        // Every purchase in one callback is sent with the same details, the last
                        // ones stored by purchaseItem. The call returns at once because the
                        // request runs in a coroutine, so consumption does not wait for the
                        // backend.
                        verifyValidSignature(purchaseOriginalJson, purchaseSignature, mSkuDetails)
                        // The consume result code is only logged.
                        billingClient.consumeAsync(
                            purchase.purchaseToken,
                            object : ConsumeResponseListener {
                                override fun onConsumeResponse(i: Int, s: String?) {
                                    Timber.d("Consumed purchaseToken: %s", purchase.purchaseToken)
                                }
                            })
                    }
                }
            }

            BillingClient.BillingResponse.USER_CANCELED -> Timber.d("Cancelled")

            else -> billingErrorHandler(responseCode)
        }
    }


    /**
     * Verifies nothing locally: posts the purchase JSON, signature, product details, stored user
     * email and system locale as a multipart form, and caches the Key the backend returns.
     */
    private fun verifyValidSignature(
        purchaseOriginalJson: String,
        purchaseSignature: String,
        sku: SkuDetails
    ) {


        val settings = Settings.from(context)



        // Format: "projectVersion (type; androidVersion; language; timeZone) vpnVersion".
        val userAgent =
            (UserAgentData.projectVersion() + " (" + UserAgentData.getType() + "; " + UserAgentData.getAndroidVersion() + "; "
                    + UserAgentData.getLanguage() + "; " + UserAgentData.getTimeZone() + ") "
                    + UserAgentData.getVpnVersion())


        val requestBody: MultipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("purchaseOriginalJson", purchaseOriginalJson)
            .addFormDataPart("purchaseSignature", purchaseSignature)
            .addFormDataPart("sku", sku.toString().replace("SkuDetails: ", ""))
            .addFormDataPart("email", settings.getUserEmail())
            .addFormDataPart("systemLocale", Locale.getDefault().toString())
            .build()

        // Main dispatcher so the toasts and the Settings writes run on the UI thread; GlobalScope
        // ties the request to no Activity lifecycle.
        GlobalScope.launch(Dispatchers.Main) {
            val getNewCodeDeferred = service.getNewCode(userAgent, requestBody, "xml")
            try {
                val response = getNewCodeDeferred.await()

                if (response.isSuccessful) {
                    Timber.d("response %s", response.body())

                    // A null body throws here and lands in the Exception branch, showing the
                    // invalid-response toast.
                    val getData: Key = response.body()!!

                    // Read, append, write: the whole cached list is copied, the new key added and
                    // the list saved back. Cache [k1] becomes [k1, k2]; no cache gives [k2].
                    val list = ArrayList<Key>()
                    settings.getKeysCache("purchased_keys")?.let { list.addAll(it) }
                    list.add(getData)
                    settings.saveKeysCache("purchased_keys", list)

                    Timber.d("response: %s", getData.toString())
                } else {
                    // Only 404 gives feedback; other unsuccessful codes end silently.
                    if (response.code() == 404) {
                        Toast.makeText(
                            context,
                            "Page not found",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            } catch (e: Exception) {
                VpnStatus.logError(e.toString())
                Toast.makeText(
                    context,
                    context.getString(R.string.text_error_invalid_api_response),
                    Toast.LENGTH_LONG
                ).show()
            } catch (t: Throwable) {
                // Reached only for non-Exception throwables, which get the same log and toast.
                VpnStatus.logError(t.toString())
                Toast.makeText(
                    context,
                    context.getString(R.string.text_error_invalid_api_response),
                    Toast.LENGTH_LONG
                ).show()

            }
        }
    }

    /**
     * Queries the purchase history, in-app purchases and, where supported, subscriptions,
     * and consumes every purchase found.
     */
    fun queryPurchases() {
        // Consumes in three passes: purchase history asynchronously, then the client's cached
        // in-app purchases, plus subscriptions when supported. A purchase present in both history
        // and cache has consumeAsync called for it twice.
        billingClient.queryPurchaseHistoryAsync(
            BillingClient.SkuType.INAPP,
            object : PurchaseHistoryResponseListener {
                override fun onPurchaseHistoryResponse(responseCode: Int, purchasesList: List<Purchase>?) {
                    if (purchasesList != null) {
                        for (purchase in purchasesList) {
                            run {
                                Timber.d("Purchased product: %s", purchase.toString())
                                billingClient.consumeAsync(purchase.purchaseToken,
                                    object : ConsumeResponseListener {
                                        override fun onConsumeResponse(i: Int, s: String?) {
                                            Timber.d(
                                                "consumed purchaseToken: %s",
                                                purchase.purchaseToken
                                            )
                                        }
                                    })
                            }
                        }
                    }
                }
            })


        // Synchronous query answered from the client's local cache.
        val purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP)


        // If there are subscriptions supported, we add subscription rows as well
        if (billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS) == BillingClient.BillingResponse.OK
        ) {
            val subscriptionResult =
                billingClient.queryPurchases(BillingClient.SkuType.SUBS)
            if (subscriptionResult.responseCode == BillingClient.BillingResponse.OK) {
                // Subscription purchases are appended to the in-app result's list, so the loop
                // below handles both kinds.
                purchasesResult.purchasesList.addAll(subscriptionResult.purchasesList)
                Timber.d("Purchase result: %s", purchasesResult.purchasesList.toString())
            }
        }



        // Each purchase is consumed and its JSON and signature logged; the consume result is not
        // checked.
        for (purchase in purchasesResult.purchasesList) {
            run {
                billingClient.consumeAsync(purchase.purchaseToken,
                    object : ConsumeResponseListener {
                        override fun onConsumeResponse(i: Int, s: String?) {
                            Timber.d("consumed purchaseToken: %s", purchase.purchaseToken)
                        }
                    })

                Timber.d("Purchase: %s", purchase.toString())
                Timber.d("Purchase purchase.originalJson: %s", purchase.originalJson.toString())
                Timber.d("Purchase signature: %s", purchase.signature)
            }
        }

    }

    /**
     * A few codes get fixed messages; any other code is shown in the text, e.g. 7 gives "Billing
     * service error: 7". Every branch posts through runOnUiThread, so it can be called from
     * executor or billing callback threads.
     */
    fun billingErrorHandler(error: Int) {
        when (error) {
            -2 -> context.runOnUiThread { Toast.makeText(context, "Billing not supported", Toast.LENGTH_LONG).show() }
            3 -> context.runOnUiThread { Toast.makeText(context, "Billing unavailable", Toast.LENGTH_LONG).show() }
            2 -> context.runOnUiThread { Toast.makeText(context, "Billing service unavailable", Toast.LENGTH_LONG).show() }
            6 -> context.runOnUiThread {Toast.makeText(context, "Error accessing Google Play. Please try to restart the application", Toast.LENGTH_LONG).show()}
            else -> context.runOnUiThread {Toast.makeText(context, "Billing service error: $error", Toast.LENGTH_LONG).show()}
        }
    }



}
