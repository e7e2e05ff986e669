package com.braralix.vpn.domain.connection

/**
 * The obfuscation methods actually in use, shown on the Connection screen, and their English labels.
 */
object ObfuscationLabel {

    /** AmneziaWG protocol versions that map to the AWG product names; anything else is "AmneziaWG 2.0 S4". */
    const val AWG_1 = 2
    const val AWG_2 = 3

    /** One obfuscation method in use, in the order they should appear. */
    sealed interface Part {
        /** Chameleon method 1 (TCP). */
        data object Chameleon1 : Part

        /** Chameleon method 2 (chosen instead of [Chameleon1] for UDP). */
        data object Chameleon2 : Part

        /** TLS Basic-1. */
        data object Basic1 : Part

        /** TLS Basic-2. */
        data object Basic2 : Part

        /** WebSocket. */
        data object WebSocket : Part

        /** No obfuscation (direct, unobfuscated). */
        data object NoObfuscation : Part

        /** Xray / VLESS + REALITY. */
        data object Xray : Part

        /** Auto — the app picks the method itself. */
        data object Auto : Part

        /** AmneziaWG; [version] is the protocol version, or null if unknown. */
        data class AmneziaWg(
            val version: Int?,
        ) : Part
    }

    /**
     * Which obfuscation parts to label for the active settings. Protocols 3 to 6 each map to a single
     * part; for the others the enabled methods are listed, where UDP (protocol 2) shows Chameleon
     * method 2 instead of method 1 and no WebSocket (WS is TCP-only).
     */
    fun partsFor(
        protocol: Int?,
        chameleon: Boolean,
        basic1: Boolean,
        basic2: Boolean,
        webSocket: Boolean,
        awgVersion: Int?,
    ): List<Part> =
        when (protocol) {
            3 -> {
                listOf(Part.NoObfuscation)
            }

            4 -> {
                // The version is passed through unchecked; amneziaWgAscii decides how an unknown
                // one reads.
                listOf(Part.AmneziaWg(awgVersion))
            }

            5 -> {
                listOf(Part.Xray)
            }

            6 -> {
                listOf(Part.Auto)
            }

            else -> {
                // Only protocol 2 counts as UDP; null, 1 and any unlisted value fall through to
                // the TCP listing here.
                val udp = protocol == 2
                // The order of the adds fixes the display order. With every flag off the list is
                // empty, and ascii then returns an empty string.
                buildList {
                    // At most one Chameleon entry: UDP shows method 2, anything else method 1.
                    if (chameleon) add(if (udp) Part.Chameleon2 else Part.Chameleon1)
                    if (basic1) add(Part.Basic1)
                    if (basic2) add(Part.Basic2)
                    // A set WS flag is still left out on UDP, so it never shows for a UDP
                    // connection.
                    if (webSocket && !udp) add(Part.WebSocket)
                }
            }
        }

    /** The separator put between the labels. */
    const val SEPARATOR = ", "

    /** English labels of [parts], joined with [SEPARATOR]. */
    fun ascii(parts: List<Part>): String =
        parts.joinToString(SEPARATOR) { part ->
            when (part) {
                Part.Chameleon1 -> "Chameleon-1"
                Part.Chameleon2 -> "Chameleon-2"
                Part.Basic1 -> "Basic-1"
                Part.Basic2 -> "Basic-2"
                Part.WebSocket -> "WS"
                Part.NoObfuscation -> "No Obfuscation"
                Part.Xray -> "VLESS+REALITY"
                Part.Auto -> "Auto"
                is Part.AmneziaWg -> amneziaWgAscii(part.version)
            }
        }

    /** English name for an AmneziaWG protocol version. */
    fun amneziaWgAscii(version: Int?): String =
        when (version) {
            // Null and any version other than AWG_1 or AWG_2, for example 4, get the S4 label.
            AWG_1 -> "AmneziaWG 1.0"
            AWG_2 -> "AmneziaWG 2.0"
            else -> "AmneziaWG 2.0 S4"
        }
}
