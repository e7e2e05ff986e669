/*
 * Shows tariff plans from ShopViewModel in a horizontally snapping carousel and turns taps on them
 * into web shop, demo or feedback links. onCreate registers the LiveData handlers and sets up
 * billing, onCreateView inflates the binding, and onViewCreated wires the list and starts the
 * location, domain and analytics calls. The view model's subscription is held only between onStart
 * and onStop. Tariff, unavailable and error results all pass through one shared adapter, whose
 * emptiness decides whether a connection change triggers a load.
 */
package com.braralix.vpn.gui.fragments.shop

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.braralix.openvpn.R
import com.braralix.openvpn.api.purchases.pojo.VpnItem
import com.braralix.openvpn.databinding.FragmentShopBinding
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.core.extensions.observe
import com.braralix.vpn.core.extensions.openWebLinkByCustomTabs
import com.braralix.vpn.core.platform.fragment.BaseFragment
import com.braralix.vpn.gui.adapters.TariffsRvAdapter
import com.braralix.vpn.gui.adapters.manager.ScaleLinearLayoutManager
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.ToastHelper
import com.braralix.vpn.utils.common.DialogErrorType
import com.braralix.vpn.utils.common.DialogsCreator
import com.braralix.vpn.utils.getBaseUrlWithLocale
import com.braralix.vpn.viewmodel.code.ApiErrorState
import com.braralix.vpn.viewmodel.shop.ShopViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.drakeet.support.toast.ToastCompat

import timber.log.Timber

class ShopFragment : BaseFragment() {


    /**
     * Assigned in onCreate, before any handler or view callback can use it.
     */
    private lateinit var mViewModel: ShopViewModel

    /**
     * Created on first use and kept for the fragment's whole lifetime, so its items outlive a
     * recreated view; handleConnection checks whether it is empty before loading.
     */
    private val mTariffsAdapter by lazy {
        TariffsRvAdapter()
    }

    /**
     * Supplies the site base URLs, read by key when an item or the buy button is tapped.
     */
    private val config: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()



    /**
     * Assigned in onCreateView; the handlers and delayed scroll callbacks that touch it assume the
     * view already exists.
     */
    private lateinit var mBinding: FragmentShopBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getAppComponent().inject(this)

        // Scoped to this fragment, so the same view model and its LiveData survive configuration
        // changes of the fragment.
        mViewModel = ViewModelProviders.of(this, getViewModelFactory())[ShopViewModel::class.java]

        // Each stream is bound with the fragment as lifecycle owner.
        observe(this, mViewModel.tariffs, ::handleTariffs)
        observe(this, mViewModel.exceptions, ::handleExceptions)
        observe(this, mViewModel.networkConnection, ::handleConnection)
        observe(this, mViewModel.isGmsUnavailable, ::handleGmsUnavailable)
        observe(this, mViewModel.isAPIUnavailable, ::handleApiUnavailable)
        observe(this, mViewModel.errorState, ::handleErrorState)

        mViewModel.apply {
            // Billing setup needs the hosting activity, so this must run after the fragment is
            // attached.
            setupBillingManager(requireActivity())
        }
    }

    /**
     * Only a true value acts; false or null leaves the current list untouched. The list is
     * replaced with the view model's placeholder items, then scrolled to the last position.
     */
    private fun handleGmsUnavailable(value: Boolean?) {
        if (value == true) {
            mTariffsAdapter.clearAndAddAll(mViewModel.createUnavailableList())
            // The 300 ms delay gives the RecyclerView time to lay out the new items before
            // scrolling. The no-argument Handler uses the current thread's looper, here the main
            // thread.
            Handler().postDelayed({
                mBinding.tariffsList.smoothScrollToPosition(mTariffsAdapter.lastPosition)
            }, 300)
        }
    }

    private fun handleApiUnavailable(value: Boolean?) {
        if (value == true) {
            mTariffsAdapter.clearAndAddAll(mViewModel.createUnavailableApiList())
            Handler().postDelayed({
                mBinding.tariffsList.smoothScrollToPosition(mTariffsAdapter.lastPosition)
            }, 300)
        }
    }

    /**
     * Only Tariff errors are handled. The exception type picks the first line of the dialog: DNS
     * failure, timeout, refused connection, SSL failure, or any other error. Only the SSL and
     * fallback messages include the exception's own message as a format argument.
     */
    private fun handleErrorState(state: ApiErrorState) {
        if (state is ApiErrorState.Tariff) {
            val error = state.error
            when (error) {
                is UnknownHostException -> {
                    showApiError(DialogErrorType.Tariff, getString(R.string.text_error_dns))
                }
                is SocketTimeoutException -> {
                    showApiError(DialogErrorType.Tariff, getString(R.string.text_error_timeout))
                }
                is ConnectException -> {
                    showApiError(DialogErrorType.Tariff, getString(R.string.text_error_reset))
                }
                is SSLException -> {
                    showApiError(DialogErrorType.Tariff, getString(R.string.text_error_socket, error.message))
                }
                else -> {
                    showApiError(DialogErrorType.Tariff, getString(R.string.text_error_http, error.message))
                }
            }
            // Runs after the dialog is shown for every Tariff error, whichever branch was taken.
            mViewModel.clearState()
        }
    }

    /**
     * The fourth argument is passed as an empty string; the trailing lambda is the dialog's
     * contact-support action.
     */
    private fun showApiError(type: DialogErrorType, firstLine: String) {
        DialogsCreator.createApiErrorDialog(requireContext(), firstLine, type, "") {
            onContactSupport()
        }.show()
    }

    /**
     * If the fragment has no activity the intent is silently dropped; if no app handles the view
     * intent, a long toast is shown instead.
     */
    private fun onContactSupport() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = getFeedbackUri()
        }
        try {
            activity?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastCompat.makeText(requireContext(),
                    "No application can handle this request."
                            + " Please install a webbrowser", Toast.LENGTH_LONG).show()
            e.printStackTrace()
        }
    }

    /**
     * Built as base URL with locale, then "/feedback", then the URL tags. If either the settings
     * object or its prefUrlTags is null, the string template renders the literal text null.
     */
    private fun getFeedbackUri(): Uri {
        val settings = Settings.from(requireContext())
        return Uri.parse("${mViewModel.siteDomains.getBaseUrlWithLocale()}/feedback${settings?.prefUrlTags}")
    }

    /**
     * Paired with unsubscribe in onStop; an IllegalArgumentException from either call is only
     * logged.
     */
    override fun onStart() {
        super.onStart()
        try {
            mViewModel.subscribe()
        } catch (ex: IllegalArgumentException) {
            Timber.e(ex)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop, container, false)
        return mBinding.root
    }

    /**
     * The list and its adapter are wired before the location check, domain fetch and scroll
     * tracking start.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeView()
        checkClientCountry()
        mViewModel.getSiteDomains()
        sendTariffPlanViewAppsFlyerEvent()
        AppsFlyerEventHelper.onScreenView(requireContext(), APPS_FLYER_CONTENT_NAME)
    }

    override fun onStop() {
        try {
            mViewModel.unsubscribe()
        } catch (ex: IllegalArgumentException) {
            Timber.e(ex)
        }
        super.onStop()
    }

    /**
     * Hands the binding's progress bar to BaseFragment as this screen's progress view.
     */
    override fun progressView() = mBinding.progressBar

    /**
     * A null value counts as disconnected. Connected with an empty list shows progress and loads
     * tariffs. Disconnected with an empty list shows the lost-connection text. A non-empty list
     * hides the text and does not reload.
     */
    private fun handleConnection(isConnected: Boolean?) {
        val isUpdateNeeded = isConnected == true && mTariffsAdapter.isEmpty()
        val isNeedToShowNoNetwork = isConnected != true && mTariffsAdapter.isEmpty()

        if (isUpdateNeeded) {
            showProgress()
            mViewModel.loadTariffsItems()
        }
        mBinding.textViewLostConnection.visibility = if (isNeedToShowNoNetwork) View.VISIBLE else View.GONE
    }

    /**
     * The list is scrolled toward the adapter's profitable tariff 300 ms after the update; any
     * exception from that lookup or scroll is ignored.
     */
    private fun handleTariffs(tariffs: List<VpnItem>?) {
        hideProgress()
        mTariffsAdapter.clearAndAddAll(tariffs)
        Handler().postDelayed({
            try {
                mBinding.tariffsList.smoothScrollToPosition(mTariffsAdapter.getProfitableTariffPosition())
            } catch (exception: Exception) {

            }
        }, 300)
    }

    private fun initializeView() {
        // The unavailable layout is optional in the binding, so the listener is set only when it
        // exists.
        mBinding.unavailable?.buttonBuyTariff?.setOnClickListener {
            try {
                val settings = Settings.from(requireContext())
                val prefUrlTags = settings?.prefUrlTags
                // The config value is joined directly with "order/vpn/" and the tags, so the order
                // path is only well formed when that value ends with a slash.
                val intentUrl = Intent(Intent.ACTION_VIEW, Uri.parse("${config.getString("remote_siteURL_android")}order/vpn/$prefUrlTags"))
                ContextCompat.startActivity(requireContext(), intentUrl, Bundle.EMPTY)
            } catch (e: ActivityNotFoundException) {
                ToastCompat.makeText(requireContext(),
                        "No application can handle this request."
                                + " Please install a webbrowser", Toast.LENGTH_LONG).show()
                e.printStackTrace()
            }
        }

        val settings = Settings.from(requireContext())
        val prefUrlTags = settings?.prefUrlTags
        // The first matching branch wins, so an item priced in RUB opens the policy dialog even
        // when it is also free or unavailable. A null item matches no branch and the tap does
        // nothing.
        mTariffsAdapter.setOnItemClickListener {
            when {
                it?.sku?.price_currency_code == "RUB" -> createAlertDialog()
                it?.isUnavailable == true -> {
                    openWebLinkByCustomTabs(requireContext(), "${config.getString("remote_siteURL_android")}order/vpn/${prefUrlTags}", getString(R.string.error_dont_found_browser))
                }
                it?.isFree == true -> {
                    openWebLinkByCustomTabs(requireContext(), "${config.getString("remote_siteURL_android")}demo/${prefUrlTags}", getString(R.string.error_dont_found_browser))
                }
                // Paid items log an add-to-cart event, clear the tracked toasts, and open the
                // order page from the "remote_siteURL" key, which differs from the key used by the
                // branches above.
                it != null -> {
                    AppsFlyerEventHelper.addProductToTheCard(requireActivity(), it.sku.price, it.sku.title, it.sku.productId, it.sku.price_currency_code)
                    ToastHelper.killAllToasts()
                    try {
                        val intentUrl = Intent(Intent.ACTION_VIEW, Uri.parse("${config.getString("remote_siteURL")}order/vpn/$prefUrlTags"))
                        ContextCompat.startActivity(requireContext(), intentUrl, Bundle.EMPTY)
                    } catch (e: ActivityNotFoundException) {
                        ToastCompat.makeText(requireContext(),
                                "No application can handle this request."
                                        + " Please install a webbrowser", Toast.LENGTH_LONG).show()
                        e.printStackTrace()
                    }
                }
            }
        }

        // The scaling horizontal manager together with PagerSnapHelper makes the list settle on a
        // single tariff after each fling.
        mBinding.tariffsList.layoutManager = ScaleLinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        mBinding.tariffsList.adapter = mTariffsAdapter

        PagerSnapHelper().attachToRecyclerView(mBinding.tariffsList)
    }


    private fun checkClientCountry() {
        mViewModel.checkLocationByIp()
    }

    /**
     * Null exceptions are ignored. Each toast is registered with ToastHelper so that killAllToasts
     * can cancel it later.
     */
    private fun handleExceptions(exception: Exception?) {
        exception?.let {
            ToastHelper.addToast(Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).also {
                it.show()
            })
        }
    }

    /**
     * Uses the view model's locale-aware domain rather than the remote config URL. With no
     * activity attached it returns without opening anything, and any exception is printed rather
     * than thrown.
     */
    protected fun onOpenWebShop() {
        ToastHelper.killAllToasts()
        try {
            val intentUrl = Intent(Intent.ACTION_VIEW)
            val settings = Settings.from(requireContext())
            val prefUrlTags = settings?.prefUrlTags
            intentUrl.data = Uri.parse("${mViewModel.siteDomains.getBaseUrlWithLocale()}/order/vpn/$prefUrlTags")
            activity?.startActivity(intentUrl) ?: return
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Without a context the builder stays null and no dialog is shown. The dialog cannot be
     * cancelled by back or outside taps, so only the go-to-site button, which opens the web shop,
     * or the cancel button closes it.
     */
    private fun createAlertDialog() {
        var dialog: AlertDialog?
        val builder: AlertDialog.Builder? = if (context == null) {
            null
        } else {
            AlertDialog.Builder(context!!)
        }
        if (builder != null) {
            builder.setTitle(getString(R.string.text_google_policy))
        }
        if (builder != null) {
            builder.setMessage(getString(R.string.text_google_policy_desc))
        }
        if (builder != null) {
            builder.setPositiveButton(getString(R.string.text_go_to_site)) { dialog, which -> onOpenWebShop() }
        }
        if (builder != null) {
            builder.setNeutralButton(de.blinkt.openvpn.R.string.cancel) { dialog, which -> }
        }

        dialog = builder?.create()
        dialog?.setCancelable(false)
        dialog?.show()
    }

    companion object {

        private const val APPS_FLYER_CONTENT_NAME = "Tariff plan list"
        /**
         * Matches the value RecyclerView returns when no item is completely visible.
         */
        private const val NEGATIVE_ITEM_POSITION = -1
        /**
         * Starting value of the last reported position, meaning no view event has been sent yet.
         */
        private const val ITEM_EVENT_ALREADY_SEND = -1

        @JvmStatic
        fun newInstance(): ShopFragment {
            return ShopFragment()
        }
    }

    // Reports a tariff view once the same item stays fully visible for 1.5 seconds
    private fun sendTariffPlanViewAppsFlyerEvent() {
        // Captured by the scroll listener, it keeps the last reported position so that resting on
        // one item sends a single event. Moving to another item and back sends the event again.
        var isItemEventAlreadySend = ITEM_EVENT_ALREADY_SEND
        mBinding.tariffsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // Every onScrolled call starts its own coroutine, which samples the position,
                // waits and samples again. For example, if the user stops on item 2, coroutines
                // started mid-scroll see different positions and skip. The first one that sees 2
                // both times reports it, and the rest find 2 already recorded.
                lifecycleScope.launch {
                    val prevLastCompletelyVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                    delay(1500)
                    val lastCompletelyVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                    if (prevLastCompletelyVisibleItemPosition == lastCompletelyVisibleItemPosition
                            && lastCompletelyVisibleItemPosition != NEGATIVE_ITEM_POSITION
                            && (isItemEventAlreadySend != lastCompletelyVisibleItemPosition)) {
                        isItemEventAlreadySend = lastCompletelyVisibleItemPosition
                        // The adapter position is used as an index into the view model's tariff
                        // list; a null list makes every reported field null.
                        val viewedItem = mViewModel.tariffs.value?.get(lastCompletelyVisibleItemPosition)
                        AppsFlyerEventHelper.onTariffPlanView(
                                requireActivity(),
                                viewedItem?.sku?.price,
                                viewedItem?.title,
                                viewedItem?.productId,
                                viewedItem?.sku?.price_currency_code
                        )
                    }
                }
            }
        })
    }

}
