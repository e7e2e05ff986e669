/*
 * Composes three cards of the same yearly tariff in a plain ComponentActivity; they differ only in
 * canTrial, which is true, null and false. After idling, the texts on screen are counted. The
 * trial badge must appear exactly once, so null counts as no trial, and each of the three cards
 * shows the same monthly price.
 */
package com.braralix.vpn.account

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import com.braralix.vpn.R
import com.braralix.vpn.billing.model.Sku
import com.braralix.vpn.billing.model.VpnItem
import com.braralix.vpn.gui.fragments.shop.compose.shop.VpnItemView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A tariff card of the shop: its price per month, and the trial badge only where the store offers a trial. */
@RunWith(RobolectricTestRunner::class)
class ShopTrialDisplayTest : AccountTestBase() {

    @Test(timeout = 60_000)
    fun onlyAnExplicitTrialShowsTheBadge() {
        // 59.99 USD over 365 days comes to 5.01 per 30.5-day month, as ShopPriceRulesTest traces
        // it, and is rounded up to 6; that 6 is the price expected below.
        val year = VpnItem(days = 365, sku = Sku(price = "59.99 $", price_amount_micros = 59_990_000, price_currency_code = "USD"), title = "Year")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Column {
                // copy keeps the price, days and title, so only the trial flag varies between the
                // cards.
                VpnItemView(year.copy(canTrial = true), selected = false, onSelect = {}, onFocusedPositionChanged = {})
                VpnItemView(year.copy(canTrial = null), selected = false, onSelect = {}, onFocusedPositionChanged = {})
                VpnItemView(year.copy(canTrial = false), selected = false, onSelect = {}, onFocusedPositionChanged = {})
            }
        }
        ComposeNodes.idle(200)

        val texts = ComposeNodes.texts(activity)
        assertEquals(1, texts.count { it == string(R.string.shop_get_free_trial) })
        // The expected price text is shop_item_price formatted with 6 and "$", the symbol
        // getCurrencySymbol gives for USD.
        assertEquals(3, texts.count { it == string(R.string.shop_item_price, 6, "$") })
    }
}
