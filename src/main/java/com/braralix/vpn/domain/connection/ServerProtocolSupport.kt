/*
 * Decides from a server entity's fields whether it can carry a numbered protocol or the WebSocket
 * transport. A string field counts as present only when it is non-empty and not EMPTY_MARKER.
 */
package com.braralix.vpn.domain.connection

import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import kotlin.jvm.JvmStatic

object ServerProtocolSupport {

    const val EMPTY_MARKER = "e.m.p.t.y"

    @JvmStatic
    fun supportsWebSocket(server: NewConfigurationServersEntity): Boolean {
        // All four wss fields must be non-empty; EMPTY_MARKER is not checked here.
        return !server.wssAddr.isNullOrEmpty() &&
            !server.wssSni.isNullOrEmpty() &&
            !server.wssUrl.isNullOrEmpty() &&
            !server.wssHost.isNullOrEmpty()
    }

    /**
     * Port fields only need to be non-null, and any protocol number outside 1 to 5 is treated as
     * supported.
     */
    fun supports(server: NewConfigurationServersEntity, protocol: Int): Boolean =
        when (protocol) {
            1 -> isPresent(server.ipTun) && server.portTun != null
            2 -> isPresent(server.udpIp) && server.udpPort != null
            3 -> isPresent(server.ipSecIp)
            4 -> isPresent(server.ipWg) && isPresent(server.portWg)
            5 -> isPresent(server.version)
            else -> true
        }

    private fun isPresent(value: String?): Boolean =
        !value.isNullOrEmpty() && value != EMPTY_MARKER
}
