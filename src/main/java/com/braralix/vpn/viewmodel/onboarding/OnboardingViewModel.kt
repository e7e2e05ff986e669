/*
 * Exposes the build version string and whether the stored access grants access, both recomputed
 * from settings on every read.
 */
package com.braralix.vpn.viewmodel.onboarding

import javax.inject.Inject
import androidx.lifecycle.ViewModel
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.common.buildVersionString

class OnboardingViewModel @Inject constructor(private val mSettings: Settings) : ViewModel() {

    val version: String
        get() = buildVersionString(mSettings)

    val isAuthorized: Boolean
        get() = mSettings.getAccess().hasAccess
}
