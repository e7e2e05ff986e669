package com.braralix.vpn.viewmodel.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braralix.core.VpnClient
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.connection.AutoConnectGate
import com.braralix.vpn.data.repository.settings.getAutoConnect
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.data.repository.settings.getSession
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.formatOptimalServerFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainConnectionViewModel(
    private val mSettings: Settings,
    private val vpnClient: VpnClient,
    private val newServersManager: com.braralix.vpn.api.NewServersManager,
) : ViewModel() {

    private val VPN_STATE_SETTLE_MS: Long

    /**
     * Runs at most once per gate session. A connection starts only if an autoconnect path is
     * enabled with the autostart flag set, the VPN is still DISABLED after the settle delay, and
     * the flag is still set then.
     */
    private fun handleAutoConnection() {
        val isAutoStart = mSettings.getAutoConnect().tryConnectToAutostartServer
        val isAutoConnect = mSettings.getAutoConnect().autoConnect
        val isChooseServerConnect = mSettings.getAutoConnect().chooseServerAutoConnect
        val isAutoSelect = mSettings.getServers().autoSelectServer
        val vpnState = vpnClient.stateFlow.value
        val lastConnectionStatus = mSettings.getSession().lastConnectionStatus
        // These snapshots feed only the log line below; the coroutine rereads every setting so it
        // sees changes made during the delay.
        val gateConsumed = AutoConnectGate.isConsumed()

        addLog(
            "[AUTOCONNECT] handleAutoConnection called; " +
                "isTryToConnectAutoStartServer=$isAutoStart " +
                "isAutoConnect=$isAutoConnect " +
                "isChooseServerConnect=$isChooseServerConnect " +
                "isAutoSelectServer=$isAutoSelect " +
                "vpnState=$vpnState " +
                "lastConnectionStatus=$lastConnectionStatus " +
                "gateConsumed=$gateConsumed"
        )

        // Only the first caller claims the gate; later callers in this session skip.
        if (!AutoConnectGate.tryClaim()) {
            addLog("[AUTOCONNECT] skip: gate already claimed in this session")
            return
        }

        // The gate is already claimed here, so an early return below still uses up this session's
        // single attempt.
        viewModelScope.launch(Dispatchers.Default) {
            // Both paths require the autostart flag to be set.
            val shouldConnectAuto = mSettings.getAutoConnect().autoConnect &&
                mSettings.getAutoConnect().tryConnectToAutostartServer
            val shouldConnectOnlyChosenServer = mSettings.getAutoConnect().chooseServerAutoConnect &&
                mSettings.getAutoConnect().tryConnectToAutostartServer
            if (!shouldConnectAuto && !shouldConnectOnlyChosenServer) {
                // Clear the autostart flag so it does not carry over to a later session.
                mSettings.getAutoConnect().tryConnectToAutostartServer = false
                addLog(
                    "[AUTOCONNECT] skip: neither autoConnectPath nor " +
                        "chosenServerPath satisfied \u2014 no work to do"
                )
                return@launch
            }

            // Wait for the VPN service binding to settle before connecting.
            addLog("[AUTOCONNECT] paths ok (autoConnectPath=$shouldConnectAuto chosenServerPath=$shouldConnectOnlyChosenServer), settling ${VPN_STATE_SETTLE_MS}ms for VPN service bind")
            delay(VPN_STATE_SETTLE_MS)
            val postSettleState = vpnClient.stateFlow.value
            addLog("[AUTOCONNECT] after settle: state=$postSettleState isTryToConnectAutoStartServer=${mSettings.getAutoConnect().tryConnectToAutostartServer}")
            if (postSettleState !is VpnClient.State.DISABLED) {
                // The VPN is no longer disabled, so no connection is started here.
                addLog("[AUTOCONNECT] skip: settled state is $postSettleState (not DISABLED)")
                mSettings.getAutoConnect().tryConnectToAutostartServer = false
                return@launch
            }
            // The autostart flag may have been cleared during the settle window.
            if (!mSettings.getAutoConnect().tryConnectToAutostartServer) {
                addLog("[AUTOCONNECT] skip: isTryToConnectAutoStartServer cleared during settle window")
                return@launch
            }

            // Only the autoConnect path picks an optimal server; the chosen-server path connects
            // to the stored nextRandomServerId unchanged.
            if (shouldConnectAuto && mSettings.getServers().autoSelectServer) {
                // A failed optimal-server lookup falls back to the current server id.
                try {
                    val optimalServer = newServersManager.selectOptimalServer()
                    if (optimalServer != null) {
                        mSettings.getServers().nextRandomServerId = optimalServer.idConfig
                        onOptimalServerRefreshed()
                    } else {
                        val cacheSize = newServersManager.getServerSize()
                        val lastRefresh = mSettings.getServers().lastRefreshServers
                        // Yields whole seconds, or -1 when no refresh time is stored; for example
                        // a refresh 90500 ms ago gives 90.
                        val ageSeconds = if (lastRefresh > 0L) (System.currentTimeMillis() - lastRefresh) / 1000 else -1L
                        // A zero-size cache means no list was loaded, as opposed to a loaded list
                        // with no suitable server.
                        val reason = if (cacheSize == 0) "reason=server_list_empty" else "reason=no_optimal_candidate"
                        addLog("MainConnectionViewModel: optimal server is null, proceeding with fallback serverId=${mSettings.getServers().nextRandomServerId} \u2014 cacheSize=$cacheSize lastRefreshAgeSec=$ageSeconds $reason")
                    }
                } catch (e: Exception) {
                    // The stored id is left untouched, so the connect below still goes ahead with
                    // the previous server.
                    addLog(formatOptimalServerFailure("MainConnectionViewModel", e, "fallback serverId=${mSettings.getServers().nextRandomServerId}"))
                }
            }
            addLog("[AUTOCONNECT] fire prepareStartConnectionToVpn, serverId=${mSettings.getServers().nextRandomServerId} isTryToConnectAutoStartServer=${mSettings.getAutoConnect().tryConnectToAutostartServer}")
            // Reached after a null or failed lookup too; the autostart flag is not cleared on this
            // path.
            prepareStartConnectionToVpn()
        }
    }

}
