package com.braralix.vpn.gui.activity.settings

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.braralix.vpn.R
import com.braralix.vpn.account.ComposeNodes
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.data.repository.settings.getDeveloper
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.gui.fragments.settings.compose.dev.DeveloperSettingsFragment
import com.braralix.vpn.gui.views.dialogs.settings.dev.ChangeWsStatusDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    @Test(timeout = 60_000)
    fun wsStatusRowShowsItsValueAndOpensItsSheet() {
        settings.getDeveloper().developerEnabled = true
        settings.getObfuscation().overridenWs = "true"
        val activity = openSettings()
        val screen = activity.open<DeveloperSettingsFragment>(string(R.string.developer_menu_txt))
        val title = string(R.string.ws_title)
        waitUntil { ComposeNodes.hasText(activity, title) }
        val row = ComposeNodes.nodes(activity).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title }
        }
        assertTrue(row.config[SemanticsProperties.Text].any { it.text == string(R.string.fragment_settings_enabled) })
        row.config[SemanticsActions.OnClick].action!!.invoke()
        // The sheet is shown but the looper is not run while it is up (a bottom sheet keeps it busy).
        screen.parentFragmentManager.executePendingTransactions()
        assertTrue(screen.parentFragmentManager.findFragmentByTag("DnsChange") is ChangeWsStatusDialog)
    }
}
