/*
 * Reads and writes the UI language through Settings; currentLanguage and infoState are getters, so
 * each read goes to Settings and nothing is cached here.
 */
package com.braralix.vpn.viewmodel.settings.language

import androidx.lifecycle.ViewModel
import com.braralix.vpn.data.repository.settings.ui
import com.braralix.vpn.settings.Settings
import javax.inject.Inject

class LanguageViewModel @Inject constructor(
    private val mSettings: Settings
): ViewModel()
{
    val currentLanguage: String get() = mSettings.ui.language
    fun saveLang(lang: String) {
        mSettings.ui.language = lang
    }

    val infoState: String
        get() = mSettings.infoState
}
