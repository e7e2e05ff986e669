package com.braralix.vpn.viewmodel.main

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braralix.core.VpnClient
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.connection.VpnConnectionManager
import com.braralix.vpn.data.repository.settings.ObfuscationSettingsRepository
import com.braralix.vpn.data.repository.settings.access
import com.braralix.vpn.data.repository.settings.api
import com.braralix.vpn.data.repository.settings.autoConnect
import com.braralix.vpn.data.repository.settings.obfuscation
import com.braralix.vpn.data.repository.settings.servers
import com.braralix.vpn.domain.servers.ServerListFilter
import com.braralix.vpn.models.VpnStatus
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.network.NetworkAvailability
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Every lateinit field must be assigned before any method runs, or access throws
 * UninitializedPropertyAccessException.
 */
class MainConnectionViewModel() : ViewModel() {

    private lateinit var mSettings: Settings

    private lateinit var connectionManager: VpnConnectionManager

    private lateinit var obfuscation: ObfuscationSettingsRepository

    private lateinit var applicationContext: Context

    private lateinit var newServersManager: com.braralix.vpn.api.NewServersManager

    private lateinit var _vpnState: MutableStateFlow<VpnClient.State>
    private lateinit var _uiVpnState: MutableStateFlow<VpnStatus>
    private var currentPage: Int = 0
    private var maxPages: Int = 0
    private var currentPerPage: Int = 0
    private var successfullPages: Int = 0
    private lateinit var _infoState: MutableStateFlow<String>
    private lateinit var _currentIp: MutableStateFlow<String?>
    private lateinit var _currentInfoStatus: MutableStateFlow<String>

    private fun prepareStartConnectionToVpn(isFromOptimal: Boolean = false) {
        // Returns at once, because the work runs in a coroutine on the Default dispatcher and the
        // caller does not wait for it.
        viewModelScope.launch(Dispatchers.Default) {
            // Each branch logs which condition was evaluated and what the
            // inputs were, so the path that ran can be traced.
            addLog(
                "[AUTOCONNECT] prepareStartConnectionToVpn entry " +
                    "isFromOptimal=$isFromOptimal " +
                    "isAutoConnect=${mSettings.autoConnect.autoConnect} " +
                    "isChooseServerConnect=${mSettings.autoConnect.chooseServerAutoConnect} " +
                    "isAutoSelectServer=${mSettings.servers.autoSelectServer} " +
                    "isTryToConnectAutoStartServer=${mSettings.autoConnect.tryConnectToAutostartServer} " +
                    "nextRandomServerId=${mSettings.servers.nextRandomServerId} " +
                    "selectedServerId=${mSettings.servers.selectedServerId}"
            )

            // Branch order matters: when both autoConnect and chooseServerAutoConnect are on, the
            // last-server branch wins and the autorun server is never looked up.
            when {
                // ═══════════════════════════════════════════════════════════════
                // 1. Автоподключение к ранее использованному серверу
                //    Условие: autoConnect + tryConnectToAutostartServer
                // ═══════════════════════════════════════════════════════════════
                mSettings.autoConnect.autoConnect && mSettings.autoConnect.tryConnectToAutostartServer -> {
                    // Clearing the flag before connecting makes the autostart attempt one-shot, so
                    // later calls fall through to the access or manual branch instead of
                    // reconnecting again.
                    mSettings.autoConnect.tryConnectToAutostartServer = false
                    addLog("[AUTOCONNECT] branch=AutoConnect (last server) — selecting the previously used server")

                    val serverToConnect = newServersManager.getSelectedServer()
                    onServerSelected(serverToConnect)
                }

                // ═══════════════════════════════════════════════════════════════
                // 2. Автоподключение к выбранному серверу (Choose Server)
                //    Условие: chooseServerAutoConnect + tryConnectToAutostartServer
                // ═══════════════════════════════════════════════════════════════
                mSettings.autoConnect.chooseServerAutoConnect && mSettings.autoConnect.tryConnectToAutostartServer -> {
                    // Cleared here as well, so the choose-server autostart also runs at most once
                    // per setting of the flag.
                    mSettings.autoConnect.tryConnectToAutostartServer = false

                    addLog("[AUTOCONNECT] branch=ChooseServerConnect — looking up autorun server")
                    val serverToConnect = newServersManager.getSelectedAutorunServer()
                    if (serverToConnect != null) {
                        // Autorun server takes priority over optimal server auto-selection.
                        if (mSettings.servers.autoSelectServer) {
                            mSettings.servers.autoSelectServer = false
                            addLog("[AUTOCONNECT] disabled Optimal (isAutoSelectServer=false) because chosen autorun server takes priority")
                        }
                        addLog("MainConnectionViewModel: Choose Server is ok - ${serverToConnect.countryNameEn}, initiating connect")
                        onServerSelected(serverToConnect)
                    } else {
                        addLog("MainConnectionViewModel: Autorun server not configured, keeping current selection: ${mSettings.servers.selectedServerId}")
                        // nextRandomServerId не меняем — используем текущий выбор
                        val currentServer = newServersManager.getSelectedServer()
                        onServerSelected(currentServer)
                    }
                }

                // ═══════════════════════════════════════════════════════════════
                // 3. Без доступа — отключение; иначе ручное подключение
                // ═══════════════════════════════════════════════════════════════
                !mSettings.access.hasAccess -> {
                    addLog("[AUTOCONNECT] branch=noAccessSession — falling through to disconnect(logout)")
                    disconnectFromVpn("logout")
                }

                else -> {
                    // isOnline is evaluated again below, so the logged connectivity can differ
                    // from the value the check actually uses.
                    addLog(
                        "[AUTOCONNECT] branch=manual/accessSession — not auto-connecting; " +
                            "vpnState=${_vpnState.value} " +
                            "connectivity=${NetworkAvailability.isOnline(applicationContext)}"
                    )
                    // Checked before the toggle, so an offline device is always sent to disconnect
                    // with reason "connectionFailure" and never starts connecting.
                    if (!NetworkAvailability.isOnline(applicationContext)) {
                        disconnectFromVpn("connectionFailure")
                        return@launch
                    }
                    // The manual branch acts as a toggle, so a press while connecting or connected
                    // disconnects instead of starting a second connection.
                    if (_vpnState.value is VpnClient.State.CONNECTING ||
                        _vpnState.value is VpnClient.State.CONNECTED
                    ) {
                        disconnectFromVpn()
                        return@launch
                    }
                    startVpnConnecting()
                }
            }
        }
    }

    private fun startFirstConnection() {
        viewModelScope.launch(Dispatchers.Default) {
            addLog("MainConnectionViewModel: FirstStartConnectionEvent invoked")
            // Without access nothing happens at all, not even a disconnect.
            if (mSettings.access.hasAccess) {
                if (_uiVpnState.value != VpnStatus.Disconnected) {
                    disconnectFromVpn("reconnect")
                }
                // The 200 ms pause runs whether or not a disconnect was requested above.
                delay(200)
                addLog("MainConnectionViewModel: Starting onStartConnection from FirstStartConnectEvent")
                startVpnPreparing(false, true)
            }
        }
    }

    private fun refreshInfo() {
        viewModelScope.launch(Dispatchers.Default) {
            val userLoc = mSettings.api.userLocation
            val addr = mSettings.api.currentApiAddress
            _currentInfoStatus.value = "$userLoc: Unavailable · ${addr ?: "Unavailable"}"
            // May be set to null when no API address is known.
            _currentIp.value = mSettings.api.currentApiAddress
            onUpdateWidget()
        }
    }

    // No-op completion callback of the server refresh.
    private fun refreshServersCallback() {
    }

    private fun replaceIpRequestCallback(
        scope: MainConnectionViewModel,
        forceIpUpdate: Boolean
    ) {
        // The IP is fetched only when an update is forced.
        if (forceIpUpdate) {
            scope.onFetchIpAddress()
        }
    }

    /**
     * Resets paging to page 1 of 1 with 4 items per page and no successfully loaded pages.
     */
    private fun reinitValues() {
        maxPages = 1
        currentPage = 1
        currentPerPage = 4
        successfullPages = 0
    }

    private fun setInfoState(state: String) {
        _infoState.value = state
    }

    private fun reportLaunchFailure(reason: String) {
        connectionManager.reportLaunchFailure(reason)
    }

    private fun shouldWarnAboutServer(): Boolean {
        val notConnected = (_vpnState.value !is VpnClient.State.CONNECTING) &&
            (_vpnState.value !is VpnClient.State.CONNECTED)
        // A server warning applies only while idle, with access, and with a manually chosen server
        // rather than Optimal.
        return notConnected && mSettings.access.hasAccess && !mSettings.servers.autoSelectServer
    }

    private fun selectNewRandom() {
        viewModelScope.launch(Dispatchers.Default) {
            assertNextOptimalServer()
        }
    }

    private fun serverListFilter(): ServerListFilter = ServerListFilter.current(
        mSettings.obfuscation.connectionType,
        obfuscation.chameleon,
        obfuscation.tls,
        obfuscation.tlsV2,
        obfuscation.wsNew,
    )
}
