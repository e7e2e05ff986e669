package com.braralix.vpn.domain.servers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber

/**
 * Status-based enablement decisions for servers.
 */
object ServerStatuses {

    private const val STATUS_OK = "ok"
    private const val STATUS_WARN = "warn"

    /**
     * True if the server should be shown/selectable given its `status` JSON
     * ("[{id, status}]"). Disabled when the JSON parses to nothing, or when the server's entry
     * has a status other than ok/warn. A null or malformed status JSON, or a server without an
     * entry, counts as enabled.
     */
    fun isEnabled(statusJson: String?, serverId: Long): Boolean {
        if (statusJson == null) return true

        return try {
            // The anonymous subclass keeps the generic list type available to Gson at runtime.
            val typeToken = object : TypeToken<ArrayList<ServerStatus?>?>() {
            }.type

            val statuses: List<ServerStatus?>? = Gson().fromJson<List<ServerStatus?>?>(
                statusJson,
                typeToken
            )
            // Gson yields null for an empty string or a literal null, which disables the server,
            // unlike a null statusJson.
            if (statuses == null) return false

            for (status in statuses) {
                val id = status?.id
                if (status == null || id == null) continue

                // The first entry with this id decides, and later duplicates are ignored. Any
                // other status, including null, disables the server.
                if (id == serverId) {
                    return status.status == STATUS_OK ||
                            status.status == STATUS_WARN
                }
            }

            true
        } catch (e: Exception) {
            Timber.e(
                e,
                "ServerStatuses: status JSON could not be read; treating the server as enabled"
            )
            true
        }
    }
}
