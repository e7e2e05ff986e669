package com.braralix.vpn.domain.servers

import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.models.NewServersGroupByCountry

/**
 * Filters servers by the current [ServerListFilter] and groups them by country.
 */
object ServerCountryGrouping {

    // Servers coded "UK" are merged into the "GB" group.
    private const val COUNTRY_CODE_UK = "UK"
    private const val COUNTRY_CODE_GB = "GB"

    /**
     * Build a [NewServersGroupByCountry] for [countryCode] from already
     * filtered [servers], adding "UK" servers to the "GB" group.
     */
    private fun groupFor(
        servers: List<NewConfigurationServersEntity>,
        countryCode: String
    ): NewServersGroupByCountry = NewServersGroupByCountry(countryCode).apply {
        // Rescans the whole filtered list for each country.
        this.servers = servers.filter {
            it.countryCode == countryCode ||
                (countryCode == COUNTRY_CODE_GB && it.countryCode == COUNTRY_CODE_UK)
        }.toMutableList()
    }

    /**
     * With tlsEnabled, both tlsCrypt and tlsCryptV2 must be set; with wsEnabled, all four wss
     * fields must be non-empty.
     */
    private fun tcpUnusable(server: NewConfigurationServersEntity, filter: ServerListFilter): Boolean =
        server.ipTun == null || server.ipTun == "e.m.p.t.y" ||
            (filter.tlsEnabled &&
                (server.tlsCryptV2 == "e.m.p.t.y" || server.tlsCrypt == "e.m.p.t.y")) ||
            (filter.tlsV2Enabled && server.tlsCryptV2 == "e.m.p.t.y") ||
            (filter.wsEnabled &&
                (server.wssAddr.isNullOrEmpty() ||
                    server.wssHost.isNullOrEmpty() ||
                    server.wssSni.isNullOrEmpty() ||
                    server.wssUrl.isNullOrEmpty()))

    /**
     * UDP checks the udp-prefixed TLS fields, not the TCP ones.
     */
    private fun udpUnusable(server: NewConfigurationServersEntity, filter: ServerListFilter): Boolean =
        server.udpIp == null || server.udpIp == "e.m.p.t.y" ||
            (filter.tlsV2Enabled && server.udpTlsCryptV2 == "e.m.p.t.y") ||
            (filter.tlsEnabled && server.udpTlsCrypt == "e.m.p.t.y") ||
            (filter.chameleonEnabled &&
                (server.obfKey == "e.m.p.t.y" || server.obfPort == "e.m.p.t.y"))

    /**
     * Servers that are usable for the current [filter] (connection type and
     * protocol requirements).
     */
    fun eligible(
        servers: List<NewConfigurationServersEntity>,
        filter: ServerListFilter
    ): List<NewConfigurationServersEntity> {
        // Connection types other than 1–4 pass every server through unfiltered.
        return when (filter.connectionType) {
            1 -> servers.filterNot { tcpUnusable(it, filter) }
            2 -> servers.filterNot { udpUnusable(it, filter) }
            3 -> servers.filter { it.ipSecIp != null && it.ipSecIp != "e.m.p.t.y" }
            // Unlike OptimalServerSelection, a null ipWg excludes the server here.
            4 -> servers.filter { (it.ipWg?.length ?: 0) > 0 }
            else -> servers
        }
    }

    fun groupByCountry(
        servers: List<NewConfigurationServersEntity>,
        filter: ServerListFilter
    ): List<NewServersGroupByCountry> {
        val filtered = eligible(servers, filter)
        // distinct keeps first-seen order. UK is mapped to the GB key and its servers join GB in
        // groupFor, so UK servers form the GB group even when no filtered server is coded GB.
        return filtered.map { if (it.countryCode == COUNTRY_CODE_UK) COUNTRY_CODE_GB else it.countryCode }
            .distinct()
            .filterNot { it == COUNTRY_CODE_UK }
            .map { groupFor(filtered, it) }
    }

    /** Whether a single [server] is usable for [filter]. */
    fun matches(server: NewConfigurationServersEntity, filter: ServerListFilter): Boolean =
        eligible(listOf(server), filter).isNotEmpty()
}
