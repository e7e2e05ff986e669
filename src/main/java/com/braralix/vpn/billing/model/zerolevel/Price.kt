/*
 * Gson model of prices keyed by currency code "RUB", "USD" and "EUR"; any missing amount stays
 * 0.0.
 */
package com.braralix.vpn.billing.model.zerolevel

import com.google.gson.annotations.SerializedName

data class Price(
    @SerializedName("RUB")
    internal var price_RUB: Double = 0.0,

    @SerializedName("USD")
    internal var price_USD: Double = 0.0,

    @SerializedName("EUR")
    internal var price_EUR: Double = 0.0
)
