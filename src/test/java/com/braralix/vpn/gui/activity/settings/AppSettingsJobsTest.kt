/*
 * Opens the app settings screen from the main settings through openAppSettings. Each test then
 * drives one row and checks two things: what the settings store keeps, and what the app does with
 * it. That is the night mode it applies, the system page it starts, or the restart into the splash
 * and the locale the next activity gets.
 */
package com.braralix.vpn.gui.activity.settings

import androidx.appcompat.app.AppCompatDelegate
import com.braralix.vpn.R
import com.braralix.vpn.account.ComposeNodes
import com.braralix.vpn.data.repository.settings.getUi
import com.braralix.vpn.data.repository.settings.ui
import com.braralix.vpn.gui.fragments.settings.compose.appsettings.AppSettingsFragment
import com.braralix.vpn.gui.fragments.settings.compose.languagesettings.SelectLanguageFragment
import com.braralix.vpn.gui.fragments.settings.compose.theme.ThemeSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app settings (main settings -> app settings): language, theme, notification settings. */
@RunWith(RobolectricTestRunner::class)
class AppSettingsJobsTest : SettingsTestBase() {

    /**
     * Builds on the base class's openSettings and taps the row captioned settings_caption. It
     * returns the same activity once AppSettingsFragment is on top.
     */
    private fun openAppSettings(): SettingsActivity {
        val activity = openSettings()
        activity.open<AppSettingsFragment>(string(R.string.settings_caption))
        return activity
    }

    @Test(timeout = 60_000)
    fun darkThemeIsChosenStoredAndApplied() {
        val activity = openAppSettings()
        activity.open<ThemeSettingsFragment>(string(R.string.settings_theme_title))
        // Picks the dark row, then presses save; the asserts read the stored theme and the
        // process-wide night mode, which the base class resets after each test.
        ComposeNodes.click(activity, string(R.string.settings_theme_dark_title))
        ComposeNodes.click(activity, string(R.string.settings_theme_save_button))
        assertEquals(ThemeSettingsFragment.DARK_THEME, settings.getUi().theme)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test(timeout = 60_000)
    fun notificationSettingsOpenTheSystemPage() {
        val activity = openAppSettings()
        ComposeNodes.click(activity, string(R.string.permanent_notification_name))
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, nextStarted()?.action)
    }

    @Test(timeout = 60_000)
    fun languageIsStoredAndTheAppRestartsIntoTheSplash() {
        val activity = openAppSettings()
        // saveSelected is private, so it is called by reflection with the language name the store
        // keeps, rather than through the sheet's button.
        val screen = activity.open<SelectLanguageFragment>(string(R.string.language2))
        // The warning sheet's positive button saves the language and restarts.
        SelectLanguageFragment::class.java.getDeclaredMethod("saveSelected", String::class.java)
            .apply { isAccessible = true }.invoke(screen, "russian")
        assertEquals("russian", settings.ui.language)
        assertEquals("com.braralix.vpn.gui.activity.splash.SplashActivity", nextStarted()?.component?.className)
        // Restarting means this settings activity finishes itself after starting the splash.
        assertTrue(activity.isFinishing)
        // The next screen runs in the chosen language.
        val next = Robolectric.buildActivity(SettingsActivity::class.java).create().get()
        // A freshly built SettingsActivity reads the stored "russian" and runs with a locale whose
        // language is "ru".
        assertEquals("ru", next.resources.configuration.locales[0].language)
    }
}
