/*
 * Runs the purchase screen for VPN tariffs: it loads the tariff list, terms and agreement text
 * from the backend, then uses the Play Billing library to fill each tariff with its store title
 * and price and to list them. Tapping a tariff opens AuthorizationActivity, and an email returned
 * from it starts the store purchase flow for the stored productId. Purchases reported to the
 * billing listener are posted to the backend, and the returned Key is added to the
 * "purchased_keys" cache before the host activity is asked to show the order history. Progress
 * dialogs and history navigation go through the hosting activity's EventListener, so they work
 * only when the activity implements it.
 */
package com.braralix.openvpn.gui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.braralix.openvpn.AuthorizationActivity
import com.braralix.openvpn.R
import com.braralix.openvpn.api.purchases.BackendApiService
import com.braralix.openvpn.api.purchases.RetrofitFactory
import com.braralix.vpn.billing.model.restore.Key
import com.braralix.openvpn.api.purchases.pojo.VpnItem
import com.braralix.openvpn.gui.adapter.TosAdapter
import com.braralix.openvpn.gui.adapter.VpnAdapter
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.openvpn.utils.UserAgentData
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.ToastHelper
import com.google.android.gms.common.AccountPicker
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.drakeet.support.toast.ToastCompat
import okhttp3.MultipartBody
import timber.log.Timber

/**
 * Also handles clicks on the tariff toggle and the order-history link, registering itself as their
 * listener in onCreateView.
 */
class PurchaseFragment : Fragment(), View.OnClickListener {

    /**
     * Built when the fragment is constructed, so every backend call in this fragment goes through
     * this one service instance.
     */
    val service: BackendApiService = RetrofitFactory.makeRetrofitService()

    /**
     * Request code for the account chooser started by getEmail; onActivityResult has no branch for
     * it.
     */
    val REQUEST_CODE_PICK_ACCOUNT = 7
    /**
     * Request code for AuthorizationActivity; onActivityResult matches it to pick up the returned
     * email.
     */
    val REQUEST_CODE_AUTHORISE_USER = 16

    /**
     * Assigned in onActivityCreated and again in onActivityResult; stays null before that, so
     * reads use safe calls.
     */
    var mPreferencesUtils: Settings? = null
    /**
     * Product ids sent to the billing library: base tariff ids first, then extended ones, and only
     * ids that are not null.
     */
    lateinit var skuList: ArrayList<String>
    /**
     * Base tariffs shown by default; querySkuDetails writes store title and price into each item's
     * sku.
     */
    lateinit var tarifsList: ArrayList<VpnItem>
    /**
     * Extra tariffs added to or removed from the shown list by the toggle button.
     */
    lateinit var tarifsListExtended: ArrayList<VpnItem>
    lateinit var billingClient: BillingClient
    /**
     * Product chosen in vpnItemClick; getSkuDetail reads it once authorization returns an email.
     */
    private var productId: String? = null
    lateinit var mTosAdapter: TosAdapter
    lateinit var mVpnAdapter: VpnAdapter
    /**
     * Set only in getSkuDetail just before the billing flow starts; the purchase listener reads
     * it, so a purchase must not arrive before that.
     */
    lateinit var mSkuDetails: SkuDetails
    lateinit var tvOrderHistory: TextView
    lateinit var vpnRecyclerView: RecyclerView
    lateinit var tosRecyclerView: RecyclerView
    lateinit var tvAgreement: TextView
    lateinit var tglBtnTariffs: ToggleButton
    lateinit var nsView: NestedScrollView
    /**
     * Set only when the host activity implements EventListener; otherwise dialogs, errors and
     * history requests do nothing.
     */
    private var eventListener: EventListener? = null
    lateinit var userAgentData: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_purchase_old, container, false)
        tosRecyclerView = view.findViewById(R.id.tosRecyclerView)
        vpnRecyclerView = view.findViewById(R.id.vpnRecyclerView)
        tvAgreement = view.findViewById(R.id.tvAgreement)
        nsView = view.findViewById(R.id.nestedScrollView)
        tvOrderHistory = view.findViewById(R.id.tvOrderHistory)
        tvOrderHistory.setOnClickListener(this)
        tglBtnTariffs = view.findViewById(R.id.tglBtnTariffs)
        tglBtnTariffs.setOnClickListener(this)
        // setupBilling runs right after this on the same thread, and the coroutine started here is
        // posted to the main thread, so billingClient and userAgentData are both assigned before
        // the request code runs.
        getDataFromApi()
        setupBilling()
        // User-agent string sent with every backend request, built as version, type, Android
        // version, language and time zone in parentheses, then the VPN version.
        userAgentData =
            UserAgentData.projectVersion() + " (" + UserAgentData.getType() + "; " + UserAgentData.getAndroidVersion() + "; " + UserAgentData.getLanguage() + "; " + UserAgentData.getTimeZone() +") " + UserAgentData.getVpnVersion()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records a screen view named "Purchase" with the analytics helper each time the view is
        // created.
        AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME)
    }

    override fun onDestroy() {
        // Dismisses toasts that billingErrorHandler registered with ToastHelper, so they do not
        // stay on screen after the fragment is gone.
        ToastHelper.killAllToasts()
        super.onDestroy()
    }

    /**
     * Runs after onCreateView, so the showDialog call made by getDataFromApi there finds no
     * eventListener on a first creation; the call at the end repeats it once the listener exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity is EventListener) eventListener = activity as EventListener
        mPreferencesUtils = Settings.from(requireContext())
        showDialog(true)
    }

    /**
     * Loads tariffs, terms and agreement, then connects to billing; the dialog stays shown until
     * initVPNrv or an error hides it.
     */
    private fun getDataFromApi() {
        showDialog(true)

        GlobalScope.launch(Dispatchers.Main) {
            // The country code is lowercased with the default locale, e.g. "US" becomes "us".
            val call = service.getItems(userAgentData, Locale.getDefault().country.lowercase(Locale.getDefault()), "xml")
            try {
                val response = call.await()
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        // If the body's tos items (or the vpn lists below) are null, the cast
                        // throws and the outer catch shows the invalid-response toast and calls
                        // onError.
                        initTOSrv(response.body()?.tos?.items as ArrayList<String>)

                        tvAgreement.text = response.body()?.agreement
                        tarifsList = response.body()?.vpn?.vpnItems as ArrayList<VpnItem>
                        tarifsListExtended = response.body()?.vpn_ext?.vpnExtItems as ArrayList<VpnItem>


                        // With 3 base items and 2 extended items that all have ids, skuList holds
                        // 5 ids in that order.
                        skuList = arrayListOf()
                        tarifsList.forEach {
                            it.productId?.let { id ->
                                skuList.add(id)
                                Timber.d("tarifsList: %s", id)
                            }
                        }
                        tarifsListExtended.forEach {
                            it.productId?.let { id ->
                                skuList.add(id)
                                Timber.d("tarifsList: %s", id)
                            }
                        }
                        try {
                            // The lambda runs only after the billing connection reports OK: first
                            // prices are loaded, then existing purchases are consumed.
                            startConnection(run =  {
                                querySkuDetails()
                                queryPurchases()
                            })
                        } catch (e: Error) {
                            Timber.e(e)
                        }

                        // Replaces the plain text set above with the agreement rendered as HTML;
                        // the movement method on the next line makes its links clickable.
                        tvAgreement.text = Html.fromHtml(
                            response.body()?.agreement,
                            Html.FROM_HTML_MODE_LEGACY)
                        tvAgreement.movementMethod = LinkMovementMethod.getInstance()
                    }
                } else {
                    // Hides the dialog and shows the error body's text when the server answers
                    // with a non-success status.
                    showDialog(false)
                    if (context != null) ToastCompat.makeText(
                        requireContext(),
                        "${response.errorBody()}",
                        Toast.LENGTH_LONG
                    ).show()
                }
            } catch (e: Exception) {
                Timber.d("exeption: %s", e.toString())
                if (context != null) ToastCompat.makeText(
                    requireContext(),
                    getString(R.string.text_error_invalid_api_response),
                    Toast.LENGTH_LONG
                ).show()
                eventListener?.onError()
            }
        }


    }

    /**
     * Starts the billing connection and calls run only on OK; any other code is shown as a toast
     * and the dialog is hidden.
     */
    private fun startConnection(run: () -> Unit) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    run()
                } else {
                    billingErrorHandler(billingResult.responseCode)
                    showDialog(false)
                }
            }

            override fun onBillingServiceDisconnected() {

            }
        })
    }


    /**
     * Creates the billing client, whose listener receives the outcome of each billing flow started
     * by makePurchase; the library requires enablePendingPurchases before build.
     */
    private fun setupBilling() {
        billingClient = BillingClient.newBuilder(requireContext())
            .enablePendingPurchases()
            .setListener { billingResult, purchases ->
                when (billingResult.responseCode) {
                    BillingResponseCode.OK -> {
                        purchases?.forEach {
                            // Each purchase is posted to the backend and then consumed; consuming
                            // an in-app product allows it to be bought again.
                            verifyValidSignature(it.originalJson, it.signature, mSkuDetails)
                            billingClient.consumeAsync(
                                ConsumeParams.newBuilder()
                                    .setPurchaseToken(it.purchaseToken)
                                    .build()
                            ) { _, _ ->
                                Timber.d("consumed purchaseToken: %s", it.purchaseToken)
                            }
                        }

                    }
                    BillingResponseCode.USER_CANCELED -> {
                        Timber.d("Cancelled")
                        // A user cancel falls to the else branch inside billingErrorHandler, so it
                        // shows the generic "Billing service error" toast with its code.
                        billingErrorHandler(billingResult.responseCode)
                        showDialog(false)
                    }
                    else -> {
                        Timber.d("Error")
                        billingErrorHandler(billingResult.responseCode)
                        showDialog(false)
                    }
                }

            }
            .build()
    }


    /**
     * Maps a billing response code to a short toast; codes without their own branch show the raw
     * number. Each toast is registered with ToastHelper so onDestroy can dismiss it, and nothing
     * is shown once the fragment has no context.
     */
    internal fun billingErrorHandler(error: Int) {
        when (error) {
            BillingResponseCode.BILLING_UNAVAILABLE -> {
                if (context != null) {
                    val toast = ToastCompat.makeText(
                        requireContext(),
                        "Billing unavailable", Toast.LENGTH_SHORT
                    )
                    toast.show()
                    ToastHelper.addToast(toast)
                }

            }
            BillingResponseCode.ERROR -> {
                if (context != null) {
                    val toast = ToastCompat.makeText(
                        requireContext(),
                        getString(R.string.text_error_6), Toast.LENGTH_SHORT
                    )
                    toast.show()
                    ToastHelper.addToast(toast)
                }
            }
            BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                if (context != null) {
                    val toast = ToastCompat.makeText(
                        requireContext(),
                        "Billing not supported", Toast.LENGTH_SHORT
                    )
                    toast.show()
                    ToastHelper.addToast(toast)
                }
            }
            BillingResponseCode.SERVICE_UNAVAILABLE -> {
                if (context != null) {
                    val toast = ToastCompat.makeText(
                        requireContext(),
                        "Billing service unavailable", Toast.LENGTH_SHORT
                    )
                    toast.show()
                    ToastHelper.addToast(toast)
                }
            }
            else -> {
                if (context != null) {
                    val toast = ToastCompat.makeText(
                        requireContext(),
                        "Billing service error: $error", Toast.LENGTH_SHORT
                    )
                    toast.show()
                    ToastHelper.addToast(toast)
                }
            }
        }
    }

    /**
     * Wraps every id in skuList as an in-app product for the product-details query, keeping
     * skuList's order.
     */
    private fun getProductList(): List<QueryProductDetailsParams.Product> {
        val products = mutableListOf<QueryProductDetailsParams.Product>()
        skuList.forEach {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(ProductType.INAPP)
                .build()
            products.add(product)
        }
        return products
    }

    /**
     * Asks the store for details of every id in skuList and copies title, description and price
     * into each tariff whose productId matches.
     */
    internal fun querySkuDetails() {
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    getProductList()
                )
                .build()

        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingResponseCode.OK) {
                // This body runs once per returned product, so the list and the three controls are
                // set up again for each one; an empty result leaves them hidden.
                productDetailsList.forEach {
                    Timber.d("SKU: %s", it.toString())
                    tarifsList.forEach { item ->
                        if (item.productId!! == it.productId) {
                            item.sku.title = it.title
                            item.sku.description = it.description
                            // Prices come from the one-time offer; if a product has no such offer,
                            // all three price fields become null.
                            item.sku.price = it.oneTimePurchaseOfferDetails?.formattedPrice
                            // Micros are the price times one million, e.g. 1.99 is stored as
                            // 1990000.
                            item.sku.price_amount_micros =
                                it.oneTimePurchaseOfferDetails?.priceAmountMicros
                            item.sku.price_currency_code =
                                it.oneTimePurchaseOfferDetails?.priceCurrencyCode
                            item.productId = it.productId
                        }
                    }
                    tarifsListExtended.forEach { item ->
                        if (item.productId!! == it.productId) {
                            item.sku.title = it.title
                            item.sku.description = it.description
                            item.sku.price = it.oneTimePurchaseOfferDetails?.formattedPrice
                            item.sku.price_amount_micros =
                                it.oneTimePurchaseOfferDetails?.priceAmountMicros
                            item.sku.price_currency_code =
                                it.oneTimePurchaseOfferDetails?.priceCurrencyCode
                            item.productId = it.productId
                        }
                    }
                    initVPNrv(tarifsList)
                    tglBtnTariffs.visibility = View.VISIBLE
                    tvOrderHistory.visibility = View.VISIBLE
                    tvAgreement.visibility = View.VISIBLE
                }
            } else {
                if (context != null) {
                    ToastCompat.makeText(
                        requireContext(),
                        "Billing error: ${billingResult.responseCode}", Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Loads the chosen product through the SkuDetails API and starts the purchase with it; nothing
     * happens while productId is null.
     */
    private fun getSkuDetail() {
        if (productId != null) {
            val skuList = arrayListOf(productId!!)
            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
            billingClient.querySkuDetailsAsync(params.build())
            { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingResponseCode.OK && skuDetailsList != null) {
                    // The first entry is kept for the purchase listener; an empty list throws at
                    // this index.
                    mSkuDetails = skuDetailsList[0]
                    makePurchase(requireActivity(), skuDetailsList[0])
                } else {
                    if (context != null) {
                        ToastCompat.makeText(
                            requireContext(),
                            "Google IAP Error: ${billingResult.responseCode}", Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }


    /**
     * Consumes the tokens of in-app purchase history records and of purchases returned by
     * queryPurchasesAsync, logging each one, so earlier purchases do not block buying the same
     * product again.
     */
    internal fun queryPurchases(){
        billingClient.queryPurchaseHistoryAsync("inapp") {
                billingResult: BillingResult, purchaseHistoryRecords: List<PurchaseHistoryRecord>? ->
            purchaseHistoryRecords?.forEach{
                Timber.d("Purchased product: %s", it.toString())
                billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(it.purchaseToken).build()) { _, _ ->
                    Timber.d("consumed purchaseToken: %s", it.purchaseToken)
                }

            }
        }

        // These holders are filled by the queryPurchasesAsync callbacks below; the loop at the end
        // consumes whatever purchasesList holds when it runs.
        var purchasesResult: BillingResult? = null
        var purchasesList: MutableList<Purchase> = mutableListOf()


        var queryResultSubs: BillingResult? = null
        var queryResultList: MutableList<Purchase> = mutableListOf()

        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { br, purchases ->
            purchasesResult = br
            purchasesList = purchases
        }

        // The second query and its merge happen only when the device reports subscription support.
        if (billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).responseCode
            == BillingResponseCode.OK)
        {

            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            ) { br, purchases ->
                queryResultSubs = br
                queryResultList = purchases
            }

            if (queryResultSubs?.responseCode == BillingResponseCode.OK) {
                purchasesList.addAll(queryResultList);
                Timber.d("Purchase result: %s", purchasesList)
            }
        }

        purchasesList.forEach {
            billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(it.purchaseToken).build()) { _, _ ->
                Timber.d("consumed purchaseToken: %s", it.purchaseToken)
            }
            Timber.d("Purchase: %s", it.toString())
            Timber.d("Purchase purchase.originalJson: %s", it.originalJson.toString())
            Timber.d("Purchase signature: %s", it.signature)
        }

    }


    /**
     * Sends the purchase JSON, signature, product details, saved email and system locale to the
     * backend as a multipart form, and on success stores and shows the returned key.
     */
    private fun verifyValidSignature(
        purchaseOriginalJson: String,
        purchaseSignature: String,
        sku: SkuDetails
    ) {
        showDialog(true)
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("purchaseOriginalJson", purchaseOriginalJson)
            .addFormDataPart("purchaseSignature", purchaseSignature)
            .addFormDataPart("sku", sku.toString().replace("SkuDetails: ", ""))
            .addFormDataPart("email", mPreferencesUtils?.userEmail.orEmpty())
            .addFormDataPart("systemLocale", Locale.getDefault().toString())
            .build()

        GlobalScope.launch(Dispatchers.Main) {
            val call = service.getNewCode(userAgentData, body, "xml")
            try {
                val response = call.await()

                if (response.isSuccessful) {

                    Timber.d("response %s", response.body())
                    // A successful response with a null body makes this throw, which ends in the
                    // catch block with the invalid-response toast.
                    val key = response.body()!!

                    // New keys are added to any cached ones, e.g. 2 cached keys plus this one
                    // saves 3 under "purchased_keys".
                    val keys: ArrayList<Key> = arrayListOf()
                    if(mPreferencesUtils?.getKeysCache("purchased_keys") != null) {
                        keys.addAll(mPreferencesUtils?.getKeysCache("purchased_keys").orEmpty())
                    }

                    keys.add(key)
                    mPreferencesUtils?.saveKeysCache("purchased_keys", keys)

                    Timber.d("response: %s", key.toString())
                    // With both a saved token and an email, the history is opened for that
                    // account; otherwise it is opened with the local key list.
                    if (!mPreferencesUtils?.token.isNullOrEmpty() && !mPreferencesUtils?.userEmail.isNullOrEmpty())
                        eventListener?.onHistory(mPreferencesUtils!!.userEmail!!, mPreferencesUtils!!.token!!)
                    else
                        eventListener?.onHistory(keys)

                } else {
                    // Of the failed statuses, only 404 gets a message.
                    if (response.code() == 404) {
                        if (context != null) {
                            ToastCompat.makeText(
                                requireContext(),
                                "Page not found", Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            } catch (e: Throwable) {
                if (context != null) {
                    ToastCompat.makeText(
                        requireContext(),
                        getString(R.string.text_error_invalid_api_response),
                        Toast.LENGTH_LONG
                    ).show()
                }
                showDialog(false)
            }
        }
    }

    /**
     * Opens the store's purchase screen; the purchase outcome is delivered to the listener set in
     * setupBilling, not returned here.
     */
    private fun makePurchase(context: Activity, skuDetails: SkuDetails) {
        val billingFlowParams =
            BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
        val responseCode = billingClient.launchBillingFlow(context, billingFlowParams.build())
        Timber.d("makePurchase response code: %s", responseCode)
    }


    /**
     * Shows the terms lines from the backend as a vertical list.
     */
    private fun initTOSrv(tosList: ArrayList<String>) {
        tosRecyclerView.layoutManager = LinearLayoutManager(context)
        mTosAdapter = TosAdapter(tosList, requireContext())
        tosRecyclerView.layoutManager = LinearLayoutManager(context)
        tosRecyclerView.adapter = mTosAdapter

    }

    /**
     * Builds the tariff list adapter; with a null list it reuses the adapter made on an earlier
     * call, which must exist by then.
     */
    private fun initVPNrv(vpnArr: ArrayList<VpnItem>?) {

        if (vpnArr != null) {
            mVpnAdapter = VpnAdapter(vpnArr, ::vpnItemClick, requireContext())
        }

        vpnRecyclerView.layoutManager = LinearLayoutManager(context)
        vpnRecyclerView.adapter = mVpnAdapter

        // When the adapter reports a change, such as the toggle adding tariffs, the view waits 500
        // ms for layout and then scrolls to the bottom. Each call registers one more observer on
        // the adapter.
        mVpnAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                GlobalScope.launch(Dispatchers.Main) {
                    delay(500)
                    nsView.fullScroll(NestedScrollView.FOCUS_DOWN)
                }
            }
        })

        showDialog(false)
    }

    /**
     * Remembers the tapped tariff, then asks the user to authorize; the purchase continues in
     * onActivityResult.
     */
    private fun vpnItemClick(vpnItem: VpnItem) {
        productId = vpnItem.productId
        val intent = Intent(context, AuthorizationActivity::class.java)
        startActivityForResult(intent, REQUEST_CODE_AUTHORISE_USER)


    }

    /**
     * Opens the system account chooser with all filters left null, logging any failure to start
     * it.
     */
    private fun getEmail() {

        val intentGetAccount = AccountPicker.newChooseAccountIntent(
            null,
            null,
            null,
            false,
            null,
            null,
            null,
            null
        )
        try {
            startActivityForResult(intentGetAccount, REQUEST_CODE_PICK_ACCOUNT)
        } catch (e: Exception) {
            Timber.d("Exeption: %s", e.toString())
        }

    }

    /**
     * After authorization, a non-null "email" extra starts the purchase lookup and saves the
     * email; a result without it does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_AUTHORISE_USER) {
            mPreferencesUtils = Settings.from(requireContext())
            if (data?.getStringExtra("email") != null) {
                getSkuDetail()
                Timber.d("email: %s", data.getStringExtra("email"))
                mPreferencesUtils?.saveUserEmail(data.getStringExtra("email"))
            }
        }
    }

    /**
     * Forwards dialog visibility to the host activity; does nothing until onActivityCreated has
     * set eventListener.
     */
    internal fun showDialog(status: Boolean) {
        eventListener?.showDialog(status)
    }

    override fun onClick(v: View?) {

        when(v?.id) {
            R.id.tglBtnTariffs -> {
                if (tglBtnTariffs.isChecked) {
                    // Checked shows the extended tariffs in the list and unchecked removes them;
                    // both need mVpnAdapter, which exists only after querySkuDetails has returned
                    // a product.
                    mVpnAdapter.addMoreTariffs(tarifsListExtended)
                } else if (!tglBtnTariffs.isChecked) {
                    mVpnAdapter.removeExtended(tarifsListExtended)
                }
            }
            R.id.tvOrderHistory -> {
                Timber.d("onClick order history")
                // Account history is used when email and token are both saved, then locally cached
                // keys, and restore from purchase when neither exists.
                if (!mPreferencesUtils?.userEmail.isNullOrEmpty() &&
                    !mPreferencesUtils?.token.isNullOrEmpty()) {
                    eventListener?.onHistory(mPreferencesUtils!!.userEmail!!, mPreferencesUtils!!.token!!)
                }
                else if (!mPreferencesUtils?.getKeysCache("purchased_keys")
                        .isNullOrEmpty()) eventListener?.onHistory(mPreferencesUtils?.getKeysCache("purchased_keys") ?: arrayListOf())
                else eventListener?.onRestoreFromPurchase()
            }
        }
    }

    companion object {
        /**
         * Screen name sent with the analytics screen view in onViewCreated.
         */
        private const val APPS_FLYER_CONTENT_NAME = "Purchase"
    }

}
