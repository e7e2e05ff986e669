/*
 * Mirrors a button's press state into a shared MutableState<Boolean>. When collected from an
 * interaction flow, it sets the flag on Press, clears it on Release or Cancel, and ignores every
 * other interaction.
 */
package com.braralix.vpn.gui.views

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class AppOutlinedButtonContentPressCollector(
    private val isPressed: MutableState<Boolean>
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        when (value) {
            is PressInteraction.Press -> {
                isPressed.value = true
            }

            is PressInteraction.Release, is PressInteraction.Cancel -> {
                // Cancel clears the flag as well, so a press that ends without a release does not
                // leave it stuck at true.
                isPressed.value = false
            }
        }
    }
}
