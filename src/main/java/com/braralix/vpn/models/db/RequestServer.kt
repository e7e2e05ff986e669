/*
 * Carries a single server country string as a value type.
 */
package com.braralix.vpn.models.db

data class RequestServer(
    val serverCountry: String
)
