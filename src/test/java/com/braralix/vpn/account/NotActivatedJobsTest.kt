/*
 * Checks the three ways out of MainNotActivatedActivity. "New user" opens ShopActivity, with
 * ACTION_TRIAL or ACTION_NO_TRIAL depending on testTariffEnabled. "Enter code" opens
 * CodeActionsActivity with ACTION_CODE_ENTRY, and the close icon starts MainActivity and finishes
 * the screen. Each test reads what was started from the activity's shadow, without launching it.
 */
package com.braralix.vpn.account

import com.braralix.vpn.R
import com.braralix.vpn.data.repository.settings.getAccount
import com.braralix.vpn.gui.activity.login.CodeActionsActivity
import com.braralix.vpn.gui.activity.main.MainActivity
import com.braralix.vpn.gui.activity.main.MainNotActivatedActivity
import com.braralix.vpn.gui.activity.shop.ShopActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The screen a user without a code meets: close, enter a code, or go to the shop as a new user. */
@RunWith(RobolectricTestRunner::class)
class NotActivatedJobsTest : AccountTestBase() {

    /**
     * setup() brings the activity to resumed, and idling the main looper for 200 ms lets Compose
     * build the buttons before a click looks for them.
     */
    private fun open() = Robolectric.buildActivity(MainNotActivatedActivity::class.java).setup().get()
        .also { ComposeNodes.idle(200) }

    @Test(timeout = 60_000)
    fun newUserGoesToTheTrialOfferOnlyWhileTheTestTariffIsOffered() {
        val activity = open()
        // The flag is set after the screen has opened, so the shop action is decided at the click,
        // not at start.
        settings.getAccount().testTariffEnabled = true
        ComposeNodes.click(activity, string(R.string.new_user))
        val trial = shadowOf(activity).nextStartedActivity
        assertEquals(ShopActivity::class.java.name, trial.component?.className)
        assertEquals(ShopActivity.ACTION_TRIAL, trial.action)

        // Turning the flag off on the same screen changes the next start to ACTION_NO_TRIAL.
        settings.getAccount().testTariffEnabled = false
        ComposeNodes.click(activity, string(R.string.new_user))
        assertEquals(ShopActivity.ACTION_NO_TRIAL, shadowOf(activity).nextStartedActivity.action)
    }

    @Test(timeout = 60_000)
    fun enterCodeOpensCodeEntry() {
        val activity = open()
        ComposeNodes.click(activity, string(R.string.last_code_access))
        val entry = shadowOf(activity).nextStartedActivity
        assertEquals(CodeActionsActivity::class.java.name, entry.component?.className)
        assertEquals(CodeActionsActivity.ACTION_CODE_ENTRY, entry.action)
    }

    @Test(timeout = 60_000)
    fun closeReturnsToMain() {
        val activity = open()
        // Close is an icon button, so it is found by its content description, not by its text.
        ComposeNodes.clickDescribed(activity, string(R.string.close))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The screen finishes itself as it starts MainActivity.
        assertTrue(activity.isFinishing)
    }
}
