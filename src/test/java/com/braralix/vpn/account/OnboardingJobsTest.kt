/*
 * Opens OnboardingActivity and checks that firstStart is already false once the tips are shown. It
 * then taps the skip text and waits up to 15 seconds for MainActivity to be started.
 */
package com.braralix.vpn.account

import com.braralix.vpn.R
import com.braralix.vpn.data.repository.settings.getLifecycle
import com.braralix.vpn.gui.activity.main.MainActivity
import com.braralix.vpn.gui.activity.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingJobsTest : AccountTestBase() {

    @Test(timeout = 60_000)
    fun skippingTheTipsEndsTheFirstStartAndOpensMain() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        ComposeNodes.idle(200)
        // Showing the tips alone ends the first start, before any tap.
        assertFalse(settings.getLifecycle().firstStart)

        ComposeNodes.click(activity, string(R.string.app_intro_slider_skip))
        assertEquals(MainActivity::class.java.name, nextStarted(15_000)?.component?.className)
    }
}
