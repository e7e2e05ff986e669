/*
 * Reads and writes a JSON map from server id strings to XRayConfig, plus a comma-separated list of
 * refused server ids. No state is kept between calls, so every reader parses the JSON again.
 */
package com.braralix.vpn.domain.connection

import com.braralix.vpn.data.network.dto.xray.XRayConfig
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object XrayConfigs {

    private val TYPE: Type = object : TypeToken<Map<String, XRayConfig>>() {}.type

    fun parse(json: String?): Map<String, XRayConfig>? {
        // Null, empty or malformed JSON all give null rather than an exception.
        if (json.isNullOrEmpty()) return null
        return try {
            Gson().fromJson<Map<String, XRayConfig>>(json, TYPE)
        } catch (_: JsonSyntaxException) {
            null
        }
    }

    fun configFor(json: String?, serverId: Long): XRayConfig? =
        parse(json)?.get(serverId.toString())

    fun serverIds(json: String?): Set<String> =
        parse(json)?.keys ?: emptySet()

    fun merged(currentJson: String?, fetched: Map<String, XRayConfig>): String {
        // Fetched entries overwrite existing ones with the same key, and unreadable current JSON
        // starts from an empty map.
        val updated = parse(currentJson)?.toMutableMap() ?: mutableMapOf()
        updated.putAll(fetched)
        return Gson().toJson(updated)
    }

    fun isRefused(refusedIds: Set<String>, serverId: Long): Boolean =
        serverId.toString() in refusedIds

    fun refused(refusedIds: String?): Set<String> =
        refusedIds?.split(',')?.map(String::trim)?.filter(String::isNotEmpty)?.toSet().orEmpty()

    // Numeric ids in ascending order; ids that are not numbers go last.
    fun refusedToString(ids: Collection<String>): String =
        ids.distinct().sortedBy { it.toLongOrNull() ?: Long.MAX_VALUE }.joinToString(",")
}
