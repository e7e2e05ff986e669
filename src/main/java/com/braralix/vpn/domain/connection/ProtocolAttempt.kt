package com.braralix.vpn.domain.connection

/**
 * One protocol and obfuscation combination to try.
 * Protocols: 1 OpenVPN TCP, 2 OpenVPN UDP, 3 IKEv2, 4 WireGuard, 5 Xray.
 */
data class ProtocolAttempt(
    val protocol: Int,
    val isChameleon: Boolean,
    val isTls: Boolean,
    val isTls2: Boolean,
    val isWs: Boolean,
    val awgVersionOverride: Int?,
) {
    /** Short label ending in "(auto)". */
    fun label(runtimeDefaultAwgVersion: Int): String =
        "${shortProtocol()}${shortObfuscation(runtimeDefaultAwgVersion)}(auto)"

    /** Short label shown in the "(auto) N/M" status message. */
    fun label(runtimeDefaultAwgVersion: Int, current: Int, total: Int): String =
        "${shortProtocol()}${shortObfuscation(runtimeDefaultAwgVersion)}(auto) $current/$total"

    /** Compact descriptor of the protocol and obfuscation. */
    fun descriptor(runtimeDefaultAwgVersion: Int): String =
        "${shortProtocol()}${shortObfuscation(runtimeDefaultAwgVersion)}"

    /**
     * WireGuard uses the override when present, otherwise the runtime default. For example, a null
     * override with default 3 gives "wg:awg2", and any value other than 2 or 3 gives awg2s4. Other
     * protocols append flags in a fixed order, with c1 and ws shown only for TCP and c2 only for
     * UDP. For example, TCP with tls and chameleon gives "ot:b1c1(auto)".
     */
    private fun shortObfuscation(runtimeDefaultAwgVersion: Int): String = when (protocol) {
        4 ->
            when (awgVersionOverride ?: runtimeDefaultAwgVersion) {
                2 -> "awg"
                3 -> "awg2"
                else -> "awg2s4"
            }
        5 -> "vl"
        3 -> ""
        else -> buildString {
            if (isTls) append("b1")
            if (isTls2) append("b2")
            if (isChameleon && protocol == 1) append("c1")
            if (isWs && protocol == 1) append("ws")
            if (isChameleon && protocol == 2) append("c2")
        }
    }

    fun shortProtocol(): String = when (protocol) {
        1 -> "ot:"
        2 -> "ou:"
        3 -> "ik"
        4 -> "wg:"
        5 -> "xr:"
        else -> ""
    }

    companion object {
        /** Decodes one [ProtocolObfuscationItem]. Unknown protocols yield null; unknown obfuscation tokens are ignored. */
        fun decode(item: ProtocolObfuscationItem): ProtocolAttempt? {
            // An unknown protocol name exits decode immediately with null.
            val proto = when (item.protocol) {
                "ovpn_tcp"   -> 1
                "ovpn_udp"   -> 2
                "ikev2"      -> 3
                "wg"         -> 4
                "xray"       -> 5
                else         -> return null
            }
            var chameleon = false
            var tls = false
            var tls2 = false
            var webSocket = false
            var awgVersion: Int? = null
            // Later awg tokens overwrite earlier ones, so the last one wins. Both chameleon tokens
            // set the same flag, and the protocol alone decides whether it shows as c1 or c2.
            for (token in item.obfuscation) {
                when (token) {
                    "chameleon-1", "chameleon-2" -> chameleon = true
                    "basic-1" -> tls = true
                    "basic-2" -> tls2 = true
                    "pure-ws" -> webSocket = true
                    "awg" -> awgVersion = 2
                    "awg2" -> awgVersion = 3
                    "awg2s4" -> awgVersion = 4
                    else -> {}
                }
            }
            return ProtocolAttempt(
                protocol = proto,
                isChameleon = chameleon,
                isTls = tls,
                isTls2 = tls2,
                isWs = webSocket,
                awgVersionOverride = awgVersion,
            )
        }
    }
}
