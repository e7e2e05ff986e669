package com.braralix.vpn.domain.connection

import com.braralix.core.VpnClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Outcome of awaiting a single connection attempt on the active client.
 */
object ConnectionAttemptOutcome {

    /**
     * Upper bound on the wait. If no verdict is reached within this window,
     * this helper returns `false` rather than hang forever.
     */
    const val DEFAULT_TIMEOUT_MS: Long = 15_000L

    /**
     * Waits for a verdict on the current connection attempt.
     *
     * Returns false if no verdict is reached before [timeoutMs]; in that case the
     * caller should move on (e.g. try the next server).
     *
     * [counts] is typically the client's handshake attempt counter. [shouldStop] lets
     * the caller abort the wait early.
     */
    suspend fun await(
        states: Flow<VpnClient.State>,
        counts: Flow<Int> = emptyFlow(),
        maxAttempts: Int = 0,
        timeoutMs: Long = DEFAULT_TIMEOUT_MS,
        shouldStop: () -> Boolean = { false },
    ): Boolean {
        // Both a timeout and flows completing without a verdict yield null, which becomes false.
        return withTimeoutOrNull(timeoutMs) {
            // counts may never emit (the default is empty), so seed it to keep combine going
            combine(states, counts.onStart { emit(0) }) { state, attempts -> state to attempts }
                .mapNotNull { (state, attempts) ->
                    when {
                        // Checked first, so a stop request wins even over a CONNECTED state; it is
                        // only read when states or counts emit, not polled.
                        shouldStop() -> false
                        // Checked before the attempt limit, so connecting on the final attempt
                        // still counts as success.
                        state is VpnClient.State.CONNECTED -> true
                        state is VpnClient.State.AUTH_FAILED -> false
                        // A maxAttempts of zero or less disables the limit; with 3, the wait gives
                        // up once the counter reaches 3.
                        maxAttempts > 0 && attempts >= maxAttempts -> false
                        else -> null
                    }
                }
                .firstOrNull()
        } ?: false
    }

}
