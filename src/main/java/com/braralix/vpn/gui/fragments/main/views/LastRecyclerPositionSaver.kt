/*
 * Passes the Int from serversListState.I() to saveLastRecyclerPosition when dispose runs. The
 * value is read at that moment, not stored earlier.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.foundation.lazy.q0_2
import androidx.compose.runtime.D0_2

class LastRecyclerPositionSaver(
    private val serversListState: q0_2,
    private val saveLastRecyclerPosition: (Int) -> Unit
): D0_2 {
    override fun dispose() {
        val lastResumedPosition = serversListState.I()

        saveLastRecyclerPosition(lastResumedPosition)
    }
}
