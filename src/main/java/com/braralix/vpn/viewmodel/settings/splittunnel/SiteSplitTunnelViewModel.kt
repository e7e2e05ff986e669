/*
 * Holds the site split-tunnel settings (enabled flag, mode and site list) in state flows, which
 * start from the routing settings. After each accepted edit, all three values are written back
 * together. Edits are refused while the VPN client reports CONNECTED or CONNECTING, and the lock
 * flag follows the client's state flow for the life of the view model. Domain input goes through
 * SiteDomain.normalize, and a rejected result is shown as inputError until the input changes or a
 * valid site is added.
 */
package com.braralix.vpn.viewmodel.settings.splittunnel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braralix.core.VpnClient
import com.braralix.vpn.data.repository.settings.getRouting
import com.braralix.vpn.domain.splittunnel.SiteDomain
import com.braralix.vpn.domain.splittunnel.SiteSplitMode
import com.braralix.vpn.domain.splittunnel.SiteSplitSettings
import com.braralix.vpn.settings.Settings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SiteSplitTunnelViewModel(
    private val mSettings: Settings,
    private val vpnClient: VpnClient,
) : ViewModel() {

    private val _isEnabled = MutableStateFlow(false)
    val isEnabled: StateFlow<Boolean> = _isEnabled.asStateFlow()

    private val _mode = MutableStateFlow(SiteSplitMode.OnlySelected)
    val mode: StateFlow<SiteSplitMode> = _mode.asStateFlow()

    private val _sites = MutableStateFlow<List<String>>(emptyList())
    val sites: StateFlow<List<String>> = _sites.asStateFlow()

    private val _inputError = MutableStateFlow<SiteDomain.Result?>(null)
    val inputError: StateFlow<SiteDomain.Result?> = _inputError.asStateFlow()

    private val _isLocked = MutableStateFlow(false)
    val isLocked: StateFlow<Boolean> = _isLocked.asStateFlow()

    init {
        val cfg = mSettings.getRouting().siteSplit
        _isEnabled.value = cfg.isEnabled
        _mode.value = cfg.mode
        _sites.value = cfg.sites
        // The lock is set from the client's current state before collection starts, so it is
        // correct right away rather than only after the collector's first emission.
        _isLocked.value = isTunnelActive(vpnClient.stateFlow.value)
        observeVpnState()
    }

    /**
     * Only init and the state collector change this flag, so every edit method checks the live
     * tunnel state.
     */
    private fun isEditingBlocked(): Boolean = _isLocked.value

    private fun isTunnelActive(state: VpnClient.State): Boolean =
        state is VpnClient.State.CONNECTED || state is VpnClient.State.CONNECTING

    private fun observeVpnState() {
        viewModelScope.launch {
            vpnClient.stateFlow.collect { state ->
                _isLocked.value = isTunnelActive(state)
            }
        }
    }

    /**
     * Each call builds a new SiteSplitSettings from all three current values, so the stored
     * siteSplit entry is replaced as a whole, not merged.
     */
    private fun persist() {
        mSettings.getRouting().siteSplit =
            SiteSplitSettings(
                _isEnabled.value,
                _mode.value,
                _sites.value,
            )
    }

    fun addSite(raw: String): Boolean {
        if (isEditingBlocked()) return false
        // normalize also receives the current list, and only a Valid result adds a site; the
        // caller gets true only in that case.
        return when (val r = SiteDomain.normalize(raw, _sites.value)) {
            is SiteDomain.Result.Valid -> {
                // The list is kept sorted after each add; for example, [b.com] plus a.com becomes
                // [a.com, b.com].
                _sites.value = (_sites.value + r.domain).sorted()
                _inputError.value = null
                persist()
                true
            }
            else -> {
                // Any non-Valid result is kept as the error, and the list and stored settings stay
                // unchanged.
                _inputError.value = r
                false
            }
        }
    }

    val infoState: String
        get() = mSettings.infoState

    fun onInputChanged() {
        // Any input change clears a pending error, so a stale rejection is not shown while the
        // user edits.
        if (_inputError.value != null) _inputError.value = null
    }

    fun removeSite(domain: String) {
        if (isEditingBlocked()) return
        // Every entry equal to domain is removed; an unknown domain leaves the list as it was, but
        // it is still persisted.
        _sites.value = _sites.value.filter { it != domain }
        persist()
    }

    fun setEnabled(enabled: Boolean) {
        // Like every edit here, this returns without any feedback while the tunnel is locked.
        if (isEditingBlocked()) return
        _isEnabled.value = enabled
        persist()
    }

    fun setMode(value: SiteSplitMode) {
        if (isEditingBlocked()) return
        _mode.value = value
        persist()
    }
}
