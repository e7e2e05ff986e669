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

    private fun open() = Robolectric.buildActivity(MainNotActivatedActivity::class.java).setup().get()
        .also { ComposeNodes.idle(200) }

    @Test
    fun newUserGoesToTheTrialOfferWhileTheTestTariffIsOffered() {
        val activity = open()
        ComposeNodes.click(activity, string(R.string.new_user))
        val shop = shadowOf(activity).nextStartedActivity
        assertEquals(ShopActivity::class.java.name, shop.component?.className)
        assertEquals(
            if (settings.getAccount().testTariffEnabled) ShopActivity.ACTION_TRIAL else ShopActivity.ACTION_NO_TRIAL,
            shop.action,
        )
    }

    @Test
    fun enterCodeOpensCodeEntry() {
        val activity = open()
        ComposeNodes.click(activity, string(R.string.last_code_access))
        val entry = shadowOf(activity).nextStartedActivity
        assertEquals(CodeActionsActivity::class.java.name, entry.component?.className)
        assertEquals(CodeActionsActivity.ACTION_CODE_ENTRY, entry.action)
    }

    @Test
    fun closeReturnsToMain() {
        val activity = open()
        ComposeNodes.clickDescribed(activity, string(R.string.close))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
