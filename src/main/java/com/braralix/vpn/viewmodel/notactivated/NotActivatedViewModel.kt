/*
 * Reports whether the stored account still has the test tariff enabled, read from settings on each
 * call.
 */
package com.braralix.vpn.viewmodel.notactivated

import javax.inject.Inject
import androidx.lifecycle.ViewModel
import com.braralix.vpn.data.repository.settings.getAccount
import com.braralix.vpn.settings.Settings

class NotActivatedViewModel @Inject constructor(
    private val mSettings: Settings
) : ViewModel() {

    fun getTrialState(): Boolean {
        return mSettings.getAccount().testTariffEnabled
    }
}
