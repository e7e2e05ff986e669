/*
 * Backs the shop screen. It loads the tariff list from the billing backend, fills each item with
 * store details from the billing manager, and publishes the result, errors and a loading flag to
 * the UI. `setupBillingManager` must run with an Activity before `loadTariffsItems`; otherwise the
 * load only reports that billing is unavailable. `subscribe` and `unsubscribe` are a pair: they
 * register and release the network receiver and the EventBus subscription that feed
 * `networkConnection` and `isGmsUnavailable`. A debounced location lookup stores the user's
 * country in settings and in `userLocation`.
 */
package com.braralix.vpn.viewmodel.shop

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braralix.vpn.R
import com.braralix.vpn.billing.BillingManager
import com.braralix.vpn.billing.gms.GMSBillingManager
import com.braralix.vpn.billing.model.Sku
import com.braralix.vpn.billing.model.VpnItem
import com.braralix.vpn.billing.model.zerolevel.AdditionalInfo
import com.braralix.vpn.billing.model.zerolevel.Banner
import com.braralix.vpn.billing.model.zerolevel.Price
import com.braralix.vpn.data.repository.billing.BillingApiRepository
import com.braralix.vpn.data.repository.network.NetworkInfoRepository
import com.braralix.vpn.data.repository.settings.getAccount
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.data.repository.settings.getUi
import com.braralix.vpn.domain.network.UserLocation
import com.braralix.vpn.eventbus.BillingErrorEvent
import com.braralix.vpn.recievers.NetworkReceiver
import com.braralix.vpn.rx.RetryPolicies
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppLanguage
import com.braralix.vpn.utils.billing.BillingServicesUtil
import com.braralix.vpn.utils.common.DebounceKey
import com.braralix.vpn.utils.common.Debouncer
import com.braralix.vpn.viewmodel.code.ApiErrorState
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class ShopViewModel @Inject constructor(
    private val billing: BillingApiRepository,
    private val networkInfo: NetworkInfoRepository,
    private val mSettings: Settings,
    private val mNetworkReceiver: NetworkReceiver,
    private val applicationContext: Context
) : ViewModel(), NetworkReceiver.NetworkChangeReceiverListener {
    /**
     * Null until `setupBillingManager` runs, and stays null when GMS is absent; `loadTariffsItems`
     * checks it before any request.
     */
    private var mBillingManager: BillingManager? = null
    private val _tariffs = MutableLiveData<List<VpnItem>>()
    val tariffs: LiveData<List<VpnItem>> = _tariffs
    private val _isGMSUnavailable = MutableLiveData<Boolean>()
    val isGmsUnavailable: LiveData<Boolean> = _isGMSUnavailable
    private val _exceptions = MutableLiveData<Exception>()
    val exceptions: LiveData<Exception> = _exceptions
    /**
     * Starts as None; `onTariffsFailed` sets Tariff and `clearState` returns it to None.
     */
    private val _errorState: MutableLiveData<ApiErrorState> =
            MutableLiveData<ApiErrorState>(ApiErrorState.None)
    val errorState: LiveData<ApiErrorState> = _errorState
    private val _networkConnection = MutableLiveData<Boolean>()
    val networkConnection: LiveData<Boolean> = _networkConnection
    /**
     * Set only from a non-empty country name in `handleUserLocation`; read by
     * `checkIsUserFromRussia`.
     */
    private val userLocation: ObservableField<String> = ObservableField("")
    private val debouncer = Debouncer()

    /**
     * Starts true, so the screen shows loading until the first load finishes or fails.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * Builds a zero-price placeholder tariff with localized texts and product id "free"; the
     * currency comes from `createUnavailableList`.
     */
    private fun createTestTariff(currencyCode: String): VpnItem {
        val tariff = VpnItem()
        tariff.days = 1
        tariff.price = Price()
        val sku = Sku()
        sku.price_amount_micros = 0L
        sku.price_currency_code = currencyCode
        sku.title = applicationContext.getString(R.string.test_tariff_title)
        tariff.sku = sku
        tariff.additionalInfo = AdditionalInfo(applicationContext.getString(R.string.test_tariff_subtitle))
        tariff.title = applicationContext.getString(R.string.test_tariff_title)
        tariff.productId = "free"
        tariff.banner = Banner(applicationContext.getString(R.string.test_tariff_badge))
        return tariff
    }

    /**
     * Has the same shape as the test tariff, but is flagged `isUnavailable`, uses a fixed EUR
     * currency and literal texts, and has no banner.
     */
    private fun createUnavailableTariff(): VpnItem {
        val tariff = VpnItem()
        tariff.days = 1
        tariff.price = Price()
        tariff.isUnavailable = true
        val sku = Sku()
        sku.price_amount_micros = 0L
        sku.price_currency_code = "EUR"
        sku.title = "Unavailable"
        tariff.sku = sku
        tariff.additionalInfo = AdditionalInfo("Unavailable")
        tariff.title = "Unavailable"
        tariff.productId = "free"
        return tariff
    }

    private fun fetchUserLocation(url: String) {
        // The lookup goes through the debouncer under the `GeoIpShop` key with a 2-second delay.
        // The result is handled in `viewModelScope`, and failures are only logged.
        debouncer.debounce(DebounceKey.GeoIpShop, {
            viewModelScope.launch {
                networkInfo.fetchUserLocation(RetryPolicies.geoIp, "geo_ip")
                    .onSuccess { handleUserLocation(it) }
                    .onFailure { Timber.e(it) }
            }
        }, 2, TimeUnit.SECONDS)
    }

    /**
     * A null result is ignored. An empty list is still published but leaves the GMS-unavailable
     * flag untouched; only a non-empty list resets it to false.
     */
    private fun handleTariffs(result: List<VpnItem>?) {
        result?.let { list ->
            val items = list.toMutableList()
            if (items.size > 0) _isGMSUnavailable.value = false
            _tariffs.value = items
        }
    }

    private fun handleUserLocation(info: UserLocation) {
        // The API call is marked even when the returned country name is empty.
        mSettings.getApi().markApiCall()
        if (info.countryName.isNotEmpty()) {
            mSettings.getApi().userLocation = info.countryName
            userLocation.set(info.countryName)
        }
        Timber.i("Location: ${info.countryName}||${info.countryCode}")
    }

    private fun onTariffsFailed(error: Throwable) {
        // A message containing "-1" is treated as a disconnected billing service, as the log says.
        // The whole load is retried after 2000 ms with no retry limit, so it keeps repeating while
        // the ViewModel lives. Any other error becomes a Tariff error state.
        if (error.message?.contains("-1") == true) {
            Timber.w("Billing SERVICE_DISCONNECTED, retrying in 2s")
            viewModelScope.launch {
                kotlinx.coroutines.delay(2000)
                loadTariffsItems()
            }
        } else {
            Timber.e(error)
            _errorState.value = ApiErrorState.Tariff(error)
        }
        // Loading is cleared in both branches, including while a retry is pending.
        _isLoading.value = false
    }

    private fun subscribeToNetworkReceiver() {
        // Registered on the application context and paired with `unregisterReceiver` in
        // `unsubscribe`; the listener is kept statically on `NetworkReceiver`.
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        applicationContext.registerReceiver(mNetworkReceiver, intentFilter)
        NetworkReceiver.setNetworkChangeReceiverListener(this)
    }

    fun checkIsUserFromRussia(): Boolean {
        // Stays false until a location has been stored. It matches either the full name "Russian
        // Federation" or the code "RU".
        return userLocation.get().equals("Russian Federation") || userLocation.get().equals("RU")
    }

    fun checkLocationByIp() {
        val api = mSettings.getApi().currentApiAddress
        fetchUserLocation(api)
    }

    fun clearState() {
        _errorState.value = ApiErrorState.None
    }

    /**
     * The currency follows the app language: "ru" gives RUB, "uk" gives UAH, anything else gives
     * USD. For example, language "de" with the test tariff enabled yields a USD test tariff
     * followed by the EUR unavailable entry.
     */
    fun createUnavailableList(): MutableList<VpnItem> {
        val list = ArrayList<VpnItem>()
        val lang = AppLanguage.code()
        val currencyCode = when (lang) {
            "ru" -> "RUB"
            "uk" -> "UAH"
            else -> "USD"
        }
        if (mSettings.getAccount().testTariffEnabled) {
            list.add(createTestTariff(currencyCode))
        }
        list.add(createUnavailableTariff())
        return list
    }

    fun disableLoading() { _isLoading.value = false }
    fun enableLoading() { _isLoading.value = true }

    fun getCountry(): String {
        return mSettings.getApi().userLocation
    }

    fun getReferrer(): String {
        return mSettings.getUi().urlTags
    }

    /**
     * Without a billing manager, it flags GMS as unavailable and posts an exception but leaves the
     * loading flag unchanged.
     */
    fun loadTariffsItems() {
        if (mBillingManager == null) {
            _isGMSUnavailable.value = true
            _exceptions.value = Exception("Not initialized Billing Manager")
            return
        }
        viewModelScope.launch {
            val result = ArrayList<VpnItem>()
            val goodsResult = billing.fetchShopGoods()
            // A backend failure goes to `onTariffsFailed`, which may schedule a retry.
            goodsResult.exceptionOrNull()?.let {
                onTariffsFailed(it)
                return@launch
            }
            val goodsResponse = goodsResult.getOrThrow()
            // Product ids of all goods are collected to query their store details
            val productIds = arrayListOf<String>()
            // Items from `vpn` come first, then `vpnExt`, and null lists count as empty. Items
            // without a product id stay in the result but are not queried from the store.
            for (item in goodsResponse.vpn.orEmpty() + goodsResponse.vpnExt.orEmpty()) {
                item.productId?.let { productIds.add(it) }
                result.add(item)
            }
            // `await` suspends on the Rx result. A manager that has since become null gives an
            // empty list, which is then reported as a failure below.
            val skus: List<Sku> = try {
                mBillingManager?.getSkuDetails(productIds)?.await() ?: emptyList()
            } catch (e: Throwable) {
                onTariffsFailed(e)
                return@launch
            }
            if (skus.isEmpty()) {
                Timber.e("List of SkuDetails is empty")
                onTariffsFailed(IllegalStateException("List of SkuDetails is empty"))
                return@launch
            }
            // Each store SKU is copied onto every goods item with the same product id; items with
            // no matching SKU keep their own sku values.
            for (skuDetails in skus) {
                Timber.i("ShopViewModel: sku %s", skuDetails.toString())
                result.filter { item -> item.productId == skuDetails.productId }
                    .forEach { item ->
                        item.sku.title = skuDetails.title
                        item.sku.description = skuDetails.description
                        item.sku.price = skuDetails.price
                        item.sku.price_amount_micros = skuDetails.price_amount_micros
                        item.sku.price_currency_code = skuDetails.price_currency_code
                        item.productId = skuDetails.productId
                        item.canTrial = skuDetails.canTrial
                    }
            }
            // Items whose sku price is still null are dropped, so goods the store returned nothing
            // for disappear unless they already carried a price.
            handleTariffs(result.filter { it.sku.price != null })
            _isLoading.value = false
        }
    }

    /**
     * Delivered on the main thread, and only while `subscribe` has registered this instance with
     * EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BillingErrorEvent) {
        _isGMSUnavailable.value = true
    }

    /**
     * Called by `NetworkReceiver` through the static listener set in `subscribeToNetworkReceiver`.
     */
    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        _networkConnection.value = isConnected
    }

    /**
     * Only GMS is checked. The manager connects right away, and a failed check both clears the
     * manager and reports the exception through LiveData.
     */
    fun setupBillingManager(activity: Activity) {
        mBillingManager = if (BillingServicesUtil.isGmsAvailable(activity)) {
            GMSBillingManager(activity, false).apply { connect() }
        } else {
            null
        }
        if (mBillingManager == null) {
            _isGMSUnavailable.value = true
            _exceptions.value = Exception("No GMS or HMS services installed on phone")
        }
    }

    /**
     * EventBus registration is guarded against duplicates, but the network receiver is registered
     * on every call.
     */
    fun subscribe() {
        subscribeToNetworkReceiver()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Android's `unregisterReceiver` throws if the receiver is not registered, so this must follow
     * `subscribe`. The static listener is cleared only when it still points to this instance.
     */
    fun unsubscribe() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        applicationContext.unregisterReceiver(mNetworkReceiver)
        if (NetworkReceiver.networkChangeReceiverListener === this) {
            NetworkReceiver.setNetworkChangeReceiverListener(null)
        }
    }

}
