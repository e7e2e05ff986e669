/*
 * Robolectric tests for the split-tunnelling screens, reached from VPN settings, checking what
 * lands in the stored routing settings and what the OpenVPN profile from connectOpenVpn receives.
 * Each test opens settings through openFromVpnSettings, waits for the pushed fragment to be on
 * top, then mixes Compose clicks with direct calls on that fragment's view model. The stored
 * routing object is both the setup input and what the asserts read. The last test publishes a
 * connected state on the app's VpnClient and must publish DISABLED again afterwards.
 */
package com.braralix.vpn.gui.activity.settings

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import com.braralix.core.VpnClient
import com.braralix.core.imp.VpnClientImp
import com.braralix.vpn.R
import com.braralix.vpn.account.ComposeNodes
import com.braralix.vpn.data.repository.settings.getRouting
import com.braralix.vpn.domain.splittunnel.SiteSplitMode
import com.braralix.vpn.gui.fragments.settings.compose.splittunnel.SiteSplitTunnelFragment
import com.braralix.vpn.gui.fragments.settings.compose.splittunnel.VpnAppsListSettingsFragment
import com.braralix.vpn.gui.fragments.settings.compose.vpnsettings.AdditionallySettingsFragment
import com.braralix.vpn.recievers.UpdateReceiver
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Split tunnelling (main settings -> VPN settings -> split tunnelling by app / by site). The app
 * picker is a Material bottom sheet: its row callbacks are called on the shared view model as the
 * sheet does (under Robolectric the sheet can keep the looper from going idle).
 */
@RunWith(RobolectricTestRunner::class)
class SplitTunnelJobsTest : SettingsTestBase() {

    /**
     * The row is clicked only once its text is composed, since an earlier click finds no node; the
     * activity is returned so callers can wait for the fragment the click pushes.
     */
    private fun openFromVpnSettings(row: Int): SettingsActivity {
        val activity = openSettings()
        activity.open<AdditionallySettingsFragment>(string(R.string.fragment_settings))
        waitUntil { ComposeNodes.hasText(activity, string(row)) }
        ComposeNodes.click(activity, string(row))
        return activity
    }


    /** An app with the internet permission and a launcher activity, as the package manager lists it. */
    private fun installApp(packageName: String, label: String) {
        val pm = shadowOf(app.packageManager)
        val info = PackageInfo().apply {
            this.packageName = packageName
            requestedPermissions = arrayOf(android.Manifest.permission.INTERNET)
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                nonLocalizedLabel = label
            }
        }
        // Installing the package alone is not enough: the MAIN/LAUNCHER resolve info registered
        // below is what the test relies on when it later expects the app to be launchable.
        pm.installPackage(info)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName)
        pm.addResolveInfoForIntent(launcher, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                this.packageName = packageName
                name = "$packageName.Main"
                applicationInfo = info.applicationInfo
            }
        })
    }

    @Test(timeout = 60_000)
    fun appsAreListedAddedRemovedAndTheModeReachesTheConnect() {
        installApp("org.example.notes", "Example Notes")
        // Starting from off makes the click on the same row title below a known toggle, off to on.
        settings.getRouting().splitEnabled = false
        val activity = openFromVpnSettings(R.string.split_tunneling_sub)
        waitUntil { activity.top() is VpnAppsListSettingsFragment }
        val screen = activity.top() as VpnAppsListSettingsFragment
        val vm = screen.mViewModel

        // On this screen the row's title belongs to the enabling switch, so the same string used
        // to open the screen now toggles it.
        ComposeNodes.click(activity, string(R.string.split_tunneling_sub))
        assertTrue(settings.getRouting().splitEnabled)

        // The picker's list: the installed app is there, launchable.
        waitUntil { vm.installedApps.value.any { it.packageName == "org.example.notes" } }
        val notes = vm.installedApps.value.single { it.packageName == "org.example.notes" }
        assertEquals("Example Notes", notes.label)
        assertTrue(notes.launchable)

        // The picker's row selects it: it is stored and shown on the screen.
        vm.addAppToList(notes)
        assertTrue("org.example.notes" in settings.getRouting().allowedApps)
        // A layout pass is forced on each poll so the recomposition after the store change is
        // measured before the text is looked up.
        waitUntil { ComposeNodes.layOut(activity); ComposeNodes.hasText(activity, "Example Notes") }

        // Tapping the listed app removes it.
        ComposeNodes.click(activity, "Example Notes")
        assertFalse("org.example.notes" in settings.getRouting().allowedApps)
        waitUntil { ComposeNodes.layOut(activity); !ComposeNodes.hasText(activity, "Example Notes") }

        // Mode: all apps except the listed ones, then back to only the listed ones, which the
        // connect lets through the tunnel alone.
        ComposeNodes.click(activity, string(R.string.txt_split_mode_except))
        // Going by the stored flag, "except" sets allAppsThroughVpn to false and "only" sets it
        // back to true.
        assertFalse(settings.getRouting().allAppsThroughVpn)
        ComposeNodes.click(activity, string(R.string.txt_split_mode_only))
        assertTrue(settings.getRouting().allAppsThroughVpn)
        // The app was removed above, so it is added again before connecting; the profile must then
        // allow exactly that package and not treat the set as disallowed.
        vm.addAppToList(notes)
        val profile = connectOpenVpn()
        assertEquals(setOf("org.example.notes"), profile.mAllowedAppsVpn)
        assertFalse(profile.mAllowedAppsVpnAreDisallowed)
    }

    @Test(timeout = 60_000)
    fun switchedOffTheListedAppsReachNoConnect() {
        settings.getRouting().splitEnabled = true
        // A package is stored while splitting is on, so the test can show that switching off keeps
        // it out of the connect.
        settings.getRouting().allowedApps = listOf("org.example.notes")
        openFromVpnSettings(R.string.split_tunneling_sub).let { activity ->
            waitUntil { activity.top() is VpnAppsListSettingsFragment }
            ComposeNodes.click(activity, string(R.string.split_tunneling_sub))
        }
        assertFalse(settings.getRouting().splitEnabled)
        val profile = connectOpenVpn()
        // Switched off, the profile gets an empty set flagged as disallowed, so the stored package
        // does not reach it.
        assertEquals(emptySet<String>(), profile.mAllowedAppsVpn)
        assertTrue(profile.mAllowedAppsVpnAreDisallowed)
    }

    @Test(timeout = 60_000)
    fun sitesAreAddedRemovedAndTheModeIsStored() {
        val activity = openFromVpnSettings(R.string.site_split_sub)
        waitUntil { activity.top() is SiteSplitTunnelFragment }

        ComposeNodes.click(activity, string(R.string.txt_split_desc1_launcher))
        assertTrue(settings.getRouting().siteSplit.isEnabled)

        // Typed as "Example.org" and stored as "example.org", so the site is lowercased before it
        // is saved.
        ComposeNodes.type(activity, "Example.org")
        ComposeNodes.click(activity, string(R.string.txt_site_split_add))
        assertEquals(listOf("example.org"), settings.getRouting().siteSplit.sites)
        waitUntil { ComposeNodes.hasText(activity, "example.org") }

        ComposeNodes.click(activity, string(R.string.txt_split_mode_except))
        assertEquals(SiteSplitMode.AllExceptSelected, settings.getRouting().siteSplit.mode)

        // The delete button is found by its content description; once the only site is gone the
        // empty-list text is shown.
        ComposeNodes.clickDescribed(activity, string(R.string.txt_delete))
        assertEquals(emptyList<String>(), settings.getRouting().siteSplit.sites)
        waitUntil { ComposeNodes.hasText(activity, string(R.string.txt_site_split_empty)) }
    }

    @Test(timeout = 60_000)
    fun sitesAreLockedWhileTheVpnIsConnected() {
        val activity = openFromVpnSettings(R.string.site_split_sub)
        waitUntil { activity.top() is SiteSplitTunnelFragment }
        val vm = (activity.top() as SiteSplitTunnelFragment).mViewModel
        ComposeNodes.click(activity, string(R.string.txt_split_desc1_launcher))
        // True here means the site was accepted while still disconnected, which sets up the stored
        // state checked later.
        assertTrue(vm.addSite("example.org"))

        // The client comes from the Hilt entry point and is cast to the implementation, whose
        // publish lets the test fake a connection state.
        val client = EntryPointAccessors.fromApplication(app, UpdateReceiver.UpdateReceiverEntryPoint::class.java)
            .vpnClient() as VpnClientImp
        client.publish(VpnClient.State.CONNECTED(VpnClient.ConnectionType.WireGuard))
        try {
            waitUntil { ComposeNodes.hasText(activity, string(R.string.split_locked)) }
            // The screen's add and remove go to the view model, which refuses them while connected.
            assertFalse(vm.addSite("example.net"))
            vm.removeSite("example.org")
            vm.setMode(SiteSplitMode.AllExceptSelected)
            vm.setEnabled(false)
            // Every mutator above was refused: the stored sites, the default OnlySelected mode and
            // the enabled flag are unchanged from before the connection.
            val stored = settings.getRouting().siteSplit
            assertEquals(listOf("example.org"), stored.sites)
            assertEquals(SiteSplitMode.OnlySelected, stored.mode)
            assertTrue(stored.isEnabled)
        } finally {
            // Publishing DISABLED in finally means a failed assertion still does not leave the
            // client reporting a connection.
            client.publish(VpnClient.State.DISABLED)
        }
    }
}
