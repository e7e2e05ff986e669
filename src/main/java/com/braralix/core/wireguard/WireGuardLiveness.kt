package com.braralix.core.wireguard

/**
 * Pure decision logic for WireGuard liveness, given a tunnel-up flag and the latest
 * peer handshake. No Android dependency.
 *
 * A handshake older than [HANDSHAKE_TTL_MILLIS] means the path is considered gone.
 */
object WireGuardLiveness {

    /** A peer with no handshake newer than this many ms is considered dead. */
    const val HANDSHAKE_TTL_MILLIS = 3L * 60L * 1000L

    /** How often the stats are re-read once the tunnel is up. */
    const val POLL_INTERVAL_MILLIS = 60L * 1000L

    /** Faster poll used until the first handshake lands; after that the steady-state
     *  [POLL_INTERVAL_MILLIS] cadence applies. */
    const val HANDSHAKE_POLL_INTERVAL_MILLIS = 500L

    sealed interface Verdict {
        /** Tunnel is up and a fresh handshake confirms the path. */
        data object Connected : Verdict

        /** Tunnel is up but no handshake has landed yet (still negotiating). */
        data object Connecting : Verdict

        /** Dead path. [reason] explains why for diagnostics. */
        data class Dead(val reason: String) : Verdict
    }

    /**
     * Checks run in order: tunnel state first, then whether any handshake exists, then its age. A
     * tunnel that is down is Dead even with a recent handshake.
     */
    fun verdict(tunnelUp: Boolean, lastHandshakeMillis: Long, nowMillis: Long): Verdict {
        if (!tunnelUp) return Verdict.Dead("tunnel is not up")
        // Zero or negative means no handshake has landed yet, so this reads as still negotiating,
        // not dead.
        if (lastHandshakeMillis <= 0L) {
            return Verdict.Connecting
        }
        val ageMillis = nowMillis - lastHandshakeMillis
        // The limit itself still counts as live. A handshake 180000 ms old is Connected and one
        // 180001 ms old is Dead. A now earlier than the handshake gives a negative age, which is
        // also Connected.
        if (ageMillis > HANDSHAKE_TTL_MILLIS) {
            return Verdict.Dead("handshake is ${ageMillis}ms old")
        }
        return Verdict.Connected
    }
}
