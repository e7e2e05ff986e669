/*
 * Watches raw pointer events for as long as the pointer-input coroutine runs and clears
 * overlayPosition on each release.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// Hides the overlay when the pointer is released anywhere in the dialog.
class OverlayPositionPointerHandler(val overlayPosition: MutableState<Offset?>) :
    PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() = awaitPointerEventScope{
        // The loop never exits on its own and ends only when the enclosing coroutine is cancelled.
        while (true) {
            val event = awaitPointerEvent()
            // Other event types are ignored, and no event is consumed, so other handlers still
            // receive them.
            if (event.type == PointerEventType.Release)
                overlayPosition.value = null
        }
    }
}
