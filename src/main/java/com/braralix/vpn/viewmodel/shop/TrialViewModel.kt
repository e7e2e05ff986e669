/*
 * Gives callers two read-only values from Settings: the stored referrer URL tags and the account's
 * trial flag.
 */
package com.braralix.vpn.viewmodel.shop

import androidx.lifecycle.ViewModel
import com.braralix.vpn.data.repository.settings.getAccount
import com.braralix.vpn.data.repository.settings.getUi
import com.braralix.vpn.settings.Settings
import javax.inject.Inject

class TrialViewModel @Inject constructor(
    private val mSettings: Settings
) : ViewModel() {

    /**
     * Returns the query string the splash screen saves, such as ?utm_content=app_android when the
     * referrer read fails.
     */
    fun getReferrer(): String {
        return mSettings.getUi().urlTags
    }

    fun getTrialState(): Boolean {
        return mSettings.getAccount().trialAvailable
    }
}
