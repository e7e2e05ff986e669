package com.braralix.vpn.domain.connection

import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity

/**
 * Pure check for manual mode:
 * whether [server] is suitable for the protocol selected in settings +
 * selected "anti-blocking" methods.
 */
object ManualConnectionCheck {
    /**
     * null -> [server] fits; non-null — reason for frontend message before connection.
     */
    fun rejectionFor(
        server: NewConfigurationServersEntity,
        protocolType: Int,
        useObfuscation: Boolean,
        useTlsCrypt: Boolean,
        useTlsCryptV2: Boolean,
        needWebSockets: Boolean,
    ): ManualRejection? {
        if (!ServerProtocolSupport.supports(server, protocolType)) return ManualRejection.PROTOCOL
        // Other protocol types get only the protocol check; the first failing check returns.
        when (protocolType) {
            1 -> {
                if (useTlsCrypt && server.tlsCrypt.isMissing()) return ManualRejection.OBFUSCATION
                if (useTlsCryptV2 && server.tlsCryptV2.isMissing()) return ManualRejection.OBFUSCATION
                if (needWebSockets && isWebSocketIncomplete(server)) return ManualRejection.OBFUSCATION
            }
            2 -> {
                if (useTlsCrypt && server.udpTlsCrypt.isMissing()) return ManualRejection.OBFUSCATION
                if (useTlsCryptV2 && server.udpTlsCryptV2.isMissing()) return ManualRejection.OBFUSCATION
                if (useObfuscation && (server.obfKey.isMissing() || server.obfPort.isMissing())) return ManualRejection.OBFUSCATION
            }
        }
        return null
    }

    /**
     * The literal "e.m.p.t.y" counts as missing, same as null or an empty string.
     */
    private fun String?.isMissing(): Boolean = isNullOrEmpty() || this == "e.m.p.t.y"

    /** WebSocket settings are incomplete if the server does not support WebSocket. */
    private fun isWebSocketIncomplete(server: NewConfigurationServersEntity): Boolean =
        !ServerProtocolSupport.supportsWebSocket(server)
}
