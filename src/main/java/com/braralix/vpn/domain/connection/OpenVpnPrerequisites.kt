package com.braralix.vpn.domain.connection

import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity

/**
 * Pure preflight for an OpenVPN handoff: checks that the server record carries the endpoint,
 * TLS-crypt keys and obfuscation keys the handoff needs.
 */
object OpenVpnPrerequisites {
    /**
     * Returns the blocker the [server] fails for a UDP (or TCP) handoff, or null when it
     * is complete.
     *
     * @param server the resolved server record.
     * @param udp `true` for an OpenVPN UDP handoff, `false` for OpenVPN TCP.
     * @param obfuscated whether obfuscation is on.
     * @param tlsCryptRequired whether a `tls-crypt` key is required.
     * @param tlsCryptV2Required whether a `tls-crypt v2` key is required.
     */
    fun blocker(
        server: NewConfigurationServersEntity,
        udp: Boolean,
        obfuscated: Boolean,
        tlsCryptRequired: Boolean,
        tlsCryptV2Required: Boolean,
    ): OpenVpnBlocker? {
        // 2 is OpenVPN UDP, 1 OpenVPN TCP.
        val proto = if (udp) 2 else 1
        // The endpoint is checked first, so a server without it reports MissingEndpoint even when
        // keys are also absent.
        if (!ServerProtocolSupport.supports(server, proto)) return OpenVpnBlocker.MissingEndpoint.INSTANCE

        // UDP and TCP carry separate tls-crypt keys, and only the pair for the chosen transport is
        // checked.
        val tlsCrypt = if (udp) server.udpTlsCrypt else server.tlsCrypt
        val tlsCryptV2 = if (udp) server.udpTlsCryptV2 else server.tlsCryptV2
        if (tlsCryptRequired && isMissing(tlsCrypt)) return OpenVpnBlocker.MissingTlsKeys.INSTANCE
        if (tlsCryptV2Required && isMissing(tlsCryptV2)) return OpenVpnBlocker.MissingTlsKeys.INSTANCE
        if (udp && obfuscated && (isMissing(server.obfKey) || isMissing(server.obfPort))) {
            return OpenVpnBlocker.MissingObfuscationKeys.INSTANCE
        }
        return null
    }

    /**
     * Null, empty and this one literal value all count as missing.
     */
    private fun isMissing(value: String?): Boolean = value.isNullOrEmpty() || value == "e.m.p.t.y"
}
