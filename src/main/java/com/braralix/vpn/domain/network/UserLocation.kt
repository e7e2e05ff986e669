/*
 * Immutable value pairing an IP address with a country code and country name.
 */
package com.braralix.vpn.domain.network

data class UserLocation(
    val ip: String,
    val countryCode: String,
    val countryName: String
)
