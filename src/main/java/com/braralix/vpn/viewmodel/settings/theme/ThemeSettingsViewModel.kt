/*
 * Exposes the UI theme value stored in the injected Settings, reading and writing it through
 * getUi() on every call.
 */
package com.braralix.vpn.viewmodel.settings.theme

import androidx.lifecycle.ViewModel
import com.braralix.vpn.data.repository.settings.getUi
import com.braralix.vpn.settings.Settings
import javax.inject.Inject

/**
 * Theme mode toggle viewmodel.
 */
class ThemeSettingsViewModel @Inject constructor(
    private val mSettings: Settings
) : ViewModel() {
    fun getCurrentTheme(): Int {
        return mSettings.getUi().theme
    }

    /**
     * The value is stored as given, without any checks.
     */
    fun setTheme(value: Int) {
        mSettings.getUi().theme = value
    }
}
