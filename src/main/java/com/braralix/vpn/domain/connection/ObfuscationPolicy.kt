package com.braralix.vpn.domain.connection

import com.braralix.vpn.data.repository.settings.ObfuscationSettingsRepository
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.settings.PreferenceStore
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.NewLogHandler

/**
 * Which obfuscation flags go with which protocol, written once over
 * [com.braralix.vpn.settings.Settings]: [enforce] repairs the stored flags, [repairForStart]
 * repairs them for one start attempt only.
 *
 * The rules:
 *  - **WebSocket is TCP-only.** A UDP connection never runs WS, and TCP keeps WS only when
 *    the server publishes it.
 *  - **Never drop the door entirely.** A UDP profile with every UDP obfuscation method off
 *    gets Chameleon; an OpenVPN TCP profile with everything off gets WebSocket when the
 *    server publishes one, else Chameleon.
 *  - **WireGuard carries a supported AmneziaWG version**, falling back to
 *    [DEFAULT_AWG_VERSION].
 *
 * [repair] is pure.
 */
object ObfuscationPolicy {
    /** AmneziaWG version used when the stored one is not supported (S4). */
    const val DEFAULT_AWG_VERSION: Int = 4

    /** AmneziaWG versions this build can mint a profile for. */
    private val SUPPORTED_AWG_VERSIONS: IntRange = 2..4

    /**
     * The obfuscation flags of one profile, kept value-shaped so the rules work without a
     * settings store.
     */
    data class Flags(
        val chameleon: Boolean = false,
        val tls: Boolean = false,
        val tlsV2: Boolean = false,
        val ws: Boolean = false,
        val awgVersion: Int = DEFAULT_AWG_VERSION,
    ) {
        /** Anything on the TCP layer that suppresses fingerprinting/replay. */
        internal val anyTcpObfuscation: Boolean get() = chameleon || tls || tlsV2 || ws

        /** Anything on the UDP layer that suppresses fingerprinting/replay. */
        internal val anyUdpObfuscation: Boolean get() = chameleon || tls || tlsV2
    }

    /**
     * A new repository wraps settings on each call; this object keeps no state of its own.
     */
    private fun obfuscationOf(settings: Settings): ObfuscationSettingsRepository =
        ObfuscationSettingsRepository(PreferenceStore(settings))

    /**
     * Repairs [current] for [protocol] (1 is OpenVPN TCP, 2 OpenVPN UDP, 4 WireGuard).
     * [wsAvailable] is "the server publishes WebSocket". Pure: returns the repaired value,
     * mutates nothing.
     */
    fun repair(
        protocol: Int,
        current: Flags,
        wsAvailable: Boolean,
    ): Flags =
        when (protocol) {
            // Any protocol other than 1, 2 and 4, such as 3, 5 or 6, comes back unchanged, with no
            // floor forced on it.
            1 -> repairTcp(current, wsAvailable)
            2 -> repairUdp(current)
            4 -> repairWireGuard(current)
            else -> current
        }

    private fun repairTcp(
        current: Flags,
        wsAvailable: Boolean,
    ): Flags {
        // WS is only kept when the server publishes a WS endpoint.
        val noStaleWs = current.copy(ws = current.ws && wsAvailable)
        // Any remaining flag, including WS kept because the server publishes it, already covers
        // the profile, so the other flags are returned as they were.
        if (noStaleWs.anyTcpObfuscation) return noStaleWs

        // Nothing enabled: prefer the published WS endpoint, with Chameleon as the floor
        // for servers that publish no WebSocket at all.
        return if (wsAvailable) noStaleWs.copy(ws = true) else noStaleWs.copy(chameleon = true)
    }

    private fun repairUdp(current: Flags): Flags {
        // WS never runs over UDP.
        val noStaleWs = current.copy(ws = false)
        // tls and tlsV2 count for UDP too; WS cannot, since it was just cleared.
        if (noStaleWs.anyUdpObfuscation) return noStaleWs
        // Example: {ws=true} on UDP becomes {ws=false, chameleon=true}.
        return noStaleWs.copy(chameleon = true)
    }

    /**
     * Versions 2, 3 and 4 are kept; anything else, for example 0 or 5, becomes 4. The Chameleon,
     * TLS and WS flags are never touched for WireGuard.
     */
    private fun repairWireGuard(current: Flags): Flags =
        if (current.awgVersion in SUPPORTED_AWG_VERSIONS) {
            current
        } else {
            current.copy(awgVersion = DEFAULT_AWG_VERSION)
        }

    /**
     * Writes [repair]'s result into [settings]. [protocol] defaults to the active connection type.
     * Logs the change with [reason].
     *
     * @return true if anything changed.
     */
    fun enforce(
        settings: Settings,
        reason: String,
        protocol: Int = settings.getObfuscation().connectionType,
    ): Boolean {
        // The stored values are read once into requested, and every write below is decided against
        // that snapshot.
        val obf = obfuscationOf(settings)
        val wsAvailable = obf.wsAvailable
        val requested = Flags(
            chameleon = obf.chameleon,
            tls = obf.tls,
            tlsV2 = obf.tlsV2,
            ws = obf.wsNew,
            awgVersion = obf.awgVersion,
        )
        val repaired = repair(protocol, requested, wsAvailable)
        // Equal data classes mean nothing is written and nothing is logged.
        if (repaired == requested) return false

        // WS was stripped although the server publishes it: remember the WS choice for TCP.
        if (requested.ws && !repaired.ws && wsAvailable) {
            // This flag is only ever set here, never cleared, so the WS choice is kept when wsNew
            // is turned off below.
            obf.wsNewTcp = true
        }
        // Each field is written only when it differs, so unchanged preferences are left alone.
        if (repaired.chameleon != requested.chameleon) obf.chameleon = repaired.chameleon
        if (repaired.tls != requested.tls) obf.tls = repaired.tls
        if (repaired.tlsV2 != requested.tlsV2) obf.tlsV2 = repaired.tlsV2
        if (repaired.ws != requested.ws) obf.wsNew = repaired.ws
        if (repaired.awgVersion != requested.awgVersion) obf.awgVersion = repaired.awgVersion
        NewLogHandler.write(
            "ObfuscationPolicy: $reason — protocol $protocol had $requested, repaired to $repaired",
        )
        return true
    }

    fun isWsAvailable(settings: Settings): Boolean = obfuscationOf(settings).wsAvailable

    /**
     * Repairs [requested] for one start attempt only, leaving the stored settings untouched.
     * Logs with [reason] when the flags had to change. See [repair].
     *
     * @return the flags to start with.
     */
    fun repairForStart(
        protocol: Int,
        requested: Flags,
        wsAvailable: Boolean,
        reason: String,
    ): Flags {
        // Unlike enforce, nothing is written back, so the same repair and log repeat on every
        // start until the stored flags change.
        val repaired = repair(protocol, requested, wsAvailable)
        if (repaired != requested) {
            NewLogHandler.write(
                "ObfuscationPolicy: $reason — protocol $protocol was asked for $requested, " +
                    "starting with $repaired",
            )
        }
        return repaired
    }
}
