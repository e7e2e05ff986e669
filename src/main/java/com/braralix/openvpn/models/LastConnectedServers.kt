package com.braralix.openvpn.models

import com.google.gson.annotations.SerializedName

import org.apache.commons.lang3.builder.ReflectionToStringBuilder

import timber.log.Timber

class LastConnectedServers {

    @SerializedName("servers")
    var servers: MutableList<Long>? = null

    /**
     * 0L means no server and is never stored. A duplicate id is moved to the end, so each id appears
     * once, ordered from least to most recently put.
     */
    fun putServer(serverId: Long) {
        Timber.i("putServer: %s", serverId)
        if (servers == null) {
            servers = ArrayList()
        }
        if (serverId != 0L) {
            servers!!.remove(serverId)
            this.servers!!.add(serverId)
        }
    }

    fun removeServer(serverId: Long) {
        Timber.i("removeServer: %s", serverId)
        if (serverId != 0L) servers?.remove(serverId)
    }

    fun isExistServer(serverId: Long) : Boolean {
        Timber.i("isExistServer: %s", serverId)
        if (serverId == 0L) return false
        servers?.forEachIndexed { index, item ->
            Timber.i("Position: %s, %s", index, item)
            if (item == serverId) return true
        }
        return false
    }

    /**
     * Returns the last element, or 0L when the list is null or empty.
     */
    fun getLastConnectedServer(): Long {
        return servers?.lastOrNull() ?: 0L
    }

    /**
     * Moves serverId to index 0 and shifts earlier entries down. The value at index 2 is
     * overwritten, so only three slots are kept.
     */
    private fun invalidateServers (serverId: Long) {
        val servers = servers ?: return
        var position = 0
        var isExist = false
        servers.forEachIndexed { index, item ->
            Timber.i("Position: %s, %s", index, item)
            if (item == serverId) {
                isExist = true
                position = index
            }
        }

        if (isExist.not()) {
            // Last connected server not exist on array, need put this on first place
            if (servers[0] != 0L) {
                // 0 means no server is stored, so nothing to shift
                invalidateServers()
            }
            servers[0] = serverId
        } else {
            // Invalidate depends on position on the list
            when (position) {
                0 -> {
                    return
                }
                // At index 1 a swap is enough, and nothing at index 2 changes.
                1 -> {
                    // Swap - put this on top
                    servers[1] = servers[0]
                    servers[0] = serverId
                }
                else -> {
                    invalidateServers()
                    servers[0] = serverId
                }
            }
        }
    }

    /**
     * Needs at least three elements. Index 0 keeps its old value until the caller overwrites it.
     */
    private fun invalidateServers() {
        val servers = servers!!
        servers[2] = servers[1]
        servers[1] = servers[0]
    }

    override fun toString(): String {
        return ReflectionToStringBuilder.toString(this)
    }
}
