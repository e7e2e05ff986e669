/*
 * Handles a press-and-hold on a row. On touch-down it sets the shared holding flag and starts a
 * ten-second timer in the given scope, which enables developer mode and plays a long-press haptic.
 * Lifting a pointer before the timer ends cancels it and clears the flag. The outer loop then
 * waits for the next press.
 */
package com.braralix.vpn.gui.fragments.settings.compose.mainsettings

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun PointerInputScope.userRowPointerInput(
    isHolding: MutableState<Boolean>,
    scope: CoroutineScope,
    enableDevMode: () -> Unit,
    hapticFeedback: HapticFeedback,
) {
    while (true) {
        awaitPointerEventScope {
            awaitFirstDown()
            isHolding.value = true
            // Holding for ten seconds turns on developer mode
            val holdJob = scope.launch {
                delay(10000)
                enableDevMode()
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                // The flag is cleared here because the finger may still be down, and the release
                // check below has not yet run.
                isHolding.value = false
            }
            while (true) {
                val event = awaitPointerEvent()
                // Any lifted pointer ends the hold, even if other fingers are still touching.
                if (event.changes.any { it.changedToUp() }) {
                    holdJob.cancel()
                    isHolding.value = false
                    break
                }
            }
        }
    }
}
