/*
 * Maps Play Billing ProductDetails to the app's Sku model or to a JSON string. Both mappings pick
 * one offer through chosenOffer, which prefers an offer with a zero-priced phase, and then read
 * price fields from that offer's recurringPhase. hasFreeTrial scans all offers separately.
 */
package com.braralix.vpn.billing.gms

import com.android.billingclient.api.ProductDetails
import com.braralix.vpn.billing.model.Sku
import org.json.JSONObject

/**
 * По возможности вернуть триально-бесплатный оффер (цена 0 есть в pricingPhaseList), иначе — первый оффер из списка.
 */
internal fun ProductDetails.chosenOffer(): ProductDetails.SubscriptionOfferDetails? {
    val offers = subscriptionOfferDetails ?: return null
    return offers.firstOrNull { it.hasFreePhase() } ?: offers.firstOrNull()
}

private fun ProductDetails.SubscriptionOfferDetails.hasFreePhase(): Boolean {
    val phases = pricingPhases.pricingPhaseList
    if (phases.isEmpty()) return false
    return phases.any { it.priceAmountMicros == 0L }
}

/**
 * Takes the last paid phase, the ongoing price after any trial: for example, phases priced 0 and
 * 4990000 micros give the 4990000 phase (4.99). If every phase is free, the last phase is used,
 * and an empty list gives null.
 */
internal fun ProductDetails.SubscriptionOfferDetails.recurringPhase(): ProductDetails.PricingPhase? {
    val phases = pricingPhases.pricingPhaseList
    return phases.lastOrNull { it.priceAmountMicros > 0L } ?: phases.lastOrNull()
}

internal fun ProductDetails.primaryOfferToken(): String? = chosenOffer()?.offerToken

internal fun ProductDetails.hasFreeTrial(): Boolean {
    val offers = subscriptionOfferDetails ?: return false
    if (offers.isEmpty()) return false
    return offers.any { it.hasFreePhase() }
}

/**
 * Returns null when the product has no subscription offers or the chosen offer has no phases.
 */
internal fun ProductDetails.toSku(): Sku? {
    val phase = chosenOffer()?.recurringPhase() ?: return null
    return Sku(
        productId,
        productType,
        phase.formattedPrice,
        phase.priceAmountMicros,
        phase.priceCurrencyCode,
        title,
        description,
        hasFreeTrial()
    )
}

/**
 * Unlike toSku, this always returns JSON; without a phase, the three price keys are left out.
 */
internal fun ProductDetails.toSkuJson(): String {
    val phase = chosenOffer()?.recurringPhase()

    return JSONObject().apply {
        put("productId", productId)
        put("type", productType)
        put("title", title)
        put("name", name)
        put("description", description)
        phase?.let {
            put("price", it.formattedPrice)
            put("price_amount_micros", it.priceAmountMicros)
            put("price_currency_code", it.priceCurrencyCode)
        }
    }.toString()
}
