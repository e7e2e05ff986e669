/*
 * Clears the shared overlay position on each pointer release, so whatever is drawn at that offset
 * goes away once a finger lifts.
 */
package com.braralix.vpn.gui.fragments.settings.compose.mainsettings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventType

internal suspend fun AwaitPointerEventScope.resetOverlayOnRelease(
    overlayPosition: MutableState<Offset?>,
) {
    // The loop has no exit of its own and runs until the surrounding pointer-input coroutine is
    // cancelled.
    while (true) {
        val event = awaitPointerEvent()

        if (event.type == PointerEventType.Release) {
            overlayPosition.value = null
        }
    }
}
