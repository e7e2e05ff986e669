package com.braralix.vpn.viewmodel.main

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braralix.core.VpnClient
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.repository.ServersRepository
import com.braralix.vpn.data.repository.UIState
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.domain.servers.IpAddressResult
import com.braralix.vpn.domain.servers.IpAddressSource
import com.braralix.vpn.gui.widget.WidgetServerState
import com.braralix.vpn.settings.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MainConnectionViewModel(
    private val applicationContext: Context,
    private val mSettings: Settings,
    private val newServersManager: NewServersManager,
    private val serversRepository: ServersRepository,
    private val ipAddressSource: IpAddressSource,
    private val state: StateFlow<VpnClient.State>,
) : ViewModel() {

    private val _currentInfoStatus = MutableStateFlow("")

    private val _currentIp = MutableStateFlow("")

    private fun observeIpAddress() {
        viewModelScope.launch {
            ipAddressSource.state.collect { result ->

                when (result) {
                    is IpAddressResult.Loading -> {
                        Log.i(TAG, "Fetch IP address loading ...")
                        _currentInfoStatus.value = "Checking"
                        // The check passes only while the status is exactly "Checking"; once a dot
                        // has been added, the next tick breaks out.
                        for (i in 1..3) {
                            delay(300)
                            if (_currentInfoStatus.value != "Checking") {
                                break
                            }
                            _currentInfoStatus.value += "."
                        }
                        // The IP is cleared only after the delays, so _currentIp keeps the
                        // previous address while the dots run.
                        _currentIp.value = ""
                    }

                    is IpAddressResult.Success -> {
                        Log.i(TAG, "fetchIPAddress : success  ${result.ip}")
                        _currentIp.value = result.ip
                        // On success, the status line shows the address itself, not a separate
                        // label.
                        _currentInfoStatus.value = result.ip
                    }

                    is IpAddressResult.Failed -> {
                        Log.i(TAG, "fetchIPAddress : failed  ${result.throwable.stackTrace}")
                        // _currentIp is not cleared here, so it keeps whatever Loading or the last
                        // Success left.
                        _currentInfoStatus.value = "Unknown"
                    }

                    IpAddressResult.Idle ->
                        _currentInfoStatus.value = "Unknown"
                }
            }
        }
    }

    private fun observeRefreshResult() {
        viewModelScope.launch {
            serversRepository.state.collect { result ->

                when (result) {
                    is UIState.Loading -> {
                        Log.d(TAG, "Servers Loading ...")
                    }

                    is UIState.Error -> {

                        Log.d(TAG, "Error Occurred ${result.error} needsLogin=${result.needsLogin}")

                    }

                    is UIState.Success<*, *> -> {}
                }
            }
        }
    }

    private fun onFavouritesChanged() {
        addLog("MainConnectionViewModel: update favorite servers event")
        val featuredServers = getServers(mSettings).featuredServers
        // The last-connected setting takes precedence. Featured servers are refreshed only when
        // that setting is off and the list is non-null and non-empty.
        if (getServers(mSettings).enableUseLastConnectedServers) {
            updateLastConnectedServers()
        } else if (featuredServers != null && featuredServers.servers != null && featuredServers.servers!!.size > 0) {
            updateFeaturedServers()
        }
    }

    private fun onOptimalServerRefreshed() {
        addLog("MainConnectionViewModel: refresh optimal event")
        // Server info is refreshed only while connected, but the selected server is refreshed in
        // every state.
        if (state.value is VpnClient.State.CONNECTED) {
            refreshServersInfo()
        }
        refreshSelectedServer()
    }

    /**
     * Makes the given server the selected one, refreshes the widget and server info,
     * then starts the first connection.
     */
    private fun onServerSelected(configurationServersEntity: NewConfigurationServersEntity?) {
        viewModelScope.launch(Dispatchers.Main) {
            addLog("MainConnectionViewModel: ServerSelected invoked")
            // A null entity leaves the current selection unchanged, but startFirstConnection still
            // runs.
            if (configurationServersEntity != null) {
                newServersManager.setSelectedServer(configurationServersEntity.idConfig)
                onUpdateWidget()
                refreshServersInfo()
                refreshSelectedServer()
            }
            startFirstConnection()
        }
    }

    private fun onStartConnection() {
        viewModelScope.launch(Dispatchers.Main) {
            addLog("MainConnectionViewModel: onStartConnection")
            if (getAccess(mSettings).hasAccess) {
                addLog("MainConnectionViewModel: session accessed")
                // The connection is prepared only when access is granted and the tunnel is idle.
                // Otherwise this only logs.
                if (isTunnelIdle()) {
                    addLog("MainConnectionViewModel: not currently connected")
                    prepareStartConnectionToVpn()
                }
            } else {
                addLog("MainConnectionViewModel: Not accessed")
            }
        }
    }

    internal fun onUpdateWidget() {
        viewModelScope.launch(Dispatchers.Main) {
            // This passes the IP as it stands at launch time, which is empty during loading.
            WidgetServerState.push(
                applicationContext, mSettings, newServersManager,
                _currentIp.value
            )
        }
    }

    companion object {
        private const val TAG = "MainConnectionViewModel"
    }

}
