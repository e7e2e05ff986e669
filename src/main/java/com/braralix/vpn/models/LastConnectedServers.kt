/*
 * Keeps a Gson-serialized list of server ids in which zero means no server. putServer appends new
 * ids, so the last element is treated as the latest connected server. removeServer and
 * isExistServer work by value. The private invalidateServers pair reorders the first three slots
 * in place.
 */
package com.braralix.vpn.models

import com.google.gson.annotations.SerializedName
import org.apache.commons.lang3.builder.ReflectionToStringBuilder
import timber.log.Timber

class LastConnectedServers {

    @SerializedName("servers")
    var servers: MutableList<Long>? = null

    /**
     * Returns 0 when the list is null or empty, matching the zero-means-none rule.
     */
    val lastConnectedServer: Long
        get() =
            servers?.lastOrNull() ?: 0


    fun isExistServer(server: Long): Boolean {
        Timber.i("isExistServer: %s", server)
        // putServer never stores 0, so it can never be found.
        if (server == 0L) return false

        servers?.forEachIndexed { p, e ->
            Timber.i("Position: %s, %s", p, e)
            // The return inside this inline lambda exits isExistServer itself.
            if (e == server) return true
        }

        return false
    }

    fun removeServer(server: Long) {
        Timber.i("removeServer: %s", server)
        if (server != 0L) {
            // Removes by value (the first match), not by index.
            servers?.remove(server)
        }
    }

    fun putServer(server: Long) {
        Timber.i("putServer: %s", server)
        // Creates the list lazily, because it stays null after deserialization when the "servers"
        // key is absent.
        if (servers == null) {
            servers = mutableListOf()
        }
        // Zero and duplicates are skipped; new ids go to the end, so the last entry is the
        // latest one added.
        if (server != 0L && !servers!!.contains(server)) {
            servers?.add(server)
        }
    }

    /**
     * Puts server at index 0. If it is absent, or found at index 2 or later, slots 0 and 1 shift
     * down first. If it is found at index 1, it swaps with slot 0. These steps index slot 0 and
     * need at least three entries when shifting.
     */
    private fun invalidateServers(server: Long) {
        if (servers != null) {
            var isExist = false
            var j = 0

            servers?.forEachIndexed { i, e ->
                Timber.i("Position: %s, %s", i, e)
                if (e == server) {
                    isExist = true
                    j = i
                }
            }

            if (!isExist) {
                if (servers!![0] != 0L) {
                    invalidateServers()
                }
                servers!![0] = server
                return
            }

            if (j != 0) {
                if (j == 1) {
                    servers!![1] = servers!![0]
                    servers!![0] = server
                    return
                }
                invalidateServers()
                servers!![0] = server
            }
        }
    }

    override fun toString(): String {
        return ReflectionToStringBuilder.toString(this)
    }

    // Shifts the first two entries one position down
    private fun invalidateServers() {
        servers!![2] = servers!![1]

        servers!![1] = servers!![0]
    }
}
