package com.braralix.vpn.viewmodel.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.connection.ConnectionCounters
import com.braralix.vpn.connection.ReplaceIpRequest
import com.braralix.vpn.connection.VpnConnectionManager
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.repository.settings.access
import com.braralix.vpn.data.repository.settings.api
import com.braralix.vpn.data.repository.settings.obfuscation
import com.braralix.vpn.data.repository.settings.servers
import com.braralix.vpn.data.repository.settings.ui
import com.braralix.vpn.databinding.viewmodels.main.MainActivityModel
import com.braralix.vpn.domain.connection.ConnectionSessionLog
import com.braralix.vpn.domain.servers.IpAddressSource
import com.braralix.vpn.eventbus.LogoutVpnEvent
import com.braralix.vpn.eventbus.servers.ServerSelectedEvent
import com.braralix.vpn.gui.fragments.main.MainActivityLoadingState
import com.braralix.vpn.settings.Settings
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class MainConnectionViewModel : ViewModel() {
    private val IP_POLLING_INTERVAL_MS: Long

    internal val mSettings: Settings
    internal val newServersManager: NewServersManager
    private val connectionManager: VpnConnectionManager
    private val ipAddressSource: IpAddressSource
    private val _compositeDisposable: CompositeDisposable
    private val sessionLog: ConnectionSessionLog
    private val counters: ConnectionCounters

    internal val _events = MutableStateFlow<MainActivityModel.Event?>(null)

    private val _selectedServer = MutableStateFlow<NewConfigurationServersEntity?>(null)
    val selectedServer: StateFlow<NewConfigurationServersEntity?>
    private val _selectedOptimalServer = MutableStateFlow<NewConfigurationServersEntity?>(null)
    private val _tempServerName = MutableStateFlow<String?>(null)
    private val _optimalState = MutableStateFlow<Boolean?>(null)
    private val _favoriteServers = MutableStateFlow<List<NewConfigurationServersEntity>>(listOf())
    private val _fastLinkState = MutableStateFlow<Boolean?>(null)
    private val _loadingState: MutableStateFlow<MainActivityLoadingState>


    private val replaceIpRequest = ReplaceIpRequest()
    private var geoIpJob: Job? = null
    private var ipPollingJob: Job? = null


    fun onActionClicked(isDisconnect: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            // Without access nothing else runs, and the screen is sent to the not-activated flow.
            if (!mSettings.access.hasAccess) {
                addLog("MainConnectionViewModel: button pressed, not accessed")
                _events.value =
                    MainActivityModel.Event.OPEN_NOT_ACTIVATED
                return@launch
            }

            // Connection type 4 is WireGuard
            if (mSettings.obfuscation.connectionType == 4 &&
                _loadingState.value == MainActivityLoadingState.Loading
            ) {
                // While a WireGuard setup is still loading, the button only cancels the config
                // fetch. Returning here keeps a second preparation from starting on top of it.
                addLog("MainConnectionViewModel: Connecting WG, need to disconnect, disposing")
                connectionManager.cancelWireGuardConfigFetch("main button pressed while connecting")
                return@launch
            }
            // Servers are filtered by serverListFilter(). An empty result reports a protocol error
            // instead of starting preparation.
            val hasAvailableServers =
                newServersManager.getServersGroupByCountry(serverListFilter())
                    .isNotEmpty() && mSettings.access.hasAccess
            if (hasAvailableServers) {
                addLog("MainConnectionViewModel:  button pressed, startPreparing ")
                startVpnPreparing(isDisconnect, true)
            } else {
                addLog("MainConnectionViewModel: button pressed, filter by connection type got no servers")
                _events.value =
                    MainActivityModel.Event.SHOW_PROTOCOL_ERROR
            }
        }

    }

    /**
     * Polling stops while the app is in the background, and onAppForegrounded restarts it.
     */
    fun onAppBackgrounded() {
        ipPollingJob?.cancel()
        ipPollingJob = null
    }

    /**
     * Any earlier polling loop is cancelled first, so repeated foreground calls never leave two
     * loops running. The address is fetched at once, then every IP_POLLING_INTERVAL_MS until the
     * job is cancelled.
     */
    fun onAppForegrounded() {
        ipPollingJob?.cancel()
        ipPollingJob = viewModelScope.launch(Dispatchers.Default) {
            onFetchIpAddress()
            while (true) {
                delay(IP_POLLING_INTERVAL_MS)
                onFetchIpAddress()
            }
        }
    }

    /**
     * ipPollingJob is not cancelled here. It runs in viewModelScope, which is cancelled when the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        counters.release()
        replaceIpRequest.release()
        geoIpJob?.cancel()
        _compositeDisposable.dispose()
    }

    fun onFetchIpAddress() {
        Timber.d("onFetchIpAddress")
        addLog("MainConnectionViewModel:  onFetchIpAddress")
        mSettings.api.markApiCall()
        ipAddressSource.refresh(
            "geo_ip",
            { state -> handleIpRefreshResult(this, state) }
        )
    }

    @Subscribe(
        threadMode = ThreadMode.POSTING
    )
    /**
     * POSTING delivers on the poster's thread. Only the logout reason is recorded for the session
     * log.
     */
    fun onLogoutVpnEvent(event: LogoutVpnEvent) {
        sessionLog.reason = event.reason
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * MAIN delivers on the main thread whatever thread posted the event.
     */
    fun onMessageEvent(event: ServerSelectedEvent) {
        onServerSelected(event.server)
    }

    fun onSaveToFavorites(item: NewConfigurationServersEntity) {
        viewModelScope.launch(Dispatchers.Default) {
            // Favourites are matched by idConfig, so a different instance of the same server still
            // toggles membership. Both branches reload the featured list before notifying.
            val isAlreadyFavorite = _favoriteServers.value.any { it.idConfig == item.idConfig }

            if (isAlreadyFavorite) {
                addLog("MainConnectionViewModel: removing favorite server: ${item.countryNameEn}")
                newServersManager.removeFeaturedServer(item)
                updateFeaturedServers()
                onFavouritesChanged()
            } else {
                addLog("MainConnectionViewModel: adding favorite server: ${item.countryNameEn}")
                newServersManager.saveFeaturedServer(item)
                updateFeaturedServers()
                onFavouritesChanged()
            }
        }
    }

    fun refreshFastLinksState() {
        viewModelScope.launch(Dispatchers.Default) {
            _fastLinkState.value = mSettings.ui.quickLinksEnabled
        }


    }

    fun refreshSelectedServer() {
        viewModelScope.launch(Dispatchers.Default) {
            addLog("MainConnectionViewModel:   refreshing selected server")
            val randomServer = newServersManager.getRandomSelectedServer()
            val selectedServer = newServersManager.getSelectedServer()

            // An explicitly selected server always wins, and the random server is only a fallback.
            // When both are null, the selection becomes null and the last saved name is shown
            // instead.
            val resolvedSelected = selectedServer ?: randomServer?.also {
                addLog("MainConnectionViewModel:   selected server is null, falling back to random optimal: ${it.countryNameEn}")
            }
            _selectedServer.value = resolvedSelected
            if (resolvedSelected != null) {
                addLog("MainConnectionViewModel:   selected server not null, saving: ${resolvedSelected.countryNameEn}")
                mSettings.servers.selectedServerName = resolvedSelected.countryNameEn.orEmpty()
                mSettings.servers.selectedServerCode = resolvedSelected.countryCode

                _tempServerName.value = resolvedSelected.countryNameEn
            } else {
                addLog("MainConnectionViewModel:   selected server is null, ressurecting ${mSettings.servers.selectedServerName}")
                _tempServerName.value = mSettings.servers.selectedServerName
            }
            // A null random server leaves the previous optimal server in place rather than
            // clearing it.
            randomServer?.let {
                _selectedOptimalServer.value = it
            }
            _optimalState.value = mSettings.servers.autoSelectServer
        }
    }

}
