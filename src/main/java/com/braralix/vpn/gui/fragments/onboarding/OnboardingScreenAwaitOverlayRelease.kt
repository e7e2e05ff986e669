/*
 * Suspends inside a pointer-input scope and sets the shared overlay position to null whenever any
 * pointer is released.
 */
package com.braralix.vpn.gui.fragments.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventType

suspend fun AwaitPointerEventScope.awaitOverlayRelease(overlayPosition: MutableState<Offset?>) {
    // The loop never returns; it stops only when the surrounding pointer-input coroutine is
    // cancelled.
    while (true) {
        val event = awaitPointerEvent()
        if (event.type == PointerEventType.Release)
            overlayPosition.value = null
    }
}
