/*
 * Shows purchasable VPN tariffs as cards in a swiping pager. When the view is created it connects
 * billing, registers a connectivity receiver and attaches a network model to the binding. When the
 * receiver reports a connection and data is not yet loaded, it fetches the item list from the API,
 * collects the product ids, asks billing for their SKU details, merges those into the tariff
 * objects and then builds the pager. A failed response moves to the next domain and retries, or
 * shows a dialog once no domain is left. The model's connected and loaded flags decide whether
 * another fetch is made.
 */
package com.braralix.vpn.gui.fragments

import android.content.IntentFilter
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.android.billingclient.api.SkuDetails
import com.example.basemodule.viewmodel.NetworkConnectionViewModel
import com.braralix.openvpn.R
import com.braralix.openvpn.api.purchases.RetrofitFactory
import com.braralix.openvpn.api.purchases.pojo.VpnItem
import com.braralix.openvpn.core.VpnStatus
import com.braralix.openvpn.databinding.FragmentShopBinding
import com.braralix.openvpn.gui.view.viewpager.ScalePageTransformer
import com.braralix.openvpn.utils.UserAgentData
import com.braralix.vpn.gui.adapters.TariffsSliderAdapter
import com.braralix.vpn.managers.BillingManager
import com.braralix.vpn.managers.ItemsForPurchaseResponse
import com.braralix.vpn.recievers.NetworkChangeReceiver
import com.braralix.vpn.utils.DialogsCreator
import com.braralix.vpn.utils.DomainSelector

import io.reactivex.functions.Consumer

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import timber.log.Timber

class ShopFragment : Fragment(), NetworkChangeReceiver.NetworkChangeReceiverListener {

    lateinit var mBillingManager: BillingManager
    private lateinit var mNetworkReciever: NetworkChangeReceiver
    private lateinit var mTariffsSliderAdapter: TariffsSliderAdapter
    /**
     * Items from both API lists are appended on each successful load, and nothing here ever clears
     * the list.
     */
    var mTariffs = ArrayList<VpnItem>()
    lateinit var mBinding: FragmentShopBinding
    /**
     * Replaced with a freshly built service after the domain is switched, just before the retry.
     */
    var service = RetrofitFactory.makeRetrofitService()

    companion object {
        // Used as the assumed width on tablets, giving (340 - 254) / 2 = 43 dp of padding.
        private const val DEFAULT_MAX_PHONE_SCREEN_WIDTH = 340.0f
        private const val DEFAULT_MAX_UNSPECIFIED_WIDTH = 300.0f

        @JvmStatic
        fun newInstance() = ShopFragment()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBillingManager()
        initNetworkReciever()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the registration in initNetworkReciever; the static listener set there is not
        // cleared here.
        context?.unregisterReceiver(mNetworkReciever)
    }


    fun getDataFromApi() {
        context?.let { DomainSelector.checkTimeForBaseDomain(it) }

        // The result has the form "version (type; android; language; timezone) vpnVersion".
        val userAgent: String = UserAgentData.projectVersion() + " (" + UserAgentData.getType() + "; " + UserAgentData.getAndroidVersion() + "; " + UserAgentData.getLanguage() + "; " + UserAgentData.getTimeZone() + ") " + UserAgentData.getVpnVersion()

        // Runs on the main dispatcher, so the binding and toast calls below run on the UI thread,
        // while await suspends instead of blocking.
        GlobalScope.launch(Dispatchers.Main) {
            val deffered = service.getItems(userAgent, Locale.getDefault().country.toLowerCase(), "xml")
            try {
                val response = deffered.await()

                when {
                    response.isSuccessful -> {
                        if (response.body() != null) {

                            val skuList = ArrayList<String>()

                            // If vpn or its item list is null, this cast throws, and the outer
                            // catch marks the connection as lost. Items without a productId are
                            // still shown but are not sent to billing.
                            for (vpnItem: VpnItem in response.body()?.vpn?.vpnItems as ArrayList<VpnItem>) {
                                if (vpnItem.productId != null) {
                                    Timber.d("tarifsList: %s", vpnItem.productId)
                                    skuList.add(vpnItem.productId!!)
                                }
                                mTariffs.add(vpnItem)
                            }
                            for (vpnItem: VpnItem in response.body()?.vpn_ext?.vpnExtItems as ArrayList<VpnItem>) {
                                if (vpnItem.productId != null) {
                                    Timber.d("tarifsList: %s", vpnItem.productId)
                                    skuList.add(vpnItem.productId!!)
                                }
                                mTariffs.add(vpnItem)
                            }

                            try {
                                // The result arrives later, asynchronously, through
                                // updateTariffsInfo. Only Errors are caught here; exceptions reach
                                // the outer catch.
                                mBillingManager.getSkuDetails(skuList).subscribe(Consumer<ItemsForPurchaseResponse> { updateTariffsInfo(it.skus) }, Consumer<Throwable> { Timber.e(it) })
                                mBillingManager.queryPurchases()
                            } catch (e: Error) {
                                Timber.e(e)
                            }
                        }
                    }

                    // Each failed response advances to the next domain and calls this method
                    // again, which launches a new coroutine. When no domain is left, the dialog
                    // offers getDataFromApi as its retry action. The flag and toast below still
                    // run after the retry has started.
                    !response.isSuccessful -> {
                        if (context != null) {
                            if (DomainSelector.setNextDomain(context!!)) {
                                service = RetrofitFactory.makeRetrofitService()
                                getDataFromApi()
                            } else {
                                DialogsCreator.createUnresolvedHostNameError(context!!, ::getDataFromApi)
                            }
                        }
                        mBinding.networkConnectionModel!!.isConnected().set(false)
                        if (context != null) {
                            Toast.makeText(context, getString(R.string.text_error_invalid_api_response), Toast.LENGTH_LONG).show()
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception from the request, from await or from the casts above lands here,
                // for example when the host cannot be reached.
                mBinding.networkConnectionModel!!.isConnected().set(false)
                Timber.d("exeption: %s", e.toString())
                VpnStatus.logError(e.toString())
                if(context != null) {
                    Toast.makeText(context, getString(R.string.text_error_invalid_api_response), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun setupBillingManager() {
        mBillingManager = BillingManager(activity!!)
        mBillingManager.connect()
    }

    /**
     * Copies the billing title, price and currency onto every tariff whose productId matches a
     * SKU, comparing each SKU with each tariff.
     */
    fun updateTariffsInfo(skuDetailsList: List<SkuDetails>?) {
        Timber.i("updateTariffsInfo")
        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
            skuDetailsList.forEach { skuDetails ->
                Timber.d("SKU: %s", skuDetails.toString())
                mTariffs.forEach { tariff ->
                    if (tariff.productId!! == skuDetails.sku) {
                        tariff.sku.title = skuDetails.title
                        tariff.sku.description = skuDetails.description
                        tariff.sku.price = skuDetails.price
                        tariff.sku.price_amount_micros = skuDetails.priceAmountMicros
                        tariff.sku.price_currency_code = skuDetails.priceCurrencyCode
                        tariff.productId = skuDetails.sku
                    }
                }
            }
        } else {
            Timber.e("List of SkuDetails is empty")
        }
        // The loaded flag is set even when no details came back, so later connectivity changes do
        // not trigger another fetch.
        mBinding.networkConnectionModel!!.isDataLoaded().set(true)
        initTariffsSliderAdapter()

    }

    private fun initTariffsSliderAdapter() {
        // Builds a new adapter on each call over the shared mTariffs list. Throws if the fragment
        // has lost its context.
        mTariffsSliderAdapter = TariffsSliderAdapter(mTariffs, context!!)
        mBinding.viewPagerTariffs.adapter = mTariffsSliderAdapter
        mBinding.progressBar.visibility = View.GONE
        mBinding.viewPagerTariffs.pageMargin = 0

        setPaddingBetweenCards()

        mBinding.viewPagerTariffs.setPageTransformer(false, ScalePageTransformer())
        // Opens on the page the adapter reports as profitableTariff rather than on the first page.
        mBinding.viewPagerTariffs.currentItem = mTariffsSliderAdapter.profitableTariff

    }


    /**
     * Converts the screen width to dp, computes a side padding and converts it back. For example,
     * 1080 px at density 3 gives 360 dp, so (360 - 254) / 2 = 53 dp, which is 159 px on each side.
     */
    private fun setPaddingBetweenCards() {
        val display = activity?.windowManager?.defaultDisplay
        val displaySize = Point()
        display?.getSize(displaySize)

        // Throws explicitly when the fragment is detached and has no display metrics.
        val displayWidthDp = displaySize.x / (context?.resources?.displayMetrics?.density
                ?: throw  NullPointerException())
        val paddingDp = getCorrectPadding(displayWidthDp)
        Timber.i("paddingDp = $paddingDp")
        val paddingPx = paddingDp * (context?.resources?.displayMetrics?.density
                ?: throw  NullPointerException())
        mBinding.viewPagerTariffs.setPadding(paddingPx.toInt(), 0, paddingPx.toInt(), 0)
    }

    private fun getCorrectPadding(displayWidthDp: Float): Float {
        // Both flags come from boolean resources, so their values depend on the device's resource
        // qualifiers.
        val isTablet = resources.getBoolean(R.bool.isTablet)
        val isUnspecifiedWidth = resources.getBoolean(R.bool.isUnspecifiedWidth)
        var widthDp = displayWidthDp
        Timber.i("isTablet: $isTablet, isUnspecifiedWidth: $isUnspecifiedWidth")
        if (isTablet) {
            // tablets use a fixed padding or a fixed container width instead of the real display width
            if (isUnspecifiedWidth) {
                return 242f
            }
            widthDp = DEFAULT_MAX_PHONE_SCREEN_WIDTH
        }
        // Splits the width left over after 254 dp evenly between the two sides. A width below 254
        // dp gives a negative padding.
        return (widthDp - 254) / 2
    }


    /**
     * Has to run before any call to onNetworkConnectionChanged or getDataFromApi, because both use
     * the model created here with a non-null assertion.
     */
    private fun initNetworkReciever() {
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        mNetworkReciever = NetworkChangeReceiver()
        context?.registerReceiver(mNetworkReciever, intentFilter)
        NetworkChangeReceiver.setNetworkChangeReceiverListener(this)
        mBinding.networkConnectionModel = NetworkConnectionViewModel()
    }

    /**
     * Loading is started only on a transition to connected while no data has been loaded, so a
     * reconnect after a successful load does not fetch again.
     */
    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        mBinding.networkConnectionModel!!.isConnected().set(isConnected)
        if (isConnected) {
            if (!mBinding.networkConnectionModel!!.isDataLoaded().get()) {
                getDataFromApi()
            }
        }
    }
}
