package com.braralix.vpn.gui.activity.settings

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.braralix.vpn.R
import com.braralix.vpn.account.ComposeNodes
import com.braralix.vpn.data.repository.settings.getAutoConnect
import com.braralix.vpn.data.repository.settings.getLifecycle
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.data.repository.settings.getProtocol
import com.braralix.vpn.data.repository.settings.getRouting
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.data.repository.settings.getUi
import com.braralix.vpn.gui.fragments.settings.compose.vpnsettings.AdditionallySettingsFragment
import com.braralix.vpn.gui.views.dialogs.settings.ConnectionTypeBottomSheetDialog
import com.braralix.vpn.gui.views.dialogs.settings.DNSBottomSheetDialog
import com.braralix.vpn.gui.views.dialogs.settings.EncryptionBottomSheetDialog
import com.braralix.vpn.gui.views.dialogs.settings.KillSwitchBottomSheetDialog
import com.braralix.vpn.gui.views.dialogs.settings.ObfuscationBottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The VPN settings screen (main settings -> VPN settings): each option through its row and dialog. */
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
        val (activity, _) = openVpnSettings()
        ComposeNodes.click(activity, string(R.string.protocol))
        activity.dialog<ConnectionTypeBottomSheetDialog>()
        clickShown("WireGuard")
        clickShown(string(R.string.modal_dialog_connection_types_select_connect_type))
        waitUntil { settings.getObfuscation().connectionType == 4 }
    }

    @Test(timeout = 60_000)
    fun obfuscationIsChosenFromTheProtocolsOptions() {
        settings.getObfuscation().connectionType = 2
        val (activity, _) = openVpnSettings()
        ComposeNodes.click(activity, string(R.string.use_obfuscation))
        activity.dialog<ObfuscationBottomSheetDialog>()
        // OpenVPN over UDP offers its own chameleon entry.
        clickShown(string(R.string.chameleon_udp))
        clickShown(string(R.string.text_To_Save))
        waitUntil { settings.getObfuscation().chameleon }
    }

    @Test(timeout = 60_000)
    fun encryptionIsChosenInItsSheet() {
        val (activity, _) = openVpnSettings()
        ComposeNodes.click(activity, string(R.string.encryption))
        activity.dialog<EncryptionBottomSheetDialog>()
        clickShown(string(R.string.encoding_aes_256_gcm))
        clickShown(string(R.string.connect_button_text))
        waitUntil { settings.getProtocol().encoding == 3 }
    }

    @Test(timeout = 60_000)
    fun dnsIsEnteredInItsSheet() {
        val (activity, _) = openVpnSettings()
        ComposeNodes.click(activity, string(R.string.dns))
        activity.dialog<DNSBottomSheetDialog>()
        typeShown("9.9.9.9")
        clickShown(string(R.string.save))
        waitUntil { settings.getRouting().serverDns == "9.9.9.9" }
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
        val (activity, _) = openVpnSettings()
        ComposeNodes.click(activity, string(R.string.kill_switch))
        activity.dialog<KillSwitchBottomSheetDialog>()
        clickShown(string(R.string.auto_turn_on_button))
        assertEquals("android.net.vpn.SETTINGS", nextStarted()?.action)
    }
}
