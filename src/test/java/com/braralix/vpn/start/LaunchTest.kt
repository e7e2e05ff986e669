package com.braralix.vpn.start

import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.braralix.vpn.R
import com.braralix.vpn.account.PlayServices
import com.braralix.vpn.account.PlayStore
import com.braralix.vpn.domain.region.RegionReadiness
import com.braralix.vpn.gui.activity.main.MainActivity
import com.braralix.vpn.gui.activity.splash.SplashActivity
import com.braralix.vpn.workers.ServersRefreshWorker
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

    @Test(timeout = 60_000)
    fun freshInstallGoesFromSplashThroughOnboardingToMain() {
        AppLauncher.launch().use { app ->
            assertTrue(app.current is SplashActivity)
            assertTrue(app.settleUntil { it.screenName().contains("OnboardingFragment") })
            assertTrue(app.clickText(app.app.getString(R.string.app_intro_slider_skip)))
            // Onboarding holds the user until the region check settles, at most for its ceiling.
            assertTrue(app.settleUntil(RegionReadiness.CEILING_MILLIS + 5_000) { it.current is MainActivity })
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
}
