/*
 * Event that says whether an IP address was received, and which address.
 */
package com.braralix.vpn.eventbus

data class IpAddressReceiveEvent(
    val isReceived: Boolean,
    val ipAddress: String,
)
