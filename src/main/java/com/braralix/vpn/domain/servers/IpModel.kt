/*
 * Pairs an IP address string with a flag marking whether it is private.
 */
package com.braralix.vpn.domain.servers

data class IpModel(val ip: String, val isPrivate: Boolean)
