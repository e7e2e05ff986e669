package com.braralix.vpn.viewmodel.main

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braralix.core.VpnClient
import com.braralix.vpn.R
import com.braralix.vpn.api.AppInnerAuthorization
import com.braralix.vpn.connection.ConnectionCounters
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.repository.settings.ObfuscationSettingsRepository
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.data.repository.settings.getAutoConnect
import com.braralix.vpn.data.repository.settings.getLifecycle
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.data.repository.settings.getSession
import com.braralix.vpn.databinding.viewmodels.main.MainActivityModel
import com.braralix.vpn.domain.connection.ConnectionSessionLog
import com.braralix.vpn.domain.connection.LastConnectionStatus
import com.braralix.vpn.domain.connection.ServerErrorText
import com.braralix.vpn.domain.connection.TunnelState
import com.braralix.vpn.models.VpnStatus
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppLanguage
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds the VPN connection state for the main screen and reacts to client state changes. Persisted
 * session status in mSettings is used to tell a new transition from a repeated state.
 */
class MainConnectionViewModel(
    internal val applicationContext: Context,
    internal val mSettings: Settings,
    private val counters: ConnectionCounters,
    private val obfuscation: ObfuscationSettingsRepository,
    private val vpnClient: VpnClient,
    private val sessionLog: ConnectionSessionLog,
    private val appInnerAuthorization: AppInnerAuthorization,
) : ViewModel() {

    // region Data State declare functions
    private val _synchronizationState = MutableStateFlow(false)

    /**
     * Prevents double-launch of Synchronization.
     */
    private val syncInFlight = AtomicBoolean(false)

    // endregion Data State declare functions

    private val _compositeDisposable = CompositeDisposable()

    private val _selectedServer = MutableStateFlow<NewConfigurationServersEntity?>(null)
    internal val _vpnState = MutableStateFlow<VpnClient.State>(VpnClient.State.DISABLED)
    private val _uiVpnState = MutableStateFlow<VpnStatus>(VpnStatus.None)
    private val _xrayOld = MutableStateFlow(false)
    private val _wgResponseEvent = MutableStateFlow<MainActivityModel.WireGuardResponse?>(null)
    /**
     * Lets the optimal server be reassessed at most once for the life of this ViewModel.
     */
    private var isNeedToUpdateOptimalInThisSession = true

    /**
     * Each call launches its own coroutine on Main, so state handling runs on the main thread.
     */
    internal fun handleState(state: VpnClient.State) {
        viewModelScope.launch(Dispatchers.Main) {
            // These values are read only for the log line below.
            val lastKnown = getSession(mSettings).lastConnectionStatus
            val autoConnectingMode = isAutoConnectingMode.value
            val pendingAutostart = getAutoConnect(mSettings).tryConnectToAutostartServer
            addLog("[AUTOCONNECT] handleState enter: state=$state lastConnectionStatus=$lastKnown autoConnectingMode=$autoConnectingMode tryToConnectFlag=$pendingAutostart")

            when (state) {
                is VpnClient.State.CONNECTING -> {
                    // A repeated CONNECTING is not logged twice, because the status is set to
                    // Connecting further down.
                    if (getSession(mSettings).lastConnectionStatus != LastConnectionStatus.Connecting) {
                        addLog("MainConnectionViewModel:  got $state")
                        sessionLog.onConnecting(state.type.name, System.currentTimeMillis())
                    }
                    _vpnState.value = state
                    _uiVpnState.value = VpnStatus.Connecting
                    checkAccess(true)
                    if (getAutoConnect(mSettings).tryConnectToAutostartServer)
                        addLog("[AUTOCONNECT] flag CLEARED at handleState(CONNECTING)")
                    // Once a connection starts, the autostart attempt is treated as used so it is
                    // not retried.
                    getAutoConnect(mSettings).tryConnectToAutostartServer = false
                    getSession(mSettings).lastConnectionStatus = LastConnectionStatus.Connecting
                    // The counter is stopped while connecting and restarted when CONNECTED
                    // arrives.
                    counters.stopCounter()
                    try {
                        onUpdateWidget()
                    } catch (e: Exception) {
                        addLog("MainConnectionViewModel: Failure updating widgets")
                    }
                }

                is VpnClient.State.CONNECTED -> {
                    // The close flag and the connected session entry are only set on the first
                    // CONNECTED of a transition.
                    if (getSession(mSettings).lastConnectionStatus != LastConnectionStatus.Connected) {
                        addLog("MainConnectionViewModel: got $state")
                        getLifecycle(mSettings).needToClose = true
                        addLog(
                            sessionLog.onConnected(
                                state.type.name,
                                System.currentTimeMillis(),
                                _selectedServer.value?.countryNameEn ?: "unknown"
                            )
                        )
                    }
                    // A widget failure is logged so the rest of the connected handling still runs.
                    try {
                        onUpdateWidget()
                    } catch (e: Exception) {
                        addLog("MainConnectionViewModel: Failure updating widget")
                        Timber.e(e, "MainConnectionViewModel: widget update failed")
                    }

                    if (!_synchronizationState.value) {
                        // compareAndSet starts only one synchronization even if CONNECTED arrives
                        // twice before the state flag flips. It is reset on DISABLED.
                        if (syncInFlight.compareAndSet(false, true)) startSynchronization()
                    }

                    fetchPrivateIpAddresses()

                    if (getAutoConnect(mSettings).tryConnectToAutostartServer)
                        addLog("[AUTOCONNECT] flag CLEARED at handleState(CONNECTED)")
                    getAutoConnect(mSettings).tryConnectToAutostartServer = false
                    counters.startCounter()
                    counters.startTimer()
                    tryToRefreshWhenConnected()
                    onFetchIpAddress()
                    checkAccess(true)
                    _uiVpnState.value = VpnStatus.Connected
                    _vpnState.value = state
                    getSession(mSettings).lastConnectionStatus = LastConnectionStatus.Connected

                    // Reset for every other connection type so it never outlives an XrayOld
                    // session.
                    if (state.type == VpnClient.ConnectionType.XrayOld) {
                        _xrayOld.value = true
                    } else {
                        _xrayOld.value = false
                    }
                }

                VpnClient.State.DISABLED -> {
                    // While auto-connect runs, DISABLED is treated as a step between attempts.
                    // Only the raw state is stored, and the cleanup block below is skipped as
                    // well.
                    if (isAutoConnectingMode.value) {
                        addLog("[AUTOCONNECT] handleState(DISABLED) early-return: auto-connect is running")
                        _vpnState.value = state
                        return@launch
                    }
                    // A new random server is picked only when leaving a non-Disabled status.
                    if (getSession(mSettings).lastConnectionStatus != LastConnectionStatus.Disabled) {
                        selectNewRandom()
                        addLog("MainConnectionViewModel: got $state")
                    }

                    // The flag is cleared before the call so a later DISABLED does not repeat it.
                    if (isNeedToUpdateOptimalInThisSession && getSession(mSettings).lastConnectionStatus != LastConnectionStatus.Disabled) {
                        if (isTunnelIdle()) {
                            isNeedToUpdateOptimalInThisSession = false
                            assertNextOptimalServer()
                        }
                    }
                }

                else -> {
                    // Any other client state is shown as Disconnected.
                    _vpnState.value = state
                    _uiVpnState.value = VpnStatus.Disconnected
                }
            }

            if (state == VpnClient.State.DISABLED) {
                _synchronizationState.value = false
                syncInFlight.set(false)
                appInnerAuthorization.authorizeCancel()
                // clear() cancels the previous session's subscriptions but keeps the container
                // usable.
                _compositeDisposable.clear()
                onFetchIpAddress()

                try {
                    onUpdateWidget()
                } catch (e: Exception) {
                    addLog("MainConnectionViewModel:  Failed to update widget")
                }

                handleAutoConnection()
                counters.stopTimer()
                counters.stopCounter()
                sessionLog.onDisabled(
                    System.currentTimeMillis(),
                    _selectedServer.value?.countryNameEn ?: "unknown",
                    this@MainConnectionViewModel::addLog
                )?.let { addLog(it) }
                // Only commit Disabled if the client still reports it, so a connection started
                // meanwhile is not overwritten.
                if (vpnClient.stateFlow.value == VpnClient.State.DISABLED) {
                    _vpnState.value = state
                    _uiVpnState.value = VpnStatus.Disconnected
                    getSession(mSettings).lastConnectionStatus = LastConnectionStatus.Disabled
                }
                checkAccess(true)
            }
        }
    }

    internal fun handleTestIpAddress(ipAddress: String?, countryCode: String, countryName: String?) {
        viewModelScope.launch(Dispatchers.Main) {
            addLog("MainConnectionViewModel: Handling Ip: $ipAddress, code: $countryCode, name: $countryName")
            // A null address is stored as an empty string.
            getApi(mSettings).currentApiAddress = ipAddress ?: ""
            onUpdateWidget()

            // In Russian mode a found name always ends here, so countryName is not used.
            findServerName(countryCode)
                ?.takeIf { AppLanguage.isRussian }
                ?.let {
                    if (it.isNotEmpty()) getApi(mSettings).userLocation = it
                    return@launch
                }

            // A null or empty countryName leaves userLocation unchanged.
            countryName?.takeIf { it.isNotEmpty() }?.let { getApi(mSettings).userLocation = it }
        }
    }

    private fun handleWgException(httpCode: Int?, errorMessage: String?) {
        updateState()
        // A non-blank body always wins over the code. The HTTP text appears only for a blank body
        // with another code, e.g. 403 shows "403".
        val humanMessage = when {
            // blank body and no usable HTTP code
            errorMessage.isNullOrBlank() && (httpCode == null || httpCode == 999) ->
                applicationContext.getString(R.string.wg_error_generic)

            // readable text from the response body, with a fallback
            !errorMessage.isNullOrBlank() ->
                ServerErrorText.fromResponseBody(errorMessage)
                    ?: applicationContext.getString(R.string.wg_error_payment)

            else ->
                applicationContext.getString(R.string.wg_error_http, httpCode.toString())
        }
        // Only the body length is logged, not the body itself.
        val configLen = errorMessage?.length ?: 0
        addLog("MainConnectionViewModel: WireGuard error — httpCode=$httpCode configLen=$configLen message=$humanMessage")
        _wgResponseEvent.value = MainActivityModel.WireGuardResponse.Error(httpCode, humanMessage)
    }

    private fun isTunnelIdle(): Boolean = TunnelState.isIdle(_vpnState.value)

    // logging functions

    private fun logObfuscateType(){
        if (obfuscation.chameleon) addLog("MainConnectionViewModel: Obfuscate type Chameleon add")
        if (obfuscation.tls) addLog("MainConnectionViewModel: Obfuscate type TLS add")
        if (obfuscation.tlsV2) addLog("MainConnectionViewModel: Obfuscate type TLS v2 add")
        // WS is logged only when the stored connection type is 1.
        if (obfuscation.wsNew && getObfuscation(mSettings).connectionType == 1) addLog("MainConnectionViewModel: Obfuscate type WS add")
    }
}
