/*
 * Holds a single observable flag for the autorun settings screen, initially false.
 */
package com.braralix.vpn.databinding.viewmodels.settings

import androidx.databinding.ObservableBoolean

class AutorunSettingsFragmentViewModel {
    val isAccessSession = ObservableBoolean(false)
}
