package com.braralix.vpn.domain.splittunnel

/** A single resolved target address. */
data class SiteAddress(val ip: String, val isIpv6: Boolean) {
    /** CIDR suffix for the address family (single-host route). */
    val cidr: String
        get() = if (isIpv6) "$ip/128" else "$ip/32"
}
