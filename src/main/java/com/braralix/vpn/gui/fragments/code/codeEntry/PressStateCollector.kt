/*
 * Mirrors press state from an interaction flow into a shared Boolean: a press sets it true, and a
 * release or cancel sets it back to false.
 */
package com.braralix.vpn.gui.fragments.code.codeEntry

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

class PressStateCollector(private val isPressed: MutableState<Boolean>) :
    FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        // Other interaction types match no branch, so they leave the state unchanged.
        when (value) {
            is PressInteraction.Press -> isPressed.value = true
            is PressInteraction.Release,
            is PressInteraction.Cancel -> isPressed.value = false
        }
    }
}
