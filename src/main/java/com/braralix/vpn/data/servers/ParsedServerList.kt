/*
 * Holds one parse result: server rows, IP rows from non-premium entries, the premium entry count
 * and the per-entry failure messages.
 */
package com.braralix.vpn.data.servers

import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.db.entities.NewIpAddressEntity

data class ParsedServerList(
    val servers: List<NewConfigurationServersEntity>,
    val ips: List<NewIpAddressEntity>,
    val premiumCount: Int,
    val failures: List<String>,
)
