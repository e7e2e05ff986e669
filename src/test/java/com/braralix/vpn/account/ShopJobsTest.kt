/*
 * Opens ShopActivity, with or without an action, through one helper and checks where its buttons
 * send the user. Without an action the shop shows its unavailable text, and its open-site button
 * starts a view intent for the order page. With the trial action it shows the trial screen: its
 * start button opens a page whose link holds "demo", and its all-tariffs button brings a
 * ShopFragment into the activity.
 */
package com.braralix.vpn.account

import android.content.Intent
import com.braralix.vpn.R
import com.braralix.vpn.gui.activity.shop.ShopActivity
import com.braralix.vpn.gui.fragments.shop.compose.shop.ShopFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shop and the trial offer; without a store on the device the shop sends buyers to the site. */
@RunWith(RobolectricTestRunner::class)
class ShopJobsTest : AccountTestBase() {

    /**
     * Builds and sets up the activity with the given action, where null means a plain launch, then
     * idles so the composed screen is ready before a test reads it.
     */
    private fun open(action: String?) = Robolectric.buildActivity(
        ShopActivity::class.java,
        Intent(app, ShopActivity::class.java).setAction(action),
    ).setup().get().also { ComposeNodes.idle(200) }

    @Test(timeout = 60_000)
    fun withoutPlayServicesTheShopSaysItCannotSellHere() {
        val activity = open(null)
        assertTrue(activity.waitForText(string(R.string.shop_unavailable_text)))
        ComposeNodes.click(activity, string(R.string.main_menu_open_site))
        // The activity's shadow records the intents the activity started; nextStartedActivity
        // returns the next one and removes it from that record.
        val site = shadowOf(activity).nextStartedActivity
        assertTrue(site.action == Intent.ACTION_VIEW && site.dataString!!.contains("order/vpn"))
    }

    @Test(timeout = 60_000)
    fun trialOfferOpensTheTrialPageOrTheWholeShop() {
        val activity = open(ShopActivity.ACTION_TRIAL)
        assertTrue(activity.waitForText(string(R.string.screen_trial_title)))

        ComposeNodes.click(activity, string(R.string.screen_trial_start_button))
        // The trial page is read from the application's shadow, not the activity's, so the test
        // looks for this start there.
        val page = shadowOf(app).nextStartedActivity
        assertTrue(page.dataString!!.contains("demo"))

        ComposeNodes.click(activity, string(R.string.screen_trial_all_button))
        // Switching to the whole shop shows up as a ShopFragment among the activity's fragments,
        // so it is polled rather than checked once.
        assertTrue(ComposeNodes.waitUntil { activity.supportFragmentManager.fragments.any { it is ShopFragment } })
    }
}
