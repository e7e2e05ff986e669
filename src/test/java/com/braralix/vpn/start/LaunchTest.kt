package com.braralix.vpn.start

import com.braralix.vpn.R
import com.braralix.vpn.gui.activity.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Test
    fun freshInstallShowsOnboardingAndItsSkipOpensMain() {
        AppLauncher.launch().use { app ->
            assertTrue(app.settleUntil { it.screenName().contains("OnboardingFragment") })
            assertTrue(app.clickText(app.app.getString(R.string.app_intro_slider_skip)))
            assertTrue(app.settleUntil(40_000) { it.current is MainActivity })
        }
    }
}
