package com.braralix.vpn.gui.activity.settings

import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.platform.app.InstrumentationRegistry
import com.braralix.vpn.R
import com.braralix.vpn.account.ComposeNodes
import com.braralix.vpn.data.repository.settings.getAutoConnect
import com.braralix.vpn.data.repository.settings.getLifecycle
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.data.repository.settings.getRouting
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.data.repository.settings.getUi
import com.braralix.vpn.gui.fragments.settings.compose.vpnsettings.AdditionallySettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The VPN settings screen (main settings -> VPN settings). Rows and switches are driven on the screen;
 * the options chosen in a bottom sheet go to the view model as the sheet's callback hands them over
 * (under Robolectric a Material bottom sheet can keep the looper from going idle).
 */
@RunWith(RobolectricTestRunner::class)
class VpnSettingsJobsTest : SettingsTestBase() {

    private fun openVpnSettings(): Pair<SettingsActivity, AdditionallySettingsFragment> {
        val activity = openSettings()
        return activity to activity.open<AdditionallySettingsFragment>(string(R.string.fragment_settings))
    }

    /** Turns the pager to its automation page, as a swipe does (its tab animates the same scroll). */
    private fun showAutomationTab(activity: SettingsActivity) {
        val pager = ComposeNodes.nodes(activity).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        pager.config[SemanticsActions.ScrollToIndex].action!!.invoke(1)
        waitUntil { ComposeNodes.hasText(activity, string(R.string.auto_connect_to_server)) }
    }

    @Test(timeout = 60_000)
    fun protocolIsChosenInItsSheet() {
        settings.getObfuscation().connectionType = 1
        val (_, fragment) = openVpnSettings()
        // The sheet offers the view model's protocols and hands the chosen id back to it.
        val wireGuard = fragment.mViewModel.getConnectionTypes().single { it.title == "WireGuard" }
        fragment.mViewModel.updateConnectionType(wireGuard.id)
        waitUntil { fragment.mViewModel.currentConnectionTypeModel.value?.id == 4 }
        assertEquals(4, settings.getObfuscation().connectionType)
    }


    @Test(timeout = 60_000)
    fun obfuscationIsChosenFromTheProtocolsOptions() {
        settings.getObfuscation().connectionType = 2
        val (_, fragment) = openVpnSettings()
        // OpenVPN over UDP offers its own chameleon entry; the sheet saves the status it builds.
        assertTrue(fragment.mViewModel.fetchObfuscateTypes().any { it.title == R.string.chameleon_udp })
        val status = fragment.mViewModel.currentObfuscateStatus.value!!
        fragment.mViewModel.updateObfuscateStatus(status.copy(chameleon = true, tls1 = false, tls2 = false))
        waitUntil { settings.getObfuscation().chameleon }
    }


    @Test(timeout = 60_000)
    fun encryptionChosenInItsSheetIsTheConnectsCipher() {
        val (_, fragment) = openVpnSettings()
        val gcm = fragment.mViewModel.getEncryptionTypes().single { it.title == R.string.encoding_aes_256_gcm }
        fragment.mViewModel.updateEncoding(gcm.id)
        waitUntil { fragment.mViewModel.currentEncryption.value?.id == gcm.id }
        assertEquals("data-ciphers AES-256-GCM", connectOpenVpn().mOptions["data-ciphers"])
    }


    @Test(timeout = 60_000)
    fun dnsIsEnteredInItsSheet() {
        val (_, fragment) = openVpnSettings()
        fragment.mViewModel.updateDns("9.9.9.9")
        waitUntil { fragment.mViewModel.currentDns.value == "9.9.9.9" }
        assertEquals("9.9.9.9", settings.getRouting().serverDns)
    }


    @Test(timeout = 60_000)
    fun togglesSwitchTheirSettings() {
        val routing = settings.getRouting()
        val ipv6 = routing.blockIpv6
        val local = routing.allowLocalNetwork
        val basic = settings.getLifecycle().factory
        val collapse = settings.getUi().collapseAfterConnection
        val (activity, _) = openVpnSettings()
        ComposeNodes.click(activity, string(R.string.ipv6))
        ComposeNodes.click(activity, string(R.string.allow_local_network))
        ComposeNodes.click(activity, string(R.string.settings_basic_title))
        showAutomationTab(activity)
        ComposeNodes.click(activity, string(R.string.collapse))
        assertEquals(!ipv6, routing.blockIpv6)
        assertEquals(!local, routing.allowLocalNetwork)
        assertEquals(!basic, settings.getLifecycle().factory)
        assertEquals(!collapse, settings.getUi().collapseAfterConnection)
    }

    @Test(timeout = 120_000)
    fun autoConnectAndItsServer() {
        storeServerList()
        val (activity, fragment) = openVpnSettings()
        waitUntil { fragment.mViewModel.allServers.value.isNotEmpty() }
        showAutomationTab(activity)
        // The switch rows are clicked by their subtitles: the tab has the same title as the first row.
        ComposeNodes.click(activity, string(R.string.auto_enable_connect_v2_tunnel_when_turning_on_your_device_sub))
        assertTrue(settings.getAutoConnect().autoConnect)
        // Auto-connect to a chosen server turns plain auto-connect off.
        ComposeNodes.click(activity, string(R.string.auto_connect_to_server_sub))
        assertTrue(settings.getAutoConnect().chooseServerAutoConnect)
        assertFalse(settings.getAutoConnect().autoConnect)

        val group = fragment.mViewModel.allServers.value.last()
        val server = group.servers!!.first()
        waitUntil { fragment.mViewModel.currentAutoConnectServer.value != null }
        // The server sheet hands the chosen server to the view model (under Robolectric the sheet's
        // popup polling never lets the looper go idle, so its callback is called as the sheet does).
        fragment.mViewModel.onSelectAutoConnectServer(server)
        waitUntil { fragment.mViewModel.currentAutoConnectServer.value?.idConfig == server.idConfig }
        assertEquals(server.idConfig, settings.getServers().selectedAutorunServerId)
    }

    @Test(timeout = 60_000)
    fun killSwitchOpensTheSystemVpnSettings() {
        val (_, fragment) = openVpnSettings()
        // The sheet's button calls the screen's openVpnSettings.
        AdditionallySettingsFragment::class.java.getDeclaredMethod("openVpnSettings")
            .apply { isAccessible = true }.invoke(fragment)
        assertEquals("android.net.vpn.SETTINGS", nextStarted()?.action)
    }

    @Test(timeout = 60_000)
    fun killSwitchSheetRecreatedWithTheScreenCloses() {
        val (activity, _) = openVpnSettings()
        val title = string(R.string.kill_switch)
        waitUntil { ComposeNodes.hasText(activity, title) }
        ComposeNodes.nodes(activity).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // The sheet is shown but the looper is not run while it is up (a bottom sheet keeps it busy).
        activity.supportFragmentManager.executePendingTransactions()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("KillSwitch"))
        // Turning the device: the screen's state is saved and a new screen is made from it, the sheet with it.
        val state = Bundle()
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, state)
        val recreated = Robolectric.buildActivity(SettingsActivity::class.java, activity.intent).create(state).start().resume()
        try {
            recreated.get().supportFragmentManager.executePendingTransactions()
            // The recreated sheet has lost the screen's action for its settings button.
            assertNull(recreated.get().supportFragmentManager.findFragmentByTag("KillSwitch"))
        } finally {
            recreated.pause().stop().destroy()
        }
    }

}
