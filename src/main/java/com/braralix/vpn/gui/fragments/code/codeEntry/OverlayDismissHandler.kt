/*
 * Clears a shared overlay position on every pointer press in the scope this handler is installed
 * on, so whatever reads that state sees null and stops showing the overlay.
 */
package com.braralix.vpn.gui.fragments.code.codeEntry

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class OverlayDismissHandler(
    private val overlayPosition: MutableState<Offset?>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            // Any press anywhere hides the overlay
            while (true) {
                val event = awaitPointerEvent()
                if (event.type == PointerEventType.Press) {
                    overlayPosition.value = null
                }
            }
        }
    }
}
