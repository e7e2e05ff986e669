/*
 * Feeds two caller-owned MutableState flags from a stream of Compose interactions, one for press
 * and one for hover. The when has no else branch, so focus, drag and other interactions leave both
 * flags untouched. The caller reads the flags to style the button.
 */
package com.braralix.vpn.gui.views

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class AppOutlinedButtonPressHoverCollector(
    private val isPressed: MutableState<Boolean>,
    private val isHovered: MutableState<Boolean>
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        when (value) {
            is PressInteraction.Press -> {
                isPressed.value = true
            }

            is PressInteraction.Release, is PressInteraction.Cancel -> {
                // Cancel is handled like Release, so the pressed flag always returns to false once
                // a press ends, however it ends.
                isPressed.value = false
            }

            is HoverInteraction.Enter -> {
                isHovered.value = true
            }

            is HoverInteraction.Exit -> {
                // Exit is the only event that clears hover, so the flag stays true until the
                // pointer leaves.
                isHovered.value = false
            }
        }
    }
}
