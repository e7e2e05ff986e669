/*
 * Outcome of a billing connection: success always carries a response code, and failure may carry
 * null.
 */
package com.braralix.vpn.billing.gms

sealed class ConnectionResult(
    val result: Int?
) {
    data class ConnectionFailure(
        private val billingResponse: Int? = null
    ) : ConnectionResult(billingResponse)

    data class ConnectionSuccess(
        private val billingResponse: Int
    ) : ConnectionResult(billingResponse)
}
