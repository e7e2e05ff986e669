/*
 * Wraps a billing connection outcome: success always carries a response code, while failure may
 * carry null.
 */
package com.braralix.vpn.managers

sealed class ConnectionResult(val result: Int?) {
    data class ConnectionSuccess(private val billingResponse: Int) : ConnectionResult(billingResponse)
    data class ConnectionFailure(private val billingResponse: Int? = null) : ConnectionResult(billingResponse)
}
