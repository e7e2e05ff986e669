/*
 * Runs the screen where a user enters an email and buys the subscription tariff passed in by the
 * hosting activity, then turns the finished purchase into an activation code. A valid email leads
 * to onStartConnection, which connects the BillingClient, queries the tariff's product as a
 * subscription, stores its SkuDetails and launches the billing flow. The library answers in
 * onPurchasesUpdated, where the last purchase is logged to AppsFlyer, acknowledged and handed to
 * PurchaseViewModel.obtainNewCode. That view model's newCode LiveData then calls handleNewCode,
 * which either finishes the activity or asks mViewModel to authorize with the code, and
 * codeEntrySuccess restarts at SplashActivity.
 */
package com.braralix.vpn.gui.fragments.purchase

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.appsflyer.AppsFlyerLib
import com.braralix.openvpn.R
import com.braralix.openvpn.api.purchases.pojo.Restore.Key
import com.braralix.openvpn.api.purchases.pojo.VpnItem
import com.braralix.openvpn.databinding.FragmentPurchaseNewBinding
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.application.AndroidApplication
import com.braralix.vpn.core.extensions.observe
import com.braralix.vpn.databinding.viewmodels.purchase.CodeModel
import com.braralix.vpn.gui.activity.splash.SplashActivity
import com.braralix.vpn.gui.fragments.code.BaseCodeFragment
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.billing.BillingServicesUtil
import com.braralix.vpn.viewmodel.purchase.PurchaseViewModel
import me.drakeet.support.toast.ToastCompat
import timber.log.Timber

/**
 * Acts as its own click listener and as the BillingClient's PurchasesUpdatedListener, so both UI
 * clicks and purchase results arrive on this instance.
 */
class PurchaseFragment : BaseCodeFragment(), View.OnClickListener, PurchasesUpdatedListener {
    /**
     * Built once on first access and then cached, so a null context at that moment leaves
     * mSettings null for the fragment's lifetime and every saveUserEmail or isAccessSession call
     * through it is then skipped.
     */
    private val mSettings by lazy(LazyThreadSafetyMode.NONE) { context?.let { Settings.from(it) } }

    lateinit var mPurchaseViewModel: PurchaseViewModel
    private lateinit var mBinding: FragmentPurchaseNewBinding
    /**
     * Set only in the SKU query callback of onStartPurchase; onPurchasesUpdated and sendAnalytic
     * read it, so they rely on a query having succeeded earlier in this fragment's life.
     */
    private lateinit var mSkuDetails: SkuDetails
    /**
     * Created in initBillingClient only when a context is present; onStartConnection and
     * onPurchasesUpdated assume it was.
     */
    private lateinit var mBillingClient: BillingClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this as BaseCodeFragment)
        // A code emitted after obtainNewCode reaches handleNewCode through the first observer;
        // error messages go to the renderError override below.
        with(ViewModelProviders.of(this, viewModelFactory).get(PurchaseViewModel::class.java)) {
            observe(this.newCode, this@PurchaseFragment::handleNewCode)
            observe(this.progressShown, this@PurchaseFragment::renderProgress)
            observe(this.error, this@PurchaseFragment::renderError)
            mPurchaseViewModel = this
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_purchase_new, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the tariff before the listeners are set up, so its productId, title and sku are
        // ready for onStartPurchase and the purchase analytics.
        getTariffExtras()

        mBinding.editTextEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Any edit clears an earlier email error from showErrorText by restoring black text
            // and the default description.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                context?.let {
                    mBinding.editTextEmail.setTextColor(ContextCompat.getColor(it, R.color.colorBlack))
                }
                mBinding.textDescription.text = resources.getString(R.string.text_pay_order_description)
                context?.let {
                    mBinding.textDescription.setTextColor(ContextCompat.getColor(it, R.color.colorBlack))
                }

                // The send icon is clickable only while the field has text: typing "a" attaches
                // this fragment as listener and shows the enabled icon, deleting back to ""
                // removes the listener. A null s leaves the icon as it was, and button_action
                // stays clickable whatever the content.
                s?.let {
                    if (it.isNotEmpty()) {
                        mBinding.imageViewSend.setOnClickListener(this@PurchaseFragment)
                        context?.let { mBinding.imageViewSend.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_send_enabled)) }
                    } else {
                        mBinding.imageViewSend.setOnClickListener(null)
                        context?.let { mBinding.imageViewSend.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_send)) }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        mBinding.buttonAction.setOnClickListener(this)
        // The client is only built here; it is connected later in onStartConnection, when the user
        // first submits a valid email.
        initBillingClient()

        AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 4002 && data == null) {
            Timber.e("data is null")
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_action -> onCheckEmail()
            R.id.imageViewSend -> onCheckEmail()
        }
    }

    /**
     * Receives the result of each billing flow launched by makePurchase. Only OK goes on to code
     * generation; any other code shows a toast through billingErrorHandler and hides progress.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Timber.i("onPurchasesUpdated: %s, %s", billingResult.responseCode, purchases)

        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchases?.apply {
                    // Only the most recent entry of the list is used for analytics, the code
                    // request and the acknowledgement. When purchases is null the whole OK branch
                    // is skipped.
                    val purchase = this.last()
                    sendAnalytic(purchase)
                    val orderJSON = purchase.originalJson
                    val signature = purchase.signature
                    // The raw purchase JSON and its signature, together with the SkuDetails stored
                    // by onStartPurchase, are what the view model turns into a code; the result
                    // arrives later through the newCode observer.
                    mPurchaseViewModel.obtainNewCode(orderJSON, signature, mSkuDetails)
                    val ackPurchaseParams = AcknowledgePurchaseParams
                        .newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    // Acknowledgement runs alongside the code request rather than after it, and
                    // its result is only logged.
                    mBillingClient.acknowledgePurchase(ackPurchaseParams) {
                        Log.i("subsc_test", "response code = ${it.responseCode}")
                    }

                    // Existing codes mark a returning user: a non-empty list sends
                    // successPaidActionExistingUser, while an empty or null list (null falls back
                    // to false) sends successPaidActionNewUser. The cast expects codes to hold an
                    // ArrayList of Key.
                    val isRestore = (mViewModel.codes.value as java.util.ArrayList<Key>?)?.isNotEmpty() ?: false
                    // These event fields come from the bound tariff, not from mSkuDetails, so they
                    // are null when no tariff extra was passed.
                    val title = mBinding.model?.title
                    val productId = mBinding.model?.productId
                    val currency = mBinding.model?.sku?.price_currency_code
                    val sum = mBinding.model?.sku?.price
                    val orderId = purchase.orderId

                    if (isRestore) {
                        context?.let {
                            AppsFlyerEventHelper.successPaidActionExistingUser(
                                it,
                                title,
                                productId,
                                currency,
                                sum,
                                orderId
                            )
                        }
                    } else {
                        context?.let {
                            AppsFlyerEventHelper.successPaidActionNewUser(
                                it,
                                title,
                                productId,
                                currency,
                                sum,
                                orderId
                            )
                        }
                    }
                }
            }

            // A cancel is handled like other failures; billingErrorHandler has no case for it, so
            // the generic message with the numeric code is shown.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Timber.d("Cancelled")
                billingErrorHandler(billingResult.responseCode)
                hideProgress()
            }

            else -> {
                Timber.d("Error")
                billingErrorHandler(billingResult.responseCode)
                hideProgress()
            }
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes the task's existing activities before
     * SplashActivity starts, so back navigation cannot return to this screen.
     */
    override fun codeEntrySuccess() {
        val intent = Intent(context, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun renderInfo(info: String?) {
        Timber.i(info)
    }

    /**
     * Errors are always logged, but a toast appears only for a non-null message while the fragment
     * is attached.
     */
    override fun renderError(error: String?) {
        Timber.e(error)
        if (error != null) {
            context?.let {
                ToastCompat.makeText(it, error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Called by the newCode observer. The code is stored in mViewModel first; then, with an active
     * access session, the user is told the purchase succeeded and the hosting activity closes,
     * otherwise mViewModel.authorize logs in with it. A null code does nothing, and a null
     * mSettings takes the authorize path.
     */
    fun handleNewCode(code: CodeModel?) {
        Log.i("SUB_TEST", "HANDLING NEW CODE")
        if (code != null) {
            mViewModel.updateEnteredActivationCode(code)
            if (mSettings?.isAccessSession() == true) {
                context?.let {
                    ToastCompat.makeText(it, getString(R.string.text_success_bought_code), Toast.LENGTH_LONG).show()
                    activity?.finish()
                }
            } else mViewModel.authorize(code = code)
        }
    }

    // Utils:

    private fun sendAnalytic(purchase: Purchase) {
        Timber.i("SendAnalytic: ${purchase.originalJson}")
        // The AppsFlyer parameters come from the queried SkuDetails, so this must run after
        // onStartPurchase has stored them.
        val additionalParameters = HashMap<String, String>()
        additionalParameters["af_revenue"] = mSkuDetails.price
        additionalParameters["af_content_type"] = mSkuDetails.description
        additionalParameters["af_content_id"] = mSkuDetails.sku
        additionalParameters["af_currency"] = mSkuDetails.priceCurrencyCode

        // Validation and logging are skipped when the application context is not set.
        AndroidApplication.appContext?.let {
            AppsFlyerLib.getInstance().validateAndLogInAppPurchase(
                it,
                "YOUR_GOOGLE_PLAY_LICENSE_KEY",
                purchase.signature,
                purchase.originalJson,
                mSkuDetails.price,
                mSkuDetails.priceCurrencyCode,
                additionalParameters
            )
        }
    }

    private fun getTariffExtras() {
        // A missing extra binds null, and onStartPurchase then does nothing because productId is
        // null.
        val tariff = activity?.intent?.    getParcelableExtra<VpnItem>("extra_tariff")
        mBinding.model = tariff
    }

    private fun onCheckEmail() {
        Timber.i("onCheckEmail")
        // Checks against Android's EMAIL_ADDRESS pattern; on failure the email turns red via
        // showErrorText and no billing work starts. The email is saved before the services check,
        // so it is stored even when billing cannot go ahead.
        if (isEmailValid(mBinding.editTextEmail.text.toString())) {
            mSettings?.saveUserEmail(mBinding.editTextEmail.text.toString())
            if (BillingServicesUtil.isGmsAvailable(context)) {
                onStartConnection()
            } else
                context?.let { ToastCompat.makeText(it, "No GMS or HMS services installed on phone", Toast.LENGTH_SHORT).show() }
        } else {
            val textError = resources.getString(R.string.text_error_email)
            showErrorText(textError)
        }
    }

    private fun isEmailValid(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Queries the tariff's productId as a subscription; the callback must report OK with at least
     * one result before makePurchase runs, and only the first SkuDetails is used. An empty list or
     * a non-OK code instead shows a toast with the code and launches no flow.
     */
    private fun onStartPurchase() {
        Timber.i("onStartPurchase")
        mSettings?.saveUserEmail(mBinding.editTextEmail.text.toString())
        // Query available sku
        val productId = mBinding.model?.productId
        productId?.let {
            Timber.i("Product id: %s", productId)
            val skuList = arrayListOf(productId)
            val skuDetailsParams = SkuDetailsParams
                .newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.SUBS)
                .build()
            mBillingClient.querySkuDetailsAsync(skuDetailsParams) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                    // Stored before the flow starts so onPurchasesUpdated and sendAnalytic can
                    // read it when the result comes back.
                    mSkuDetails = skuDetailsList[0]
                    makePurchase(skuDetailsList[0])
                    context?.let {
                        AppsFlyerEventHelper.clickPayOption(it, mSkuDetails.price, mSkuDetails.title, mSkuDetails.title, mSkuDetails.priceCurrencyCode)
                    }
                } else {
                    context?.let { ToastCompat.makeText(it, "Google IAP Error: ${billingResult.responseCode}", Toast.LENGTH_LONG).show() }
                }
            }
        }
    }

    /**
     * The launch result is only logged; the outcome of the flow itself arrives in
     * onPurchasesUpdated.
     */
    private fun makePurchase(skuDetails: SkuDetails) {
        Timber.i("makePurchase: %s", skuDetails)
        val flowParams = BillingFlowParams
            .newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        activity?.let {
            val responseCode = mBillingClient.launchBillingFlow(it, flowParams)
            Timber.d("makePurchase response code: %s", responseCode.toString())
        }
    }

    /**
     * Used for an invalid email; the next edit in the email field restores black colours and the
     * default description.
     */
    private fun showErrorText(textError: String?) {
        mBinding.textDescription.text = textError
        context?.let {
            mBinding.textDescription.setTextColor(ContextCompat.getColor(it, R.color.colorRed))
            mBinding.editTextEmail.setTextColor(ContextCompat.getColor(it, R.color.colorRed))
        }
    }

    /**
     * Setting this fragment as listener is what routes purchase results to onPurchasesUpdated;
     * pending purchases are enabled on the builder.
     */
    private fun initBillingClient() {
        context?.let {
            mBillingClient = BillingClient
                .newBuilder(it)
                .enablePendingPurchases()
                .setListener(this)
                .build()
        }
    }

    /**
     * Maps known response codes to toasts; ERROR uses a string resource while the others use fixed
     * English text, and any code not listed falls to the generic message showing the number.
     */
    private fun billingErrorHandler(error: Int?) {
        when (error) {
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                context?.let { ToastCompat.makeText(it, "Billing unavailable", Toast.LENGTH_LONG).show() }
            }
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                context?.let { ToastCompat.makeText(it, "Billing not supported", Toast.LENGTH_LONG).show() }
            }
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                context?.let { ToastCompat.makeText(it, "Billing service unavailable", Toast.LENGTH_LONG).show() }
            }
            BillingClient.BillingResponseCode.ERROR -> {
                context?.let {
                    ToastCompat.makeText(
                        it,
                        it.getString(R.string.text_error_6),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            else ->
                context?.let { ToastCompat.makeText(it, "Billing service error: $error", Toast.LENGTH_LONG).show() }
        }
    }

    // Purchase

    private fun onStartConnection() {
        Timber.i("onStartConnection")
        // A ready client goes straight to the SKU query; otherwise the query waits until setup
        // finishes with OK. A setup failure or a disconnect hides progress without retrying, so
        // the next submit tries to connect again.
        if (!mBillingClient.isReady) {
            mBillingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        onStartPurchase()
                    } else {
                        billingErrorHandler(billingResult.responseCode)
                        hideProgress()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    hideProgress()
                }
            })
        } else {
            onStartPurchase()
        }
    }

    private fun onStopConnection() {
        mBillingClient.endConnection()
    }

    companion object {
        private const val APPS_FLYER_CONTENT_NAME = "Purchase"

        /**
         * JvmStatic lets Java callers write PurchaseFragment.newInstance() without the Companion
         * qualifier.
         */
        @JvmStatic
        fun newInstance(): PurchaseFragment = PurchaseFragment()
    }
}
