package com.braralix.vpn.account

import android.content.Intent
import com.braralix.vpn.R
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.gui.activity.shop.ShopActivity
import com.braralix.vpn.gui.views.dialogs.WarningDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** With Play services and the store on the device, the shop lists the backend's tariffs at the store's prices. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServices::class, PlayStore.Connection::class])
class ShopTariffListJobTest : AccountTestBase() {

    private fun open(prices: Map<String, PlayStore.Price>): ShopActivity {
        PlayStore.prices = prices
        return Robolectric.buildActivity(ShopActivity::class.java, Intent(app, ShopActivity::class.java))
            .setup().get().also { ComposeNodes.idle(200) }
    }

    @Test(timeout = 60_000)
    fun theShopListsTheBackendsTariffsAtStorePricesAndSendsBuyersToTheSite() {
        val activity = open(
            mapOf(
                "vpn_30_days" to PlayStore.Price("$4.99", 4_990_000, "USD"),
                "vpn_365_days" to PlayStore.Price("$29.99", 29_990_000, "USD"),
            )
        )
        assertTrue(activity.waitForText("1 month, $4.99"))
        assertTrue(ComposeNodes.hasText(activity, "1 year, $29.99"))

        ComposeNodes.click(activity, "1 year, $29.99")
        ComposeNodes.click(activity, string(R.string.shop_button))
        // This build's channel (DistributionChannel.SITE) takes the order on the site, not in the store.
        val site = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertTrue(site.dataString!!.contains("order/vpn"))
        assertFalse(settings.getAccess().hasAccess)
    }

    @Test(timeout = 60_000)
    fun aStoreThatKnowsNoneOfTheTariffsEndsInTheShopError() {
        val activity = open(emptyMap())
        assertTrue(ComposeNodes.waitUntil(20_000) { dialogs(activity).any { (it as? WarningDialog)?.title == string(R.string.shop_error) } })
        assertTrue(activity.waitForText(string(R.string.shop_unavailable_text)))
    }
}
