package com.braralix.vpn.start

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.braralix.vpn.account.PlayServices
import com.braralix.vpn.account.PlayStore
import com.braralix.vpn.data.repository.settings.getUi
import com.braralix.vpn.gui.activity.splash.SplashActivity
import com.braralix.vpn.gui.fragments.settings.compose.theme.ThemeSettingsFragment
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.workers.ServersRefreshWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** The start job: a fresh install, no code stored, goes splash -> onboarding -> (Skip) -> the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServices::class, PlayStore.Connection::class])
class LaunchTest {

    // The night mode is process-wide (a stored theme sets it): the next test starts from the default.
    @After
    fun resetNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test(timeout = 60_000)
    fun freshInstallGoesFromSplashThroughOnboardingToMain() {
        AppLauncher.launch().use { app ->
            assertTrue(app.current is SplashActivity)
            assertTrue(app.skipOnboardingToMain())
        }
    }

    /** The application's start-up is the one place that schedules the background server refresh. */
    @Test(timeout = 60_000)
    fun appStartSchedulesThePeriodicServerRefreshOnce() {
        val infos = WorkManager.getInstance(RuntimeEnvironment.getApplication())
            .getWorkInfosForUniqueWork(ServersRefreshWorker.WORK_NAME).get(10, TimeUnit.SECONDS)
        assertEquals(1, infos.size)
        assertEquals(WorkInfo.State.ENQUEUED, infos.single().state)
        assertNotNull(infos.single().periodicityInfo)
    }

    /** A start after Dark was chosen on the Theme screen shows the main screen in night mode. */
    @Test(timeout = 60_000)
    fun storedDarkThemeHoldsWhenTheAppStartsAgain() {
        val application = RuntimeEnvironment.getApplication()
        Settings.of(application).getUi().theme = ThemeSettingsFragment.DARK_THEME
        // Robolectric created the app before the test could store anything: its start runs again over the
        // stored settings, as when the system creates the app anew.
        application.onCreate()
        AppLauncher.launch().use { app ->
            assertTrue(app.skipOnboardingToMain())
            val uiMode = app.current!!.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            assertEquals(Configuration.UI_MODE_NIGHT_YES, uiMode)
        }
    }
}
