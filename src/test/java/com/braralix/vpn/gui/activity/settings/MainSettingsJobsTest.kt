/*
 * Tests the main settings screen's own rows, with PlayServices and PlayStore.Connection shadowed.
 * Most tests open SettingsActivity through the base class and wait for a row's text. They then tap
 * it, or call the screen's private logout or its view model's reset as the warning sheets would,
 * and check the clipboard, the started intent or the settings store. The help pages test instead
 * starts the whole app and walks from the splash to settings, so the links use the site base
 * loaded at start.
 */
package com.braralix.vpn.gui.activity.settings

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.braralix.vpn.R
import com.braralix.vpn.account.ComposeNodes
import com.braralix.vpn.account.PlayServices
import com.braralix.vpn.account.PlayStore
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getAutoConnect
import com.braralix.vpn.data.repository.settings.getRouting
import com.braralix.vpn.gui.fragments.settings.compose.mainsettings.MainSettingsFragment
import com.braralix.vpn.start.AppLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The main settings screen's own jobs: copy my code, log out, reset settings, help pages. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServices::class, PlayStore.Connection::class])
class MainSettingsJobsTest : SettingsTestBase() {

    @Test(timeout = 60_000)
    fun copyMyCodePutsTheStoredCodeOnTheClipboard() {
        val activity = openSettings()
        // The base class stores CODE before each test; the copy control is found by its content
        // description, not by its text.
        waitUntil { ComposeNodes.hasText(activity, CODE) }
        ComposeNodes.clickDescribed(activity, string(R.string.copy))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(CODE, clipboard.primaryClip?.getItemAt(0)?.text.toString())
    }

    @Test(timeout = 60_000)
    fun logOutClearsTheCodeAndRestartsIntoTheSplash() {
        val activity = openSettings()
        waitUntil { ComposeNodes.hasText(activity, string(R.string.logout)) }
        // The warning sheet's positive button calls the screen's logout (the sheet itself is not
        // composed: under Robolectric a Material bottom sheet can keep the looper from going idle).
        MainSettingsFragment::class.java.getDeclaredMethod("logout").apply { isAccessible = true }.invoke(activity.top())
        // Logging out starts the splash with FLAG_ACTIVITY_CLEAR_TASK set and leaves the store
        // without access.
        val started = nextStarted()
        assertEquals("com.braralix.vpn.gui.activity.splash.SplashActivity", started?.component?.className)
        assertTrue(started!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertFalse(settings.getAccess().hasAccess)
    }

    @Test(timeout = 60_000)
    fun resetSettingsPutsTheVpnOptionsBack() {
        // Non-default values are set before opening so the reset has something to put back; the
        // view model reset then runs as the sheet's positive button would.
        settings.getRouting().serverDns = "9.9.9.9"
        settings.getRouting().blockIpv6 = true
        settings.getAutoConnect().enabled = true
        val activity = openSettings()
        waitUntil { ComposeNodes.hasText(activity, string(R.string.dialog_warning_reset_settings_title)) }
        // The warning sheet's positive button.
        (activity.top() as MainSettingsFragment).mViewModel.resetSettings()
        waitUntil { settings.getRouting().serverDns == "1.1.1.1" && !settings.getAutoConnect().enabled }
        assertFalse(settings.getRouting().blockIpv6)
        assertTrue(settings.getAccess().hasAccess)
    }

    /** From the start, so the site's base is the one the splash loads with the remote config defaults. */
    @Test(timeout = 90_000)
    fun helpPagesOpenTheSiteInABrowser() = AppLauncher.launch().use { start ->
        assertTrue(start.skipOnboardingToMain())
        assertTrue(start.settleUntil { it.clickText(string(R.string.settings)) })
        assertTrue(start.settleUntil { it.current is SettingsActivity })
        val activity = start.current as SettingsActivity
        val pages = mapOf(R.string.faq to "faq", R.string.feedback to "feedback", R.string.documents_terms to "docs/agreement")
        for ((row, page) in pages) {
            waitUntil { ComposeNodes.hasText(activity, string(row)) }
            ComposeNodes.click(activity, string(row))
            val started = nextStarted()
            assertEquals(Intent.ACTION_VIEW, started?.action)
            assertEquals("https://vpn-site.example/en/$page/", started?.dataString)
        }
        // The open-site row is checked only for an https link.
        ComposeNodes.click(activity, string(R.string.main_menu_open_site))
        assertEquals("https", nextStarted()?.data?.scheme)
    }
}
