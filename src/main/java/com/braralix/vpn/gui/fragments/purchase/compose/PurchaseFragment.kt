/*
 * Control moves through the fragment like this. onCreate wires the view model's LiveData and hands
 * it the tariff. The Compose screen calls onSubscribe with the e-mail. onSubscribe reuses or
 * builds the BillingClient, connects it, and moves to queryProduct, then to launchPurchase on the
 * UI thread. Play answers in onPurchasesUpdated, which passes the last purchase to the view model
 * and acknowledges it; the code that comes back reaches handleNewCode through the newCode
 * observer. mBillingClient and mProductDetails are shared between these callbacks. Every failure
 * goes through onBillingFailed, which posts its UI work with runOnUiThread.
 */
package com.braralix.vpn.gui.fragments.purchase.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.braralix.vpn.R
import com.braralix.vpn.billing.model.VpnItem
import com.braralix.vpn.core.extensions.observe
import com.braralix.vpn.core.extensions.showDialogSafely
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getAccount
import com.braralix.vpn.databinding.viewmodels.purchase.CodeModel
import com.braralix.vpn.gui.activity.purchase.PurchaseActivity
import com.braralix.vpn.gui.views.dialogs.WarningDialog
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppRestart
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.utils.GlobalScaleVIew
import com.braralix.vpn.utils.NewLogHandler
import com.braralix.vpn.utils.isTv
import com.braralix.vpn.viewmodel.purchase.PurchaseViewModel
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import me.drakeet.support.toast.ToastCompat
import timber.log.Timber

/**
 * Buys the tariff that the shop put into the activity's intent: the user gives an e-mail, Play
 * Billing runs the subscription flow, and the purchase is sent to the backend, which answers with
 * an activation code. The code is then checked like an entered one.
 */
@AndroidEntryPoint
class PurchaseFragment : Hilt_PurchaseFragment(), PurchasesUpdatedListener {

    /**
     * lateinit and assigned in onCreate, so the billing callbacks and the Compose screen may use
     * it only after onCreate has run.
     */
    private lateinit var mPurchaseViewModel: PurchaseViewModel
    /**
     * Built on the first onSubscribe and reused by later taps; onDestroy ends its connection and
     * clears it.
     */
    private var mBillingClient: BillingClient? = null
    /**
     * Set only after a product query succeeds; onPurchasesUpdated builds the SKU JSON only while
     * this is non-null.
     */
    private var mProductDetails: ProductDetails? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observers are registered before setVpnItem, so anything posted in response to the
        // tariff is already observed.
        mPurchaseViewModel = ViewModelProvider(this, viewModelFactory)[PurchaseViewModel::class.java].apply {
            observe(newCode, ::handleNewCode)
            observe(progressShown, ::renderProgress)
            observe(error, ::renderError)
            observe(showCheckEmailDialog) { showCheckEmailDialog() }
        }
        // When the activity or the extra is missing, the item is set to null; a later queryProduct
        // then finds no product id and reports ITEM_UNAVAILABLE.
        mPurchaseViewModel.setVpnItem(
            activity?.intent?.let { IntentCompat.getParcelableExtra(it, PurchaseActivity.EXTRA_TARIFF, VpnItem::class.java) }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is tied to the view lifecycle, so it is disposed when the view is
        // destroyed and does not live on while the fragment sits in the back stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            val topPadding = with(LocalDensity.current) {
                WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
            }
            val bottomPadding = with(LocalDensity.current) {
                WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
            }
            GlobalScaleVIew {
                // On TV the screen gets 16dp rounded corners and on phones square ones; the
                // system-bar padding keeps content clear of the status and navigation bars, and
                // the Scaffold's own padding argument is ignored.
                Scaffold(
                    modifier = Modifier
                        .clip(RoundedCornerShape(if (isTv()) 16.dp else 0.dp))
                        .padding(top = topPadding, bottom = bottomPadding),
                    containerColor = colorResource(id = R.color.windowBackground),
                    contentColor = Color.White,
                ) { _ ->
                    PurchaseScreen(
                        onClose = ::openMainScreen,
                        onBack = { activity?.onBackPressed() },
                        onSubscribe = ::onSubscribe,
                        subRetryFlow = mPurchaseViewModel.retryAttempt,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports a screen view each time the view is created, so returning from the back stack
        // counts again.
        AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME)
    }

    /**
     * Ending the connection here releases the Play service binding; clearing the field keeps an
     * ended client from being reused.
     */
    override fun onDestroy() {
        mBillingClient?.endConnection()
        mBillingClient = null
        super.onDestroy()
    }

    // region Billing

    private fun onSubscribe(email: String) {
        // Without a context the tap does nothing, and no progress is shown.
        val context = context ?: return
        // The e-mail is saved before billing starts; if Settings or the account is unavailable,
        // the save is skipped and the purchase still goes on.
        Settings.from(context)?.getAccount()?.userMail = email
        // This fragment is the purchase listener, so results come to onPurchasesUpdated; pending
        // purchases are enabled for one-time products.
        val client = mBillingClient ?: BillingClient.newBuilder(context)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .setListener(this)
            .build()
            .also { mBillingClient = it }
        showProgress()
        // A client that is already connected from an earlier tap goes straight to the product
        // query.
        if (client.isReady) {
            queryProduct(client)
            return
        }
        // Otherwise it connects first; an OK setup continues to the query, and any other code ends
        // in onBillingFailed.
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryProduct(client)
                } else {
                    onBillingFailed(billingResult.responseCode)
                }
            }

            // A lost connection only hides progress; nothing reconnects until the user taps
            // subscribe again.
            override fun onBillingServiceDisconnected() {
                activity?.runOnUiThread { hideProgress() }
            }
        })
    }

    private fun queryProduct(client: BillingClient) {
        // The product id comes from the tariff given in onCreate; a null or empty id is reported
        // as ITEM_UNAVAILABLE without querying Play.
        val productId = mPurchaseViewModel.vpnItem.value?.productId
        if (productId.isNullOrEmpty()) {
            onBillingFailed(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
            return
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            ).build()
        // Only the first returned product is used. An OK answer with an empty list still fails,
        // and it passes the OK code on, so the toast reads "Billing service error: " followed by
        // that code.
        client.queryProductDetailsAsync(params) { billingResult, details ->
            val product = details.firstOrNull()
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || product == null) {
                onBillingFailed(billingResult.responseCode)
                return@queryProductDetailsAsync
            }
            mProductDetails = product
            // The billing flow needs an activity and is started on the UI thread; the details are
            // kept for onPurchasesUpdated.
            activity?.runOnUiThread { launchPurchase(client, product) }
        }
    }

    private fun launchPurchase(client: BillingClient, product: ProductDetails) {
        // If the fragment is detached, the flow is not started.
        val activity = activity ?: return
        // The first subscription offer is taken; with no offers an empty token is passed.
        val offerToken = product.subscriptionOfferDetails?.firstOrNull()?.offerToken.orEmpty()
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(product)
                        .setOfferToken(offerToken)
                        .build()
                )
            ).build()
        // The result only says whether the flow started; the purchase arrives in onPurchasesUpdated.
        val result = client.launchBillingFlow(activity, flowParams)
        // A flow that fails to start is reported at once; once it has started, the outcome comes
        // only through onPurchasesUpdated.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            onBillingFailed(result.responseCode)
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Timber.i("onPurchasesUpdated: %s", billingResult.responseCode)
        // Any non-OK code, including a user cancel, goes to onBillingFailed, which hides progress
        // and shows a toast for everything except a cancel.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            onBillingFailed(billingResult.responseCode)
            return
        }
        // Only the last purchase in the list is used; a null or empty list returns with nothing
        // sent.
        val purchase = purchases?.lastOrNull() ?: return
        // skuJson is null when no product was queried in this fragment; otherwise it is the Gson
        // form of the tariff's sku.
        val skuJson = mProductDetails?.let { Gson().toJson(mPurchaseViewModel.vpnItem.value?.sku) }
        // The backend gets the purchase's original JSON and signature; the code it returns comes
        // back through newCode to handleNewCode.
        mPurchaseViewModel.obtainNewCode(purchase.originalJson, purchase.signature, skuJson)
        // Play refunds purchases that are never acknowledged.
        mBillingClient?.acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        ) { Timber.i("acknowledgePurchase: %s", it.responseCode) }
    }

    /** No purchase was made: the store was unavailable, the item unknown or the user cancelled. */
    private fun onBillingFailed(responseCode: Int) {
        // The code is logged first, on whatever thread Play used, before the UI work is posted.
        NewLogHandler.write("Purchase: billing answered $responseCode")
        activity?.runOnUiThread {
            hideProgress()
            // A cancel only clears the progress, so backing out of the Play sheet shows no error.
            if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) return@runOnUiThread
            // For example, SERVICE_UNAVAILABLE gives "Billing service unavailable", and
            // ITEM_UNAVAILABLE from queryProduct falls to the else branch and includes its number.
            val message = when (responseCode) {
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "Billing unavailable"
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "Billing not supported"
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "Billing service unavailable"
                BillingClient.BillingResponseCode.ERROR -> getString(R.string.text_error_6)
                else -> "Billing service error: $responseCode"
            }
            context?.let { ToastCompat.makeText(it, message, Toast.LENGTH_LONG).show() }
        }
    }

    // endregion

    private fun handleNewCode(code: CodeModel?) {
        // A null code is ignored.
        code ?: return
        // The code is stored as the entered code before either branch, so both paths can use it.
        mViewModel.updateEnteredActivationCode(code)
        // With an active session the bought code is only kept; otherwise it is checked and used.
        if (Settings.from(requireContext())?.getAccess()?.hasAccess == true) {
            context?.let { ToastCompat.makeText(it, getString(R.string.text_success_bought_code), Toast.LENGTH_LONG).show() }
            activity?.finish()
        } else {
            mViewModel.authorize(codeModel = code)
        }
    }

    private fun showCheckEmailDialog() {
        // A detached fragment cannot show a dialog, so the event is dropped.
        if (!isAdded) return
        WarningDialog().apply {
            title = getString(R.string.payment_restore_error_title)
            description = getString(R.string.payment_restore_check_email_desc)
            positiveText = getString(R.string.payment_restore_btn_close)
            // The empty negative text leaves the dialog with only its close action.
            negativeText = ""
            infoState = mViewModel.infoState
        }.also { showDialogSafely(it, "purchaseCheckEmail") }
    }

    private fun openMainScreen() {
        // Goes through AppRestart rather than finishing this activity, and is reached from the
        // close button and from codeEntrySuccess.
        AppRestart.toMain(context)
    }

    override fun codeEntrySuccess() {
        openMainScreen()
    }

    override fun renderInfo(info: String?) {
        Timber.i(info)
    }

    /**
     * Null or empty errors are ignored; other errors show a short toast while a context exists.
     */
    override fun renderError(error: String?) {
        if (error.isNullOrEmpty()) return
        context?.let { ToastCompat.makeText(it, error, Toast.LENGTH_SHORT).show() }
    }

    companion object {
        /**
         * Screen name sent to AppsFlyer in onViewCreated.
         */
        private const val APPS_FLYER_CONTENT_NAME = "Purchase"

        @JvmStatic
        fun newInstance(): PurchaseFragment = PurchaseFragment()
    }
}
