package com.braralix.vpn.account

import com.braralix.vpn.billing.model.Sku
import com.braralix.vpn.billing.model.VpnItem
import com.braralix.vpn.utils.calcPricePerMonth
import com.braralix.vpn.utils.getCurrencySymbol
import org.junit.Assert.assertEquals
import org.junit.Test

/** How the shop shows a tariff's price per month and its currency. */
class ShopPriceRulesTest {

    private fun item(days: Int, micros: Long?) =
        VpnItem(sku = Sku().apply { price_amount_micros = micros }, days = days)

    @Test(timeout = 60_000)
    fun pricePerMonthIsRoundedUpToWholeUnits() {
        // Up to 31 days the full price is the monthly one.
        assertEquals(5.0, calcPricePerMonth(item(30, 4_990_000)), 0.0)
        assertEquals(5.0, calcPricePerMonth(item(31, 5_000_000)), 0.0)
        // Longer plans are spread over 30.5-day months: 59.99 a year is 5.01 a month, shown as 6.
        assertEquals(6.0, calcPricePerMonth(item(365, 59_990_000)), 0.0)
        assertEquals(0.0, calcPricePerMonth(item(365, null)), 0.0)
        assertEquals(0.0, calcPricePerMonth(null), 0.0)
    }

    @Test(timeout = 60_000)
    fun knownCurrenciesHaveFixedSymbols() {
        assertEquals("$", getCurrencySymbol("USD"))
        assertEquals("€", getCurrencySymbol("EUR"))
        assertEquals("₽", getCurrencySymbol("RUB"))
        assertEquals("₴", getCurrencySymbol("UAH"))
        assertEquals("", getCurrencySymbol(null))
    }
}
