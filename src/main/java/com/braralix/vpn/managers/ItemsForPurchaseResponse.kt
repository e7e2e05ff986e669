/*
 * Wraps the outcome of a product query with a response code and the SkuDetails list.
 */
package com.braralix.vpn.managers

import com.android.billingclient.api.SkuDetails

/**
 * skus is always null for a failure, because the failure subclass passes only the code.
 */
sealed class ItemsForPurchaseResponse(val result: Int?,
                                      val skus:List<SkuDetails>? = null) {
    data class ItemsForPurchaseSuccess(private val billingResponse: Int,
                             private val items: List<SkuDetails>): ItemsForPurchaseResponse(billingResponse, items)
    data class ItemsForPurchaseFailure(private val billingResponse: Int? = null): ItemsForPurchaseResponse(billingResponse)
}
