/*
 * Gson reads RUB, USD and EUR amounts as Doubles; a missing currency keeps 0.0, and the fields are
 * module-internal.
 */
package com.braralix.openvpn.api.purchases.pojo.zerolevel

import com.google.gson.annotations.SerializedName

data class Price(
    @SerializedName("RUB") internal var price_RUB: Double = 0.0,
    @SerializedName("USD") internal var price_USD: Double = 0.0,
    @SerializedName("EUR") internal var price_EUR: Double = 0.0
)
