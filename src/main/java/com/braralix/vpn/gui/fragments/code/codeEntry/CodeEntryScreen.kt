/*
 * Compose UI for entering an activation code. CodeEntryScreen turns the LiveData and StateFlow
 * inputs into Compose state and hands them, with the callbacks, to CodeEntryBoxContent, drawing a
 * dimming spinner overlay and FocusCursor on top. The field's text lives in one remembered
 * TextFieldValue that CodeEntryRow edits directly and that a LaunchedEffect overwrites whenever a
 * non-empty code is handed in. CodeEntryRow passes its interaction events to
 * ClipboardPasteCollector, while ErrorView and InfoView are plain text lines that differ only in
 * colour.
 */
package com.braralix.vpn.gui.fragments.code.codeEntry

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import com.braralix.vpn.R
import com.braralix.vpn.gui.views.FocusCursor
import kotlinx.coroutines.flow.StateFlow

/**
 * Activation code entry. The field starts with a handed-over code (deep link, My codes, purchase);
 * the error line wins over the info line; the restore-codes link shows only while unconfirmed
 * purchases wait in the queue; fullscreenLoading covers the screen during a queue retry.
 */
@Composable
fun CodeEntryScreen(
    onOpenMainScreen: () -> Unit,
    onBack: () -> Unit,
    onEnterCode: (String) -> Unit,
    cancelCodeEntering: () -> Unit,
    error: LiveData<String>,
    code: StateFlow<String>,
    info: LiveData<String>,
    inProgress: LiveData<Boolean>,
    retryAttempt: StateFlow<Pair<Int, Int>?>,
    fullscreenLoading: StateFlow<Boolean>,
    hasQueuedPayments: Boolean,
    queuedPaymentTitle: Int,
    onRetryQueue: () -> Unit,
) {
    // One remembered anchor, starting as null, shared by the pointer handler, the box content and
    // FocusCursor.
    val overlayPosition = remember { mutableStateOf<Offset?>(null) }
    val focusRequester = remember { FocusRequester() }
    val handedCode by code.collectAsState()
    // remember runs only on the first composition, so this seeds the field once; later codes reach
    // it through the LaunchedEffect below.
    val currentCode = remember { mutableStateOf(TextFieldValue(handedCode)) }
    // Kept as State objects rather than unwrapped values, so the value is read inside
    // CodeEntryBoxContent; both are null until the LiveData emits.
    val localError = error.observeAsState()
    val localInfo = info.observeAsState()
    // Defaults to false, so no spinner shows before the first emission.
    val isLoading by inProgress.observeAsState(false)
    val retryPair by retryAttempt.collectAsState()
    val isFullscreenLoading by fullscreenLoading.collectAsState()

    // A code handed over later (e.g. by the billing retry) replaces the field's text.
    LaunchedEffect(handedCode) {
        // The effect restarts on every new handed code. Empty values are skipped: if the flow
        // emits "" after the user typed "123", the field keeps "123".
        if (handedCode.isNotEmpty()) currentCode.value = TextFieldValue(handedCode)
    }

    // Keyed on Unit, so the handler is installed once and is not restarted on recomposition;
    // overlayPosition is remembered, so it stays the same object.
    Box(modifier = Modifier.pointerInput(Unit, OverlayDismissHandler(overlayPosition))) {
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .imePadding(),
        ) {
            CodeEntryBoxContent(
                overlayPosition = overlayPosition,
                onClose = onOpenMainScreen,
                onBack = onBack,
                currentCode = currentCode,
                focusRequester = focusRequester,
                localError = localError,
                showRestoreCodes = hasQueuedPayments,
                onRestoreCodes = onRetryQueue,
                retryPair = retryPair,
                localInfo = localInfo,
                initialRestoreCooldown = queuedPaymentTitle,
                isLoading = isLoading,
                onCancelAuth = cancelCodeEntering,
                onAuthorize = onEnterCode,
            )
        }
        // Declared after the content inside the Box, so it draws above it and dims it at 60
        // percent black.
        if (isFullscreenLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.6f)),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = colorResource(id = R.color.accent))
            }
        }
        // Last child, so the cursor draws above the loading overlay as well.
        FocusCursor(overlayPosition)
    }
}

/** The code field; a press pastes a 13 to 16 digit code from the clipboard. */
@Composable
fun CodeEntryRow(currentCode: MutableState<TextFieldValue>, focusRequester: FocusRequester, error: String?) {
    val clipboardManager = LocalClipboardManager.current
    val interactionSource = remember { MutableInteractionSource() }
    // interactionSource is remembered, so this collection starts once and runs for as long as the
    // row is composed; the clipboard manager captured at launch is kept.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect(ClipboardPasteCollector(clipboardManager, currentCode))
    }
    Row(modifier = Modifier.fillMaxWidth()) {
        // Typed text is stored as entered, with no filtering here. A null or empty error both
        // count as no error, both for the border colour and for isError. Transparent indicators
        // leave the rounded border as the only state marker.
        TextField(
            value = currentCode.value,
            onValueChange = { currentCode.value = it },
            modifier = Modifier
                .weight(1f)
                .border(
                    width = 1.dp,
                    color = if (error.isNullOrEmpty()) colorResource(R.color.markerColor) else colorResource(R.color.error_text),
                    shape = RoundedCornerShape(50.dp),
                )
                .focusRequester(focusRequester),
            textStyle = TextStyle.Default.copy(
                color = colorResource(R.color.textColorPrimary),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
            ),
            placeholder = { Text(text = stringResource(R.string.enter_code)) },
            singleLine = true,
            isError = !error.isNullOrEmpty(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            interactionSource = interactionSource,
            shape = RoundedCornerShape(50.dp),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = colorResource(R.color.colorSecondary),
                unfocusedContainerColor = colorResource(R.color.colorSecondary),
                errorContainerColor = colorResource(R.color.colorSecondary),
                cursorColor = Color.Gray,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
            ),
        )
    }
}

/**
 * Error line under the field; it differs from InfoView only in the error colour.
 */
@Composable
fun ErrorView(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 4.dp),
        color = colorResource(id = R.color.error_text),
        fontSize = 14.sp,
    )
}

/**
 * Grey info line, shown when there is no error.
 */
@Composable
fun InfoView(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 4.dp),
        color = colorResource(id = R.color.grey),
        fontSize = 14.sp,
    )
}
