package com.braralix.vpn.domain.servers

/**
 * Builds the IP list: private IPs (flagged true) followed by server IPs
 * (flagged false).
 */
object ServerIpList {

    /**
     * Private entries always come before server entries, and duplicates are kept.
     */
    fun build(privateIps: List<String>, serverIps: List<String>): List<IpModel> =
        privateIps.map { IpModel(it, true) } + serverIps.map { IpModel(it, false) }
}
