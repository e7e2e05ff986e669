/*
 * Bridges Huawei IAP to the app's BillingManager interface and to the app's key server.
 * purchaseItem opens the purchase screen for one product. getSkuDetails loads product info on a
 * private single-thread executor, caches it in consumableProducts and maps it to Sku objects.
 * queryPurchases walks the owned purchases page by page and hands each purchase and its signature
 * to deliverProduct. deliverProduct posts the purchase to the server and saves the returned key in
 * the "purchased_keys" cache. It then records local delivery and consumes the purchase, and on a
 * failed response moves to the next domain and retries.
 */
package com.braralix.vpn.billing.hms

import android.app.Activity
import android.text.TextUtils
import android.widget.Toast

import com.braralix.openvpn.api.purchases.RetrofitFactory
import com.braralix.openvpn.api.purchases.pojo.Restore.Key
import com.braralix.openvpn.api.purchases.pojo.Sku
import com.braralix.openvpn.core.VpnStatus
import com.braralix.openvpn.utils.UserAgentData
import com.braralix.vpn.billing.BillingManager
import com.braralix.vpn.billing.hms.common.DeliveryUtils
import com.braralix.vpn.billing.hms.common.ExceptionHandle
import com.braralix.vpn.billing.hms.common.IapApiCallback
import com.braralix.vpn.billing.hms.common.IapRequestHelper
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.api.DomainSelector
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.OwnedPurchasesResult
import com.huawei.hms.iap.entity.ProductInfo
import com.huawei.hms.iap.entity.ProductInfoResult
import com.huawei.hms.iap.entity.PurchaseIntentResult

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.MultipartBody

import org.json.JSONException

import timber.log.Timber

/**
 * The Activity serves as the IAP client context, the host for the purchase screen, the source of
 * Settings and the target of every Toast.
 */
class HMSBillingManager(val context : Activity) : BillingManager {

    internal var billingClient = Iap.getIapClient(context)
    /**
     * A var because deliverProduct rebuilds it after DomainSelector.setNextDomain switches domain,
     * so later requests use the new base URL.
     */
    var service = RetrofitFactory.makeRetrofitService()

    /**
     * getSkuDetails subscribes on this executor, so product queries start one at a time off the
     * caller's thread.
     */
    private val mExecutorService: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Starts empty and is replaced only by a non-null product list from getSkuDetails.
     */
    internal var consumableProducts: List<ProductInfo> = ArrayList()

    override fun purchaseItem(itemId: String) {
        IapRequestHelper.createPurchaseIntent(billingClient, itemId, 0, object : IapApiCallback<PurchaseIntentResult> {
            override fun onSuccess(result: PurchaseIntentResult?) {
                // A null result or status only logs and returns, so no purchase screen appears and
                // the caller is not told.
                if (null == result) {
                    Timber.e("result is null")
                    return
                }
                val status = result.status
                if (null == status) {
                    Timber.e("status is null")
                    return
                }
                IapRequestHelper.startResolutionForResult(context, status, 4002)
            }

            override fun onFail(e: Exception) {
                // billingErrorHandler reports the error and returns a code, and 0 means nothing
                // more is done here.
                val returnCode = ExceptionHandle.billingErrorHandler(context, e)
                if (0 != returnCode) {
                    Timber.e("createPurchaseIntent, returnCode: $returnCode")
                    // the product is already owned: look up the owned purchases
                    if (60051 == returnCode) {
                        // A null continuation token starts the owned-purchase query from its first
                        // page.
                        queryPurchases(null)
                    }
                }
            }
        })
    }

    override fun getSkuDetails(skuList: ArrayList<String>): Single<List<Sku>> {
        return Single.create { emitter: SingleEmitter<List<Sku>> ->
            if (skuList.isEmpty()) {
                // RxJava turns an exception thrown inside Single.create into onError for the
                // subscriber, so an empty id list fails the Single without calling IAP.
                throw IllegalArgumentException("No ids were passed")
            }
            IapRequestHelper.obtainProductInfo(billingClient, skuList, 0, object : IapApiCallback<ProductInfoResult> {
                override fun onSuccess(result: ProductInfoResult?) {
                    Timber.i("obtainProductInfo, success")
                    if (result == null) {
                        return
                    }
                    if (result.productInfoList != null) {
                        // A null list leaves the earlier cache in place, but the null is still
                        // passed on and converts to an empty Sku list.
                        consumableProducts = result.productInfoList
                    }
                    emitter.onSuccess(convertProductInfoToSku(result.productInfoList))
                }

                override fun onFail(e: Exception) {
                    Timber.e("obtainProductInfo: %s", e.message)
                    ExceptionHandle.billingErrorHandler(context, e)
                }
            })
        }.subscribeOn(Schedulers.from(mExecutorService))
    }

    override fun queryPurchases(continuationToken: String?) {
        IapRequestHelper.obtainOwnedPurchases(billingClient, 0, continuationToken, object : IapApiCallback<OwnedPurchasesResult> {
            override fun onSuccess(result: OwnedPurchasesResult?) {
                if (result == null) {
                    Timber.i("obtainOwnedPurchases" + " result is null")
                    return
                }
                Timber.i("obtainOwnedPurchases, success")

                val inAppPurchaseDataList = result.inAppPurchaseDataList
                if (inAppPurchaseDataList != null) {
                    // Signatures are read by the same index as the purchase data, so the two lists
                    // must line up entry for entry.
                    val inAppPurchaseDataSignatureList = result.inAppSignature
                    for (index in inAppPurchaseDataList.indices) {

                        val inAppPurchaseData = inAppPurchaseDataList[index]
                        val signature = inAppPurchaseDataSignatureList[index]
                        deliverProduct(inAppPurchaseData, signature)
                    }
                }
                // if continuationToken is not empty, call obtainOwnedPurchases to get the next page.
                if (!TextUtils.isEmpty(result.continuationToken)) {
                    queryPurchases(result.continuationToken)
                }
            }

            override fun onFail(e: Exception) {
                Timber.i("obtainOwnedPurchases, type= 0, ${e.message}")
                ExceptionHandle.billingErrorHandler(context, e)
            }
        })
    }

    fun deliverProduct(inAppPurchaseDataStr: String, inAppPurchaseDataSignature: String) {

        val settings = Settings.from(context)
        DomainSelector.checkTimeForBaseDomain()

        Timber.d(inAppPurchaseDataStr)

        // Sends the raw purchase JSON, its signature, the stored user email and the device locale,
        // for example "en_US", as form fields.
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("purchaseOriginalJson", inAppPurchaseDataStr)
            .addFormDataPart("purchaseSignature", inAppPurchaseDataSignature)
            .addFormDataPart("email", settings?.getUserEmail())
            .addFormDataPart("systemLocale", Locale.getDefault().toString())
            .build()

        // Runs on the main dispatcher so the Toasts and settings writes happen on the UI thread
        // while await suspends during the network call.
        GlobalScope.launch(Dispatchers.Main) {
            try {

                val params = UserAgentData.getParams()
                val response = service.getNewCodeForHMS(params, requestBody, "xml").await()

                if (response.isSuccessful) {

                    Timber.d("response %s", response.body())

                    val key = response.body()!!
                    val purchasedKeys = ArrayList<Key>()
                    // Appends to the existing cached keys rather than replacing them, then saves
                    // the whole list back.
                    settings?.getKeysCache("purchased_keys")?.let { purchasedKeys.addAll(it) }
                    // Activation time is stored in seconds. For example, 1700000000123 ms becomes
                    // 1700000000.
                    key.activated = System.currentTimeMillis() / 1000
                    purchasedKeys.add(key)
                    settings?.saveKeysCache("purchased_keys", purchasedKeys)

                    Timber.d("response: %s", key.toString())

                    try {
                        // Parses the same purchase JSON sent to the server, and a parse failure is
                        // logged by the catch below without consuming.
                        with (InAppPurchaseData(inAppPurchaseDataStr)) {
                            val purchaseToken = this.purchaseToken
                            val productId = this.productId  // there is the productID in the IAP data

                            // check local
                            if(DeliveryUtils.isDelivered(context, purchaseToken)) {
                                IapRequestHelper.consumeOwnedPurchase(billingClient, purchaseToken)
                                return@launch
                            }

                            // Consumption happens only after local delivery succeeds, so a failed
                            // delivery leaves the purchase owned for a later queryPurchases to
                            // pick up.
                            if (DeliveryUtils.deliverProduct(context, productId, purchaseToken)) {
                                Timber.i("delivery success")
                                IapRequestHelper.consumeOwnedPurchase(billingClient, purchaseToken)
                            } else {
                                Timber.e("$productId delivery fail")
                            }
                        }
                    } catch (e: JSONException) {
                        Timber.e("delivery: ${e.message}")
                    }


                } else {
                    // A 404 shows a Toast first, but every unsuccessful response still falls
                    // through to the domain switch.
                    if(response.code() == 404) {
                        Toast.makeText(context,"Page not found", Toast.LENGTH_LONG).show()
                    }

                    // The retry recursion stops once setNextDomain returns false, and the last
                    // failure is then dropped silently.
                    if (DomainSelector.setNextDomain()) {
                        service = RetrofitFactory.makeRetrofitService()

                        deliverProduct(inAppPurchaseDataStr, inAppPurchaseDataSignature)
                    }
                }

            } catch (e: Exception) {
                VpnStatus.logError(e.toString())
                Toast.makeText(context, context.getString(com.braralix.openvpn.R.string.text_error_invalid_api_response), Toast.LENGTH_LONG).show()
            } catch (e: Throwable) {
                VpnStatus.logError(e.toString())
                Toast.makeText(context, context.getString(com.braralix.openvpn.R.string.text_error_invalid_api_response), Toast.LENGTH_LONG).show()
            }
        }

    }

    /**
     * A null or empty list yields an empty result after an error log, and otherwise each
     * ProductInfo becomes one Sku in the same order.
     */
    internal fun convertProductInfoToSku(productInfoList: List<ProductInfo>?): List<Sku> {
        val details = ArrayList<Sku>()
        Timber.i("updateTariffsInfo")
        if (productInfoList != null && productInfoList.isNotEmpty()) {
            for (productInfo in productInfoList) {
                Timber.d("SKU: %s", productInfo.toString())
                details.add(Sku(
                    productInfo.productId,
                    productInfo.priceType.toString(),
                    productInfo.price,
                    productInfo.microsPrice,
                    productInfo.currency,
                    productInfo.productName,
                    productInfo.productDesc
                ))
            }
        } else {
            Timber.e("List of SkuDetails is empty")
        }
        return details
    }
}
