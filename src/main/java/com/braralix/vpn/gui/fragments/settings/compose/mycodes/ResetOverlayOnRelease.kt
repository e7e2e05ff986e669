/*
 * Awaits pointer events in an endless loop and sets overlayPosition back to null whenever
 * x_2.k(event.j(), x_2.b.d()) is true; it returns only if awaiting throws.
 */
package com.braralix.vpn.gui.fragments.settings.compose.mycodes

import V.g_2
import androidx.compose.runtime.M1_2
import androidx.compose.ui.input.pointer.c_2
import androidx.compose.ui.input.pointer.x_2

internal suspend fun c_2.resetOverlayOnRelease(overlayPosition: M1_2<g_2?>) {
    while (true) {
        val event = awaitPointerEvent()
        val isUp = x_2.k(event.j(), x_2.b.d())

        if (isUp) {
            overlayPosition.value = null
        }
    }
}
