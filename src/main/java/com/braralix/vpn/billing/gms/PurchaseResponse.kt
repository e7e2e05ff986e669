/*
 * Models a purchase result: success always carries a billing code, and failure's code defaults to
 * null.
 */
package com.braralix.vpn.billing.gms

sealed class PurchaseResponse(val result: Int?) {
    data class PurchaseSuccess(
        private val billingResponse: Int
    ) : PurchaseResponse(billingResponse)

    data class PurchaseFailure(
        private val billingResponse: Int? = null
    ) : PurchaseResponse(billingResponse)
}
