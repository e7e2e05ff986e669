/*
 * Mirrors the split-tunnel routing settings and the device's installed apps as state flows for a
 * settings screen. Construction reads both routing flags, then loads apps: a non-empty cached
 * snapshot is shown at once, and a background refresh replaces it. The allowed-app list is never
 * edited directly; it is rebuilt by filtering the installed apps against the package names stored
 * in routing. Each mutator writes to settings first and then re-derives its flows, so settings
 * stay the source of truth.
 */
package com.braralix.vpn.viewmodel.settings.splittunnel

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braralix.vpn.data.apps.AppIconLoader
import com.braralix.vpn.data.apps.InstalledApp
import com.braralix.vpn.data.apps.InstalledAppsRepository
import com.braralix.vpn.data.repository.settings.getRouting
import com.braralix.vpn.domain.connection.BypassApps
import com.braralix.vpn.settings.Settings
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SplitTunnelViewModel
    @Inject
    constructor(
        private val mSettings: Settings,
        private val installedAppsRepository: InstalledAppsRepository,
        private val iconLoader: AppIconLoader,
    ) : ViewModel() {
        private val _isOnlyAllowedApps = MutableStateFlow(true)
        val isOnlyAllowedApps: StateFlow<Boolean> = _isOnlyAllowedApps.asStateFlow()

        private val _installedApps = MutableStateFlow<List<InstalledApp>>(emptyList())
        val installedApps: StateFlow<List<InstalledApp>> = _installedApps.asStateFlow()

        private val _allowedApps = MutableStateFlow<List<InstalledApp>>(emptyList())
        val allowedApps: StateFlow<List<InstalledApp>> = _allowedApps.asStateFlow()

        private val _isLoading = MutableStateFlow(true)
        val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

        private val _isSplitTunnelEnabled = MutableStateFlow(false)
        val isSplitTunnelEnabled: StateFlow<Boolean> = _isSplitTunnelEnabled.asStateFlow()

        // This runs after the property initializers above, so every flow exists before it is
        // written.
        init {
            fetchStatus()
            loadInstalledApps()
        }

        private fun fetchStatus() {
            _isOnlyAllowedApps.value = mSettings.getRouting().allAppsThroughVpn
            _isSplitTunnelEnabled.value = mSettings.getRouting().splitEnabled
        }

        private fun loadInstalledApps() {
            // Serve the cached snapshot immediately, then refresh
            // the list in the background.
            val cached = installedAppsRepository.cached()
            // With an empty cache, the list stays empty and loading stays true until the refresh
            // below completes.
            if (cached.isNotEmpty()) {
                _installedApps.value = cached
                refreshAllowedApps()
                _isLoading.value = false
            }
            // The refreshed list replaces the cached one even if it is empty, and the allowed list
            // is rebuilt so it matches the new set of installed apps.
            viewModelScope.launch {
                val fresh = installedAppsRepository.refresh()
                _installedApps.value = fresh
                refreshAllowedApps()
                _isLoading.value = false
            }
        }

        fun addAppToList(item: InstalledApp) {
            // The stored list is copied, changed and written back as a whole, then re-derived.
            val newList = mSettings.getRouting().allowedApps.toMutableList()
            newList.add(item.packageName)
            mSettings.getRouting()::allowedApps.set(newList)
            refreshAllowedApps()
        }

        fun getInfoState(): String = mSettings.getInfoState()

        suspend fun icon(packageName: String): Bitmap? = iconLoader.load(packageName)

        // Example: stored packages a and b, installed apps a and c, neither a bypass package,
        // gives just a. Stored names with no installed app are dropped, and the result keeps the
        // installed list's order.
        fun refreshAllowedApps() {
            val newList =
                mSettings
                    .getRouting()
                    .allowedApps.toSet()
                    .let { packages ->
                        _installedApps.value.filter {
                            it.packageName in packages &&
                                it.packageName !in BypassApps.ALL_REMOTE_PACKAGES
                        }
                    }
            _allowedApps.value = newList
        }

        fun removeApp(item: InstalledApp) {
            val newList = mSettings.getRouting().allowedApps.toMutableList()
            newList.remove(item.packageName)
            mSettings.getRouting()::allowedApps.set(newList)
            refreshAllowedApps()
        }

        fun saveSplitStatus(status: Boolean) {
            // This re-reads both flags so the flows show the value settings now hold.
            mSettings.getRouting()::splitEnabled.set(status)
            fetchStatus()
        }

        fun saveSplitTypeStatus(status: Boolean) {
            mSettings.getRouting()::allAppsThroughVpn.set(status)
            fetchStatus()
        }
    }
