package com.braralix.core.state

/**
 * Decides when a CONNECTING state is stale: no VPN transport is up and the state has lasted longer
 * than [MAX_CONNECTING_MS], or its start is unknown.
 */
object StaleConnectingPolicy {

    /** Longer than one bind wait with all its retries (3 × 10 s). */
    const val MAX_CONNECTING_MS = 60_000L

    fun isStale(sinceMs: Long?, nowMs: Long, hasVpnTransport: Boolean): Boolean {
        if (hasVpnTransport) return false
        return sinceMs == null || nowMs - sinceMs > MAX_CONNECTING_MS
    }
}
