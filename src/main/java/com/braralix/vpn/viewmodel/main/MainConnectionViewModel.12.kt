package com.braralix.vpn.viewmodel.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braralix.core.VpnClient
import com.braralix.vpn.connection.ReplaceIpRequest
import com.braralix.vpn.connection.VpnConnectionManager
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.repository.LoadState
import com.braralix.vpn.data.repository.ServersRepository
import com.braralix.vpn.data.repository.settings.access
import com.braralix.vpn.data.repository.settings.account
import com.braralix.vpn.data.repository.settings.lifecycle
import com.braralix.vpn.data.repository.settings.obfuscation
import com.braralix.vpn.data.repository.settings.servers
import com.braralix.vpn.data.repository.settings.ui
import com.braralix.vpn.databinding.viewmodels.main.MainActivityModel
import com.braralix.vpn.domain.connection.ConnectionSessionLog
import com.braralix.vpn.eventbus.RefreshConnectionTypeEvent
import com.braralix.vpn.eventbus.RefreshFirstFetch
import com.braralix.vpn.eventbus.RefreshOptimalEvent
import com.braralix.vpn.eventbus.RefreshServersEvent
import com.braralix.vpn.eventbus.RemoteConfigUpdatedEvent
import com.braralix.vpn.eventbus.UpdateFavoriteServersEvent
import com.braralix.vpn.eventbus.UpdateRefreshServersTime
import com.braralix.vpn.gui.fragments.main.SortState
import com.braralix.vpn.models.VpnStatus
import com.braralix.vpn.service.NetworkCheckingService
import com.braralix.vpn.settings.Settings
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.a0_2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.n0_2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class MainConnectionViewModel : ViewModel() {

    internal lateinit var mSettings: Settings
    private lateinit var vpnClient: VpnClient
    private lateinit var networkCheckingService: NetworkCheckingService

    private lateinit var serversRepository: ServersRepository

    private lateinit var connectionManager: VpnConnectionManager

    private lateinit var _events: MutableStateFlow<MainActivityModel.Event>
    private lateinit var _internet: MutableStateFlow<Boolean>
    private lateinit var sessionLog: ConnectionSessionLog
    private lateinit var refreshState: a0_2<LoadState>
    private var autoConnectJob: Job? = null
    private var isNeedToShowResultDialog: Boolean = false
    private lateinit var replaceIpRequest: ReplaceIpRequest

    private lateinit var _currentRefreshServersTime: MutableStateFlow<Long>
    private lateinit var _optimalState: MutableStateFlow<Boolean>
    private lateinit var _serverSortState: MutableStateFlow<SortState>
    private lateinit var _uiVpnState: MutableStateFlow<VpnStatus>

    fun refreshServers(forceReset: Boolean) {
        reinitValues()

        // A fetch runs only when access is granted, and either the refresh interval has passed or
        // forceReset is set. Only a forced fetch asks for the result dialog.
        if ((mSettings.servers.isTimeForRefresh() || forceReset) && mSettings.access.hasAccess) {
            if (forceReset)
                isNeedToShowResultDialog = true

            serversRepository.startFetch(mSettings.access.accountKey, "MainConnectionViewModelOnResume", {})
        }
    }

    fun refreshServersInfo() {
        viewModelScope.launch(n0_2.c()) {
            addLog("MainConnectionViewModel: refresh servers info")
            Timber.i("checkServers")
            if (mSettings.servers.enableUseLastConnectedServers) {
                updateLastConnectedServers()
            }
            updateFeaturedServers()
        }
    }

    fun refreshServerTime() {
        _currentRefreshServersTime.value = mSettings.servers.lastRefreshServers
    }

    fun refreshState() {
        addLog("[AUTOCONNECT] refreshState() invoked, currentStateFlow=${vpnClient.stateFlow.value}")
        // revalidateState() may rewrite a stale CONNECTED value, so stateFlow is read only after
        // it returns, and handleState gets the corrected state.
        if (vpnClient.revalidateState()) {
            addLog("[AUTOCONNECT] refreshState(): stale CONNECTED corrected, no VPN transport present")
        }
        handleState(vpnClient.stateFlow.value)
    }

    fun retrySynchronization() {
        startSynchronization()
    }

    fun saveLastVisibleIndexList(index: Int) {
        mSettings.ui.recyclerPosition = index
    }

    // Postpones the notification by three days.
    fun saveNotificationLaterTime() {
        // 3 × 24 × 3600 × 1000 ms = 259200000 ms.
        mSettings.ui::notificationLaterTime.set(System.currentTimeMillis() + 259200000L)
    }

    fun selectServer(item: NewConfigurationServersEntity) {
        addLog("MainConnectionViewModel: select server: ${item.countryNameEn}")
        // The auto-select value is copied into _optimalState before disableAutoSelect() clears it,
        // so observers see the setting as it was before the manual pick.
        _optimalState.value = mSettings.servers.autoSelectServer
        disableAutoSelect()
        onServerSelected(item)
    }

    fun setIsNeedToCheckCode(value: Boolean) {
        mSettings.account.needToCheckCode = value
    }

    fun startAutoConnectionLoop() {
        autoConnectJob = viewModelScope.launch(n0_2.c()) {
            connectionManager.runAutoConnect(
                { _, _, _, _ ->
                    _uiVpnState.value = VpnStatus.Connecting
                    checkAccess(true)
                    // A widget update failure is swallowed so it cannot break the connecting
                    // callback after the UI state and access check are already set.
                    runCatching { onUpdateWidget() }
                },
                { sessionLog.reason = "autoConnectRetry" },
                { connected, anyProtocolOffered ->
                    if (!connected) {
                        addLog(
                            if (anyProtocolOffered) "MainConnectionViewModel: auto protocol did not connect"
                            else "MainConnectionViewModel: server offers none of the sequence"
                        )
                        mSettings.obfuscation.connectionType = 6
                        handleState(VpnClient.State.DISABLED)
                        _events.value = MainActivityModel.Event.SHOW_AUTO_PROTOCOL_ERROR
                    }
                }
            )
        }
    }

    fun startNetworkListener() {
        viewModelScope.launch(n0_2.c()) {
            networkCheckingService.startNetworkListener()
            // collectLatest suspends for as long as the flow emits, so nothing placed after it in
            // this coroutine would run while the flow stays active.
            networkCheckingService.networkState.collectLatest { isConnected ->
                _internet.value = isConnected
            }
        }
    }

    fun subscribe() {
        val eventBus = EventBus.getDefault()
        // The isRegistered check makes repeated subscribe() calls harmless, since EventBus rejects
        // registering the same subscriber twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    fun tryReplaceIp(newIpAddress: String) {
        replaceIpRequest.start(newIpAddress)
    }

    fun unsubscribe() {
        val eventBus = EventBus.getDefault()
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    fun updateServerSortState(state: SortState) {
        _serverSortState.value = state
    }

    fun updateState() {
        // On the very first onResume the flag is cleared and no state is handled. The current VPN
        // state is applied from the next resume on.
        if (!mSettings.lifecycle.firstOnResume) {
            val stateFlow = vpnClient.stateFlow
            this@MainConnectionViewModel.handleState(stateFlow.value)
        } else {
            mSettings.lifecycle.firstOnResume = false
        }
    }

    /**
     * All handlers run on the main thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshOptimalEvent) {
        onOptimalServerRefreshed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpdateFavoriteServersEvent) {
        onFavouritesChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshServersEvent) {
        Timber.d("MainConnectionViewModel: RefreshServersEvent received, reloading the server list")
        refreshInfo()
        fetchServerList()
        fetchQuickLinks()
        refreshFastLinksState()
        fetchPublicIpAddresses()
        refreshSelectedServer()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpdateRefreshServersTime) {
        refreshServerTime()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshFirstFetch) {
        // The first fetch checks access with false, while the connection-type and config handlers
        // pass the current internet flag.
        checkAccess(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshConnectionTypeEvent) {
        checkAccess(_internet.value)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RemoteConfigUpdatedEvent) {
        // Sticky events are handed to every later subscriber on register(), so the event is
        // removed first; otherwise each subscribe() after a resume would run checkAccess again for
        // the same config update.
        EventBus.getDefault().removeStickyEvent(event)
        addLog("MainConnectionViewModel: RemoteConfigUpdated — calling checkAccess")
        checkAccess(_internet.value)
    }

    private fun updateLastConnectedServers() {
    }

    private companion object
}
