/*
 * Wraps a purchase outcome; only the failure case allows a null response code.
 */
package com.braralix.vpn.managers

sealed class PurchaseResponse(val result: Int?) {
    data class PurchaseSuccess(private val billingResponse: Int): PurchaseResponse(billingResponse)
    data class PurchaseFailure(private val billingResponse: Int? = null): PurchaseResponse(billingResponse)
}
