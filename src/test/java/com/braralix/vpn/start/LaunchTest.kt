package com.braralix.vpn.start

import com.braralix.vpn.R
import com.braralix.vpn.gui.activity.main.MainActivity
import com.braralix.vpn.gui.activity.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start job: a fresh install, no code stored, goes splash -> onboarding -> (Skip) -> the main screen. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Test
    fun freshInstallGoesFromSplashThroughOnboardingToMain() {
        AppLauncher.launch().use { app ->
            assertTrue(app.current is SplashActivity)
            assertTrue(app.settleUntil { it.screenName().contains("OnboardingFragment") })
            assertTrue(app.clickText(app.app.getString(R.string.app_intro_slider_skip)))
            assertTrue(app.settleUntil { it.current is MainActivity })
        }
    }
}
