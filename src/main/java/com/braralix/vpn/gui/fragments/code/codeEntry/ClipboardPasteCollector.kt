/*
 * Pastes a card-style code from the clipboard into a shared text field state. As a collector of an
 * interaction flow, it reads the clipboard on each press it receives and writes the text only when
 * it is 13 to 16 digits.
 */
package com.braralix.vpn.gui.fragments.code.codeEntry

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.input.TextFieldValue

import kotlin.text.Regex

import kotlinx.coroutines.flow.FlowCollector

class ClipboardPasteCollector(
    private val clipboardManager: ClipboardManager,
    private val searchText: MutableState<TextFieldValue>
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        if (value is PressInteraction.Press) {
            // With no text on the clipboard, clip is null and clip.toString() gives "null", which
            // fails the digit pattern, so the field is left unchanged.
            val clip: String? = clipboardManager.getText()?.text
            val regex: Regex = "^[0-9]{13,16}$".toRegex()
            // Only paste clipboard content that is a 13-16 digit code
            if (clip.toString().matches(regex)) {
                searchText.value = TextFieldValue(clip.toString())
            }
        }
    }
}
