/*
 * Backs the connection settings screen by following the VPN client's state flow and updating the
 * shared SettingsConnectionModel on each connect or disconnect. On connect it starts a 500 ms
 * elapsed-time ticker, loads the selected server's country and city and refreshes the public IP;
 * on disconnect it stops the ticker and clears the repositories' pending requests. IP lookups go
 * from onFetchIpAddress, which marks the model as checking, to fetchIpAddress, which runs a
 * debounced, retried geo-IP request and reports results as IpAddressEvent posts on the global
 * EventBus. startCollectState must be called for state changes to reach the model, and subscribe
 * must be called for the EventBus handlers to receive events.
 */
package com.braralix.vpn.viewmodel.settings.connection

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.basemodule.viewmodel.SettingsConnectionModel
import com.braralix.core.VpnClient
import com.braralix.openvpn.R
import com.braralix.openvpn.bus.events.DisconnectVpnEvent
import com.braralix.openvpn.bus.events.RefreshConnectionTypeEvent
import com.braralix.openvpn.until.AppUtilsImpl
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.data.repository.common.DataRepository
import com.braralix.vpn.data.repository.inner.InnerDataRepository
import com.braralix.vpn.eventbus.DifferentLocationEvent
import com.braralix.vpn.eventbus.IpAddressChangedEvent
import com.braralix.vpn.eventbus.IpAddressEvent
import com.braralix.vpn.eventbus.UpdateConnectedDevicesEvent
import com.braralix.vpn.eventbus.UpdateFavoriteServersEvent
import com.braralix.vpn.rx.DefaultSingleSchedulerTransformer
import com.braralix.vpn.rx.RetryPolicies
import com.braralix.vpn.rx.withRetryPolicy
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.ServerHelper
import com.braralix.vpn.utils.api.ApiController
import com.braralix.vpn.utils.common.Debouncer
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class SettingsConnectionViewModel @Inject constructor(
    private val settings: Settings,
    private val applicationContext: Context,
    private val newServersManager: NewServersManager,
    private val innerRepository: InnerDataRepository,
    private val repository: DataRepository,
    vpnClient: VpnClient) :
    ViewModel() {
    private var lastTxBytes: Long = 0
    private var lastRxBytes: Long = 0
    private var deltaTx: Long = 0
    private var deltaRx: Long = 0

    /**
     * Holds only the elapsed-time ticker subscription, so stopTimer and onCleared clearing it
     * cancels nothing else.
     */
    private val _compositeDisposable = CompositeDisposable()
    /**
     * The model object is created once and its fields are changed in place through their set
     * calls; this class never assigns a new value to the LiveData.
     */
    private val _model = MutableLiveData(SettingsConnectionModel())

    /**
     * Used only in fetchIpAddress, with the key Void::class.java and a two-second delay.
     */
    private val debouncer = Debouncer()

    val model: LiveData<SettingsConnectionModel> = _model

    val state: StateFlow<VpnClient.State> = vpnClient.stateFlow

    val handler: Handler = Handler(Looper.getMainLooper())

    private fun stopCounter() {
        // A null token makes the handler drop every pending callback and message, not just one
        // kind.
        handler.removeCallbacksAndMessages(null)
    }

    fun subscribe() {
        // The check lets subscribe be called repeatedly without registering this object twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun startCollectState() {
        // The collector lives in viewModelScope until the view model is cleared; each call starts
        // another collector, so two calls run the handlers twice per state.
        viewModelScope.launch {
            state.collect {
                // Only CONNECTED leads to onVpnConnected, and every other state, CONNECTING
                // included, resets the screen; the current state is handled as soon as collection
                // starts.
                when (it) {
                    is VpnClient.State.CONNECTING,
                    VpnClient.State.DISABLED,
                    VpnClient.State.AUTH_FAILED,
                    VpnClient.State.DISCONNECTING ->
                        onVpnDisconnected()
                    is VpnClient.State.CONNECTED ->
                        onVpnConnected()
                    else ->
                        onVpnDisconnected()
                }
            }
        }
    }

    fun unsubscribe() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun onSaveToFavorites() {
        // Toggles the flag: false or unset becomes true and true becomes false; nothing happens
        // when the model is null.
        model.value?.isAddedToFavorites?.set(model.value?.isAddedToFavorites?.get() != true)
        if (model.value?.isAddedToFavorites?.get() == true) {
            newServersManager.saveFeaturedServer()
        } else {
            newServersManager.removeFeaturedServer()
        }

        // Posted after both adding and removing, so favorite lists refresh either way.
        EventBus.getDefault().post(UpdateFavoriteServersEvent(true))
    }

    private fun startSynchronization() {
    }

    internal fun onVpnDisconnected() {
        // The first call after app start only clears the flag and replays the saved status:
        // "CONNECTED" goes to onVpnConnected, anything else calls this method again, which takes
        // this branch once the flag reads false.
        if (!settings.prefAppHaveJustStartedForSetCon) {

            stopCounter()

            _model.value?.isConnected?.set(false)
            refreshModel()

            Log.i("SetConViewModel", "OnVpnDisconnected")
            Timber.i("onVpnDisconnected")

            stopTimer()

            _model.value?.resetValues()
            // While the timer setting is active the saved start time is kept, so the elapsed time
            // can continue later.
            if (!settings.isTimerActive) {
                settings.resetStartConnectionTime()
            }
            // Cancels requests still held by both repositories, such as a session count or geo-IP
            // lookup, before the fresh IP fetch below.
            repository.compositeDisposable.clear()
            innerRepository.compositeDisposable.clear()
            onFetchIpAddress()
        } else {
            settings.prefAppHaveJustStartedForSetCon = false
            if (settings.lastConnectionStatus == "CONNECTED") {
                onVpnConnected()
            } else {
                onVpnDisconnected()
            }
        }

    }

    internal fun onVpnConnected() {
        startCounter()
        _model.value?.isConnected?.set(true)
        Log.i("SetConViewModel", "OnVpnConnected")
        Timber.i("onVpnConnected")
        refreshModel()
        // Runs only when the model does not already report synchronization as started.
        if (_model.value?.isStartedSynchronization?.get() != true) {
            startSynchronization()
        }
        // Each call adds another interval; only stopTimer in onVpnDisconnected or onCleared
        // removes them.
        startTimer()
        onFetchIpAddress()
        fetchConnectedServer()
    }

    private fun startCounter() {
    }

    private fun fetchCountOfConnectedDevices() {
        // The request time is saved on each successful attempt before the retry policy applies; on
        // success the count and its time are stored and posted, on final failure the last stored
        // count is posted, but only while the API is available.
        repository.addNullableDisposable(
            repository.fetchSessionCount(
                settings.getAccountKey())
                ?.doOnSuccess { settings.saveTimeFromLastApiCall() }
                ?.withRetryPolicy(RetryPolicies.vpnPanelStat, "session_count")
                ?.subscribe({
                    settings.saveLastCountConnectedDevices(it)
                    settings.saveLastTimeConnectedDevices()
                    EventBus.getDefault().post(UpdateConnectedDevicesEvent(true, it))
                }, {
                    Timber.e(it)
                    if (ApiController.isAvailableApi()) {
                        EventBus.getDefault().post(UpdateConnectedDevicesEvent(false, settings.getLastCountConnectedDevices()))
                    }
                }))
    }

    fun setConnectionType() {
        _model.value?.connectionType?.set(
            getActualInfo()
        )
    }

    /**
     * Builds a short connection label from a prefix and option tags, e.g. type 1 with TLS and
     * chameleon on and TLS v2 off gives "ot:" + "b1" + "c1" = "ot:b1c1", type 4 with TLS v2 on
     * gives "wg:awg2", and type 3 gives just "ik".
     */
    private fun getActualInfo(): String {
        var baseText = when(settings.connectionType) {
            1 -> "ot:"
            2 -> "ou:"
            3 -> "ik"
            4 -> "wg:"
            else -> {""}
        }

        // An unlisted type gets an empty prefix but still goes through the tag branch, so it can
        // yield a bare "b1b2".
        baseText += if (settings.connectionType == 4) {
            if (settings.prefIsTlsV2Enabled){
                "awg2"
            }else {
                "awg1"
            }
        } else if (settings.connectionType != 3) {
            val base = if (settings.prefIsTlsEnabled) {
                "b1"
            } else {""}

            val base2 = if (settings.prefIsTlsV2Enabled){
                "$base" + "b2"
            }else {
                base
            }

            // The chameleon tag depends on the type: "c1" only for type 1 here and "c2" only for
            // type 2 below.
            val chameleon = if(settings.prefIsChameleonEnabled && settings.connectionType == 1){
                "$base2" + "c1"
            } else {base2}

            val chameleon2 = if(settings.prefIsChameleonEnabled && settings.connectionType == 2){
                "$chameleon" + "c2"
            } else {chameleon}
            chameleon2
        } else {""}

        return baseText
    }


    private fun fetchConnectedServer() {
        // The selected server is read inside a coroutine, and both names come from that same
        // server.
        viewModelScope.launch {
            val selectedServer = newServersManager.getSelectedServer()
            _model.value?.country?.set(
                ServerHelper().fetchCountryName(selectedServer)
            )
            _model.value?.city?.set(ServerHelper().fetchCityName(selectedServer))
        }

    }

    private fun onFetchIpAddress() {
        Timber.d("onFetchIpAddress")
        // Dropping the repository's earlier subscriptions first keeps an older lookup from
        // overwriting the result of this one.
        repository.compositeDisposable.clear()
        repository.addNullableDisposable(
            Single.create<Boolean> {
                it.onSuccess(true)
            }
                .compose(DefaultSingleSchedulerTransformer())
                .doOnSuccess { settings.saveTimeFromLastApiCall() }
                .doOnSubscribe {
                    _model.value?.ipAddress?.set(applicationContext.getString(R.string.text_checking))
                    EventBus.getDefault().post(IpAddressEvent(IpAddressEvent.State.CHECKING))
                }
                .subscribe({
                    fetchIpAddress()
                }, {
                    Timber.e(Throwable("Thread Sleep for 2 seconds"))
                    Timber.e(it)
                }))
    }

    fun fetchIpAddress() {
        viewModelScope.launch {
            Timber.d("fetchIpAddress")
            Log.i("SetConViewModel","fetchip in setconview")
            // With the API available, the real lookup is scheduled two seconds out through the
            // debouncer, and the model is marked checking at once by the lines after it.
            if (ApiController.isAvailableApi()) {
                debouncer.debounce(Void::class.java, {
                    repository.addNullableDisposable(
                        repository.fetchUserLocation()
                            ?.doOnSubscribe {
                                _model.value?.ipAddress?.set(applicationContext.getString(R.string.text_checking))
                                EventBus.getDefault().post(IpAddressEvent(IpAddressEvent.State.CHECKING))
                            }
                            ?.subscribeOn(Schedulers.io())
                            ?.withRetryPolicy(RetryPolicies.geoIp, "geo_ip")
                            ?.subscribe({
                                handleIpAddress(it)
                            }, {
                                _model.value?.ipAddress?.set(applicationContext.getString(R.string.text_inaccessible))
                                EventBus.getDefault().post(IpAddressEvent(IpAddressEvent.State.UNAVAILABLE))
                            }))
                }, 2, TimeUnit.SECONDS)

                _model.value?.ipAddress?.set(applicationContext.getString(R.string.text_checking))
                EventBus.getDefault().post(IpAddressEvent(IpAddressEvent.State.CHECKING))
            } else {
                // Without the API no lookup is made; the selected server's country stands in as
                // the location, falling back to "Undefined" and " Undefined" as written.
                _model.value?.isAvailableApi?.set(false)
                _model.value?.ipAddress?.set(applicationContext.getString(R.string.text_inaccessible))
                EventBus.getDefault().post(IpAddressEvent(IpAddressEvent.State.UNAVAILABLE))
                val countryCodeGeoipCheck =
                    newServersManager.getSelectedServer()?.countryCode ?: "Undefined"
                val countryNameEnGeoipCheck =
                    newServersManager.getSelectedServer()?.countryNameEn ?: " Undefined"
                val flagGeoipCheck =
                    AppUtilsImpl.getFlags(applicationContext, countryCodeGeoipCheck)!!
                EventBus.getDefault().post(
                    DifferentLocationEvent(
                        countryCodeGeoipCheck,
                        countryNameEnGeoipCheck,
                        flagGeoipCheck
                    )
                )
            }
        }
    }

    /**
     * Expects at least three elements: index 0 is sent as the first event value, index 1 is used
     * as a country code and index 2 as the English country name.
     */
    internal fun handleIpAddress(array: Array<String>) {
        viewModelScope.launch {
            settings.saveTimeFromLastApiCall()

            // For the Russian locale the country name is looked up among the known servers
            if (applicationContext.resources.configuration.locales.get(0).language != Locale("ru").language) {
                EventBus.getDefault().post(
                    IpAddressEvent(
                        IpAddressEvent.State.RECEIVED,
                        array[0],
                        array[2]
                    )
                )
            } else {
                // Because findServerName falls back to array[2], both posts send array[2] unless a
                // known server matches the code, in which case its localized name is sent.
                if (findServerName(array[1],array[2]) == null) {
                    EventBus.getDefault().post(
                        IpAddressEvent(
                            IpAddressEvent.State.RECEIVED,
                            array[0],
                            array[2]
                        )
                    )
                } else {
                    EventBus.getDefault().post(
                        IpAddressEvent(
                            IpAddressEvent.State.RECEIVED,
                            array[0],
                            findServerName(array[1],array[2])
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns the name of the first server whose code matches ignoring case, so "de" matches "DE";
     * an empty list, a null or empty code, or no match returns countryNameEn unchanged.
     */
    private suspend fun findServerName(countryCode: String?, countryNameEn: String?): String? {
        val servers = newServersManager.getListServers() // получаем список серверов

        if (servers.size > 0) {
            if (!countryCode.isNullOrEmpty()) {
                for (server in servers) {
                    if (server.countryCode.equals(countryCode, true)) {
                        return ServerHelper().fetchCountryName(server)
                    }
                }
            }
        }
        return countryNameEn
    }

    private fun startTimer() {
        // Fires right away and then every 500 ms on RxJava's default interval scheduler, writing
        // elapsed milliseconds; a start time saved 10,000 ms ago shows 10000.
        _compositeDisposable.add(Observable.interval(0, 500L, TimeUnit.MILLISECONDS).subscribe {
            // A start time of zero or less means no connection time is recorded, and the last
            // shown value stays.
            if (settings.startConnectionTime > 0) {
                _model.value?.workingTimeNumber?.set(System.currentTimeMillis() - settings.startConnectionTime)
            }
        })
    }

    private fun stopTimer() {
        _compositeDisposable.clear()
    }

    /**
     * Only the ticker is cleared here; EventBus registration is removed only through unsubscribe.
     */
    override fun onCleared() {
        _compositeDisposable.clear()
        super.onCleared()
    }

    /**
     * Delivered on the main thread; a successful IP change starts a new lookup, and a failed one
     * is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: IpAddressChangedEvent) {
        Timber.i("onMessageEvent: %s", event)
        if (event.isSuccessful) {
            onFetchIpAddress()
        } else {
            Timber.e("Error: ip address changed FAILED")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DisconnectVpnEvent) {
        onVpnDisconnected()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshConnectionTypeEvent) {
        // Recomputes the connection label from the current settings.
        setConnectionType()
    }

    fun refreshModel() {
    }
}
