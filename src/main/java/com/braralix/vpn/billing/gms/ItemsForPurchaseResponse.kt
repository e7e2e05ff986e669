/*
 * Models the result of a query for purchasable items: success carries a response code and a
 * SkuDetails list, while failure has no skus and its code may be null.
 */
package com.braralix.vpn.billing.gms

import com.android.billingclient.api.SkuDetails

sealed class ItemsForPurchaseResponse(val result: Int?, val skus: List<SkuDetails>? = null) {
    data class ItemsForPurchaseSuccess(private val billingResponse: Int, private val items: List<SkuDetails>) :
        ItemsForPurchaseResponse(billingResponse, items)

    data class ItemsForPurchaseFailure(private val billingResponse: Int? = null) :
        ItemsForPurchaseResponse(billingResponse)
}
