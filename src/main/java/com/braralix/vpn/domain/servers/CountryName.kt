/*
 * Turns a country code into a display name. It prefers the localized name of a matching loaded
 * server, then a Russian name from a code-keyed map when the app language is Russian, and finally
 * the supplied name.
 */
package com.braralix.vpn.domain.servers

import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.domain.connection.ServerDisplayName
import com.braralix.vpn.utils.AppLanguage

object CountryName {
    /**
     * Keys are trimmed, stripped of a leading byte-order mark and upper-cased, so " de" matches
     * "DE"; keys that collide keep the later entry.
     */
    fun normalizeCodeKeys(raw: Map<String, String>): Map<String, String> =
        raw.mapKeys { (code, _) -> code.trim().removePrefix("\uFEFF").uppercase() }

    /**
     * Display name from loaded servers (localized), or null if unknown.
     */
    fun fromServers(
        servers: List<NewConfigurationServersEntity>,
        countryCode: String?,
    ): String? {
        if (countryCode.isNullOrEmpty()) return null
        return servers.firstOrNull { it.countryCode.equals(countryCode, ignoreCase = true) }
            ?.let { ServerDisplayName.country(it) }
    }

    fun resolve(
        servers: List<NewConfigurationServersEntity>,
        countryCode: String?,
        countryName: String?,
        russianNames: Map<String, String>,
    ): String? {
        val fromServer = fromServers(servers, countryCode)
        if (fromServer != null) return fromServer
        if (AppLanguage.isRussian() && !countryCode.isNullOrEmpty()) {
            // The map is expected to be keyed the way normalizeCodeKeys produces keys.
            russianNames[countryCode.trim().uppercase()]?.let { return it }
        }
        // May be null when every earlier source misses.
        return countryName
    }
}
