package com.braralix.vpn.domain.servers

import com.braralix.vpn.data.db.entities.NewIpAddressEntity
import com.braralix.vpn.domain.connection.ServerDisplayName
import com.braralix.vpn.models.NewServersGroupByCountry
import java.util.Locale

/**
 * Pure, Android-free search filtering for the country/server list.
 *
 * Query modes:
 * - `#<id>` - restrict each matching country to servers whose config id contains the digits;
 * - otherwise - a case-insensitive match on country/city (EN and RU), plus the config's
 *   public IPs.
 */
object ServerSearchFilter {

    fun filterServersByQuery(
        source: List<NewServersGroupByCountry>?,
        query: String,
        publicIps: List<NewIpAddressEntity>,
    ): List<NewServersGroupByCountry>? {
        if (source.isNullOrEmpty()) return source
        // A blank (or whitespace-only) query means "no search": return the full list.
        if (query.isBlank()) return source

        // '#' is the explicit config-id mode.
        val isIdQuery = query.startsWith("#")
        // The '#' check runs on the untrimmed query, so " #12" is a text search. Id digits keep
        // their case, and text is lowercased for the IP substring match.
        val trimmed = query.trim()
        val filter = if (isIdQuery) trimmed.removePrefix("#") else trimmed.lowercase(Locale.ROOT)
        // A bare "#" returns the full list rather than matching every id.
        if (isIdQuery && filter.isEmpty()) return source

        val publicIpsById: Map<Long?, List<NewIpAddressEntity>> = publicIps.groupBy { it.idServer }
        val result = mutableListOf<NewServersGroupByCountry>()
        source.forEach { country ->
            val items = country.servers
            if (items.isNullOrEmpty()) {
                // Groups without servers are dropped.
                return@forEach
            }

            if (isIdQuery) {
                // This reassigns servers on the caller's own group object. If nothing matches,
                // ifEmpty leaves before the assignment, so the group keeps its servers and is left
                // out of the result.
                country.servers = items.filter { it.idConfig.toString().contains(filter) }.ifEmpty {
                    return@forEach
                }.toMutableList()
                result.add(country)
                return@forEach
            }

            // Names are compared whole, not by prefix: "ger" does not match Germany. Only IPs use
            // substring matching.
            val countryItem = items.first()
            // A direct country match keeps the whole country unchanged.
            if (ServerDisplayName.countryEn(countryItem).equals(filter, ignoreCase = true) ||
                ServerDisplayName.countryRu(countryItem).equals(filter, ignoreCase = true)
            ) {
                result.add(country)
                return@forEach
            }

            country.servers = items.filter { item ->
                val countryRu = ServerDisplayName.countryRu(item)
                val countryEn = ServerDisplayName.countryEn(item)
                val cityRu = ServerDisplayName.cityRu(item)
                val cityEn = ServerDisplayName.cityEn(item)
                // Keyed by idServer above, which holds the server's idConfig.
                val ipMatches = publicIpsById[item.idConfig]?.any {
                    it.ipAddress.contains(filter)
                } == true
                countryEn.equals(filter, ignoreCase = true) ||
                    countryRu.equals(filter, ignoreCase = true) ||
                    cityEn.equals(filter, ignoreCase = true) ||
                    cityRu.equals(filter, ignoreCase = true) ||
                    ipMatches
            }.ifEmpty { return@forEach }.toMutableList()
            result.add(country)
        }
        return result
    }
}
