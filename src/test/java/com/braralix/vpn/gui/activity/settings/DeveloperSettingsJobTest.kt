package com.braralix.vpn.gui.activity.settings

import com.braralix.vpn.R
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.data.repository.settings.getDeveloper
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.gui.fragments.settings.compose.dev.DeveloperSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Developer settings, shown once developer mode is on: domain, padding, ws status. */
@RunWith(RobolectricTestRunner::class)
class DeveloperSettingsJobTest : SettingsTestBase() {

    @Test(timeout = 60_000)
    fun domainPaddingAndWsStatusAreStored() {
        // What holding the account card for ten seconds turns on.
        settings.getDeveloper().developerEnabled = true
        val activity = openSettings()
        val screen = activity.open<DeveloperSettingsFragment>(string(R.string.developer_menu_txt))
        // The entry sheets hand their values to the view model.
        screen.mViewModel.updateDomainState("example.test")
        screen.mViewModel.updatePadding(42)
        screen.mViewModel.updateWsState("ws")
        assertEquals("example.test", settings.getApi().overriddenDomain)
        assertEquals(42, settings.getDeveloper().overriddenPadding)
        assertEquals("ws", settings.getObfuscation().overridenWs)
    }
}
