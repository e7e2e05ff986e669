/*
 * Disposal hook for the servers list: when dispose runs, it reads serversListState.I() at that
 * moment and passes the result to saveLastRecyclerPosition, so the saved value is whatever the
 * state holds at disposal.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.foundation.lazy.q0_2
import androidx.compose.runtime.D0_2

/** On dispose, stores the list's first visible item index. */
public class `SelectServerModalDialogKt$ServerSelectModalDialog$10$invoke$lambda$24$lambda$23$lambda$22$lambda$21$lambda$8$lambda$7$$inlined$onDispose$1`(
    private val serversListState: q0_2,
    private val saveLastRecyclerPosition: (Int) -> Unit,
) : D0_2 {
    override fun dispose() {
        val i =
            serversListState.I()

        saveLastRecyclerPosition.invoke(
            i
        )
    }
}
