package com.braralix.vpn.utils

import java.net.Inet6Address
import java.net.InetAddress

/** Address checks for what the backend sends. */
object Tools {

    private val IPV4 = Regex("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$")

    /** True for a dotted IPv4 address such as 10.0.0.1. */
    @JvmStatic
    fun validate(ip: String?): Boolean = ip != null && IPV4.matches(ip)

    /** True for an IPv4 address or an IPv6 literal, the forms a geo answer is keyed by. */
    @JvmStatic
    fun validateIpForLocation(ip: String?): Boolean {
        if (ip == null) return false
        if (validate(ip)) return true
        // A literal with ':' is parsed without a name lookup.
        return ip.contains(':') && ip.all { it.isLetterOrDigit() || it == ':' || it == '.' } &&
            runCatching { InetAddress.getByName(ip) is Inet6Address }.getOrDefault(false)
    }
}
