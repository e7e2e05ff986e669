/*
 * Backs a settings screen by exposing the account key, version string, developer flag, access
 * status and live VPN state as StateFlows. Most of these flows are filled once from Settings
 * during construction. The VPN state flow is kept current by a collector that lives in
 * viewModelScope. Actions let the screen enable developer mode, log out and reset a set of stored
 * preferences to defaults. The remaining getters read Settings directly on each call instead of
 * using flows.
 */
package com.braralix.vpn.viewmodel.settings.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braralix.core.VpnClient
import com.braralix.vpn.data.repository.QuickLinksRepository
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getAccount
import com.braralix.vpn.data.repository.settings.getAutoConnect
import com.braralix.vpn.data.repository.settings.getDeveloper
import com.braralix.vpn.data.repository.settings.getLifecycle
import com.braralix.vpn.data.repository.settings.getProtocol
import com.braralix.vpn.data.repository.settings.getRouting
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.data.repository.settings.ui
import com.braralix.vpn.facade.authorization.AuthorizationFacadeImpl
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.RemoteConfigManager
import com.braralix.vpn.utils.common.buildVersionString
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MainSettingsViewModel @Inject constructor(
    private val mSettings: Settings,
    private val vpnClient: VpnClient,
    private val authFacade: AuthorizationFacadeImpl,
    private val quickLinks: QuickLinksRepository,
    private val remoteConfigManager: RemoteConfigManager,
) : ViewModel() {

    private val _currentCode = MutableStateFlow("")
    val currentCode: StateFlow<String> = _currentCode

    private val _appVersion = MutableStateFlow("")
    val appVersion: StateFlow<String> = _appVersion

    private val _devModeStatus = MutableStateFlow(false)
    val devModeStatus: StateFlow<Boolean> = _devModeStatus

    private val _isAccessSession = MutableStateFlow(false)
    val isAccessSession = _isAccessSession.asStateFlow()

    /**
     * Seeded with the client's current value so observers have a state before the collector's
     * first emission arrives.
     */
    private val _currentVpnState = MutableStateFlow(vpnClient.stateFlow.value)
    val currentVpnState: StateFlow<VpnClient.State> = _currentVpnState

    /**
     * Each of these runs once per ViewModel instance. Later changes made to Settings elsewhere
     * reach the flows only through enableDevMode or the VPN state collector.
     */
    init {
        fetchCode()
        fetchAppVersion()
        refreshDevMode()
        fetchAuthState()
        initCollect()
    }

    private fun fetchAppVersion() {
        _appVersion.value = buildVersionString(mSettings)
    }

    private fun fetchAuthState() {
        _isAccessSession.value = mSettings.getAccess().hasAccess
    }

    /**
     * The assignment happens inside a launched coroutine, so currentCode keeps its initial value
     * until that coroutine runs.
     */
    private fun fetchCode() {
        viewModelScope.launch {
            _currentCode.value = mSettings.getAccess().accountKey
        }
    }

    /**
     * The collection runs until viewModelScope is cancelled when the ViewModel is cleared,
     * mirroring every emission from vpnClient.
     */
    private fun initCollect() {
        viewModelScope.launch {
            vpnClient.stateFlow.collect {
                _currentVpnState.value = it
            }
        }
    }

    private fun refreshDevMode() {
        _devModeStatus.value = mSettings.getDeveloper().developerEnabled
    }

    /**
     * Writes the flag and then re-reads it through refreshDevMode, so devModeStatus shows the
     * stored value rather than an assumed one.
     */
    fun enableDevMode() {
        mSettings.getDeveloper().developerEnabled = true
        refreshDevMode()
    }
    /**
     * onDone runs only after authFacade.logout returns. If that call throws, or the scope is
     * cancelled first, the callback is never invoked.
     */
    fun logout(onDone: () -> Unit) {
        viewModelScope.launch {
            authFacade.logout()
            onDone()
        }
    }

    /**
     * The writes happen in this order, so lastSettingChangeDate is already zero when
     * applyDefaultProtocol runs. None of the exposed StateFlows are refreshed here.
     */
    fun resetSettings() {
        viewModelScope.launch {
            mSettings.getLifecycle().factory = true
            mSettings.getProtocol().lastSettingChangeDate = 0
            remoteConfigManager.applyDefaultProtocol()
            mSettings.getRouting().serverDns = "1.1.1.1"
            mSettings.getRouting().blockIpv6 = false
            mSettings.getProtocol().encoding = 1
            quickLinks.removeAll()
            mSettings.getServers().clearFeaturedServers()
            mSettings.getDeveloper().automationDisabled = true
            mSettings.getAutoConnect().enabled = false
            mSettings.getAutoConnect().chooseServerAutoConnect = false
            mSettings.ui.collapseAfterConnection = false
        }
    }

    /**
     * These getters read Settings on every call, so they return current stored values; userMail
     * may be null.
     */
    fun getUserEmail(): String? {
        return mSettings.getAccount().userMail
    }

    fun getReferrer(): String {
        return mSettings.ui.urlTags
    }

    fun getCurrentLanguage(): String {
        return mSettings.ui.language
    }

    fun getInfoState(): String {
        return mSettings.infoState
    }

    fun getTrialState(): Boolean {
        return mSettings.getAccount().testTariffEnabled
    }

    fun getCurrentTheme(): Int {
        return mSettings.ui.theme
    }
}
