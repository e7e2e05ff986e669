/*
 * Keeps a shared pressed flag in step with a button's interaction flow. It is set true on Press
 * and false on Release or Cancel, and any other interaction is ignored.
 */
package com.braralix.vpn.gui.views

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class FilledButtonPressCollector(
    private val isPressed: MutableState<Boolean>
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        // The when is a statement with no else branch, so hover, focus and other interactions fall
        // through without changing the flag.
        when (value) {
            is PressInteraction.Press -> isPressed.value = true
            is PressInteraction.Release, is PressInteraction.Cancel -> isPressed.value = false
        }
    }
}
