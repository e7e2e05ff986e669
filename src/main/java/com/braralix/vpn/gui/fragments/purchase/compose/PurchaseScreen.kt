/*
 * Builds a purchase screen where the user enters an email address and a button passes that text to
 * the subscribe callback. The entered text lives in one remembered state that the entry row edits
 * and the button reads; the button's enabled flag is recomputed from it on each recomposition. On
 * first composition an effect focuses the entry field and pre-fills it from the clipboard when the
 * clipboard holds an address-shaped string. A nullable offset state is written by the header and
 * button focus callbacks, cleared on pointer movement, and handed to an overlay drawn above the
 * scrolling content.
 */
package com.braralix.vpn.gui.fragments.purchase.compose

import android.util.Patterns

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.braralix.vpn.R
import com.braralix.vpn.gui.views.EmailEntryHeader
import com.braralix.vpn.gui.views.EmailEntryRow
import com.braralix.vpn.gui.views.FilledButton
import com.braralix.vpn.gui.views.FocusCursor
import com.braralix.vpn.utils.NewLogHandler

import kotlinx.coroutines.flow.StateFlow

/**
 * When subRetryFlow is null nothing is collected and the attempts line never appears.
 */
@Composable
fun PurchaseScreen(
    onClose: () -> Unit,
    onBack: () -> Unit,
    onSubscribe: (String) -> Unit,
        subRetryFlow: StateFlow<Pair<Int, Int>?>? = null
) {
    val focusRequester = remember { FocusRequester() }

    val focusManager = LocalFocusManager.current
    val currentEmail = remember { mutableStateOf(TextFieldValue("")) }

    // A null flow and a null emitted value both give null here, which hides the attempts text
    // further down.
    val retryPair = subRetryFlow?.collectAsState()?.value

    val clipboardManager = LocalClipboardManager.current

    // Keyed on Unit, so this runs once when the screen enters composition and not on later
    // recompositions.
    LaunchedEffect(Unit) {
        // If the focus request throws, the exception is only logged and the clipboard check below
        // still runs.
        try {
            focusManager.clearFocus()
            focusRequester.requestFocus()
        }
        catch (e: Exception) {
            NewLogHandler.write("Exception when trying to focus input field")
        }

        // When the clipboard is empty, the null text becomes the string "null", which fails the
        // pattern, so the field stays empty.
        val clipboardText = clipboardManager.getText()?.text.toString()
        if (Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}$").matches(clipboardText)) {
            currentEmail.value = TextFieldValue(clipboardText)
        }
    }

    Box {
        // Null is the cleared state; the header and button callbacks set it and pointer movement
        // resets it.
        val overlayPosition = remember {
            mutableStateOf<Offset?>(null)
        }

        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
        ) {
            // The minimum height equal to the viewport lets SpaceBetween push the button block to
            // the bottom, while still scrolling when the content or the keyboard inset makes it
            // taller.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = maxHeight)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .pointerInput(Unit) {
                        // This loop lasts as long as the modifier and does not consume events, so
                        // scrolling and taps still reach the content; any Move event clears the
                        // overlay position.
                        awaitPointerEventScope {
                            while (true) {
                                val event = awaitPointerEvent()
                                if (event.type == PointerEventType.Move) {
                                    overlayPosition.value = null
                                }
                            }
                        }
                    },
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Column {
                    EmailEntryHeader(onClose, onBack, { point -> overlayPosition.value = point })

                    Spacer(Modifier.height(40.dp))

                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 4.dp),
                        text = stringResource(id = R.string.purchase_title),
                        color = colorResource(id = R.color.white),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Spacer(Modifier.height(12.dp))

                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 4.dp),
                        text = stringResource(id = R.string.purchase_subtitle),
                        color = colorResource(id = R.color.grey),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )

                    Spacer(Modifier.height(32.dp))

                    EmailEntryRow(
                        currentEmail,
                        focusRequester
                    )

                    Spacer(Modifier.height(10.dp))

                    // First and second are formatted, in that order, into the attempts string.
                    if (retryPair != null) {
                        Text(
                            text = stringResource(
                                id = R.string.purchase_attempts,
                                retryPair.first,
                                retryPair.second
                            ),
                            modifier = Modifier.padding(horizontal = 4.dp),
                            color = colorResource(id = R.color.grey),
                            fontSize = 14.sp
                        )
                    }
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {

                    // The button sends the raw field text; its enabled state is what keeps it from
                    // firing with empty or non-matching input.
                    FilledButton(
                        onClick = {
                            onSubscribe(currentEmail.value.text)
                        },
                        enabled = Patterns.EMAIL_ADDRESS.matcher(currentEmail.value.text).matches(),
                        text = stringResource(id = R.string.purchase_button),
                        onFocusedPositionChanged = { point ->
                            overlayPosition.value = point
                        }
                    )

                    Spacer(Modifier.height(12.dp))
                }
            }
        }

        // Placed after the content inside the same Box, so it is drawn on top of it and shares the
        // offset state set above.
        FocusCursor(
            overlayPosition = overlayPosition,
        )
    }
}

/**
 * Shows one line of error text across the full width; PurchaseScreen does not call it.
 */
@Composable
fun ErrorView(error: String) {
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = error,
            color = colorResource(id = R.color.error_text),
            fontSize = 16.sp
        )
    }
}
