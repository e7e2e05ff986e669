/*
 * Holds a single observable flag, initially false, for the apps list settings screen.
 */
package com.braralix.vpn.databinding.viewmodels

import androidx.databinding.ObservableBoolean

class VpnAppsListSettingsFragmentViewModel() {
    val isAllowedApps = ObservableBoolean(false)
}
