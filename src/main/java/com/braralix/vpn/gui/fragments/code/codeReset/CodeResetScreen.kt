/*
 * Shows a screen where the user types an e-mail address and asks for a password reset, handing the
 * typed text to onReset. On first composition it focuses the entry field and, when the clipboard
 * text looks like an address, prefills the field with it. The address lives in currentEmail, which
 * EmailEntryRow edits and the reset button reads to decide whether it is enabled. The header and
 * button report a position into overlayPosition, and any press on the column sets it back to null.
 */
package com.braralix.vpn.gui.fragments.code.codeReset

import android.util.Patterns
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.input.pointer.pointerInput
import com.braralix.vpn.R
import com.braralix.vpn.gui.views.EmailEntryHeader
import com.braralix.vpn.gui.views.EmailEntryRow
import com.braralix.vpn.gui.views.FilledButton
import com.braralix.vpn.utils.NewLogHandler

@Composable
fun CodeResetScreen(
    onClose: () -> Unit,
    onBack: () -> Unit,
    onReset: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    val clipboardManager = LocalClipboardManager.current
    // Shared with EmailEntryRow as a MutableState, so edits there recompose this screen and re-run
    // the button's enabled check.
    val currentEmail = remember { mutableStateOf(TextFieldValue("")) }
    // Null means no overlay position; set by the header and button callbacks, cleared by the press
    // handler below.
    val overlayPosition = remember { mutableStateOf<Offset?>(null) }

    // Keyed on Unit, so it runs once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) {
        try {
            focusManager.clearFocus()
            // requestFocus throws if the requester is not attached to a focusable node; the catch
            // only logs, so the clipboard prefill below still runs.
            focusRequester.requestFocus()
        } catch (e: Exception) {
            NewLogHandler.write("Exception when trying to focus input field")
        }
        // Prefill the field when the clipboard holds an e-mail address
        val clipboardEmail = clipboardManager.getText()?.text
        if (Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}$").matches(clipboardEmail.toString())) {
            currentEmail.value = TextFieldValue(clipboardEmail.toString())
        }
    }

    Box {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .pointerInput(Unit) {
                    // Any press hides the overlay
                    awaitPointerEventScope {
                        while (true) {
                            // Events are only observed, not consumed, so children such as the text
                            // field still receive the same press.
                            when (awaitPointerEvent().type) {
                                PointerEventType.Press -> {
                                    overlayPosition.value = null
                                }
                            }
                        }
                    }
                }
                .imePadding()
        ) {
            EmailEntryHeader(
                onClose = onClose,
                onBack = onBack,
                onFocusedPositionChanged = { overlayPosition.value = it }
            )

            Spacer(modifier = Modifier.height(40.dp))

            Text(
                text = stringResource(R.string.feedback_enter_email),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp),
                color = colorResource(R.color.white100),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(32.dp))

            EmailEntryRow(currentEmail, focusRequester)

            // Takes the leftover height, pinning the button near the bottom, and imePadding keeps
            // it above the keyboard.
            Spacer(modifier = Modifier.weight(1f))

            // Enabling uses Patterns.EMAIL_ADDRESS, a check separate from the prefill regex, so a
            // prefilled address is validated again here.
            FilledButton(
                text = stringResource(R.string.reset_password),
                enabled = Patterns.EMAIL_ADDRESS.matcher(currentEmail.value.text).matches(),
                onClick = {
                    onReset(currentEmail.value.text)
                },
                onFocusedPositionChanged = { overlayPosition.value = it }
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
