package com.braralix.vpn.start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.braralix.vpn.R
import com.braralix.vpn.account.ComposeNodes
import com.braralix.vpn.account.PlayServices
import com.braralix.vpn.account.PlayStore
import com.braralix.vpn.connection.VpnConnectionManager
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.domain.startup.ApplicationDataFolders
import com.braralix.vpn.gui.activity.main.MainActivity
import com.braralix.vpn.gui.fragments.main.MainFragment
import com.braralix.vpn.models.VpnStatus
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppUtilsImpl
import com.braralix.vpn.viewmodel.main.MainConnectionViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A start behind the access gate: from the launcher to the main screen, connected to a city tapped in the server sheet or through Xray by the main button. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = [PlayServices::class, PlayStore.Connection::class])
class StartWithCodeTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Taps the last clickable node of any window (the sheet is one) with a text that starts with [text]. */
    private fun tap(text: String) {
        ComposeNodes.layOutWindows()
        ComposeNodes.windowNodes().last { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && ComposeNodes.texts(listOf(node)).any { it.startsWith(text) }
        }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun shows(text: String): Boolean {
        ComposeNodes.layOutWindows()
        return ComposeNodes.texts(ComposeNodes.windowNodes()).any { it.startsWith(text) }
    }

    /** A code valid for a day, stored as code entry stores it (with its fresh data folder). */
    private fun storeCode() {
        Settings.of(app).getAccess().accountKey = "1234567890"
        Settings.of(app).getAccess().endDateCertificate = (System.currentTimeMillis() / 1000 + 86_400).toString()
        ApplicationDataFolders.recreate(AppUtilsImpl())
    }

    /** Skips the onboarding to the main screen; returns its view model. */
    private fun toMainScreen(start: AppLauncher): MainConnectionViewModel {
        assertTrue(start.skipOnboardingToMain())
        assertTrue(start.settleUntil { it.screenName().contains("MainFragment") })
        return (start.current as MainActivity).supportFragmentManager.fragments.filterIsInstance<MainFragment>().single().mViewModel
    }

    @Test(timeout = 90_000)
    fun storedCodeStartConnectsToATappedCityWithoutTheDisabledWarning() {
        storeCode()
        AppLauncher.launch().use { start ->
            val vm = toMainScreen(start)
            // The row under the button names the optimal or the chosen server's country and opens the sheet.
            val row = { (if (vm.optimalState.value) vm.selectedOptimalServer.value else vm.selectedServer.value)?.countryNameEn?.substringBefore(",") }
            assertTrue(start.settleUntil(10_000) { row() != null && shows(row()!!) })
            tap(row()!!)
            assertTrue(start.settleUntil(5_000) { shows("Finland") })
            tap("Germany")
            assertTrue(start.settleUntil(5_000) { shows("Berlin ·") })
            tap("Berlin ·")
            val warning = app.getString(R.string.server_disabled_description)
            assertTrue(start.settleUntil(30_000) { vm.uiVpnState.value == VpnStatus.Connected || shows(warning) })
            assertEquals(12L, vm.selectedServer.value?.idConfig)
            assertEquals(VpnStatus.Connected, vm.uiVpnState.value)
        }
    }

    @Test(timeout = 90_000)
    fun storedCodeStartConnectsXrayFromTheMainButtonAndDisconnects() {
        storeCode()
        // Xray chosen as the VPN settings screen stores the connection type.
        Settings.of(app).getObfuscation().connectionType = VpnConnectionManager.XRAY
        AppLauncher.launch().use { start ->
            val vm = toMainScreen(start)
            assertTrue(start.settleUntil(10_000) { shows(app.getString(R.string.text_connect)) })
            tap(app.getString(R.string.text_connect))
            assertTrue(start.settleUntil(30_000) { vm.uiVpnState.value == VpnStatus.Connected })
            val time = Regex("\\d\\d:\\d\\d:\\d\\d")
            assertTrue(start.settleUntil(30_000) { ComposeNodes.texts(ComposeNodes.windowNodes()).any { t -> time.find(t)?.value.let { it != null && it != "00:00:00" } } })
            tap(app.getString(R.string.text_disconnect))
            assertTrue(start.settleUntil(30_000) { vm.uiVpnState.value == VpnStatus.Disconnected })
        }
    }
}
