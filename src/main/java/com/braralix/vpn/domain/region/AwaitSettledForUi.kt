/*
 * Suspends until the settled flow emits true, waiting 400ms quietly, then calling onHold and
 * waiting out the rest of a 30000ms ceiling; it always returns, and only the log tells whether
 * settling came in time.
 */
package com.braralix.vpn.domain.region

import com.braralix.vpn.utils.NewLogHandler
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first

suspend fun RegionReadiness.awaitSettledForUi(tag: String, onHold: () -> Unit) {
    // first { it } yields true once settled, so a non-null result means settled within the grace
    // period and onHold never runs.
    if (withTimeoutOrNull(400L) { settled.first { it } } != null) return

    NewLogHandler.write("SetupGate: $tag — region is not settled yet, holding the user")
    onHold()

    // Rest of the 30000ms overall ceiling after the initial 400ms grace period
    val remaining = 30_000L - 400L
    val settledInTime = withTimeoutOrNull(remaining) { settled.first { it } }

    // A timeout still lets the caller proceed; only the log message differs.
    if (settledInTime == null) {
        NewLogHandler.write("SetupGate: $tag — ceiling of 30000ms reached, the chain did not finish; letting the user in anyway")
    } else {
        NewLogHandler.write("SetupGate: $tag — region settled, continuing")
    }
}
