/*
 * Pairs a server id with an IP address string as a value type.
 */
package com.braralix.vpn.models.db

data class NewIpAddressEntity(
    val idServer: Long,
    val ipAddress: String
)
