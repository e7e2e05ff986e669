/*
 * Shows a digit-only code field and sends the code on by its length: six digits go to
 * onPinEntered, and 12 to 20 digits go to onCodeEntered. Six typed digits are sent automatically
 * after a pause. A pasted code of a valid length is sent after a short delay. The Done key and the
 * button both run submit(), which checks the length and sets an error message. The
 * autoSubmitInFlight flag, shared by both effects and submit(), stops the same six digits from
 * being sent twice. Any edit clears that flag.
 */
package com.braralix.vpn.gui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import com.braralix.vpn.R
import kotlinx.coroutines.delay

private const val EMAIL_CODE_LENGTH: Int = 6
private const val SUBSCRIPTION_CODE_MIN: Int = 12
private const val SUBSCRIPTION_CODE_MAX: Int = 20
/**
 * Pause after a paste before sending the code, so the field can apply the pasted value first.
 */
private const val PASTE_SUBMIT_DELAY_MS: Long = 50

@Composable
fun PinCodeInput(
    onPinEntered: (String) -> Unit,
    onCodeEntered: (String) -> Unit,
    prefilledCode: String?,
    isLoading: Boolean = false,
    onSecondaryClick: (() -> Unit)? = null
) {
    val focusRequester = remember { FocusRequester() }
    var input by remember { mutableStateOf("") }
    var errorMessageRes by remember { mutableIntStateOf(0) }
    // Digit count after the last accepted edit, used to tell how many digits one edit added.
    var lastLen by remember { mutableStateOf(0) }
    // Set when a code is sent, and cleared by every edit, so one input value is sent at most once
    // by the effects below.
    var autoSubmitInFlight by remember { mutableStateOf(false) }
    // Digits from a paste that wait to be sent; null when nothing is waiting.
    var pendingPaste by remember { mutableStateOf<String?>(null) }

    // These hold the newest callbacks and loading flag, so an effect that is already running sees
    // current values without restarting.
    val currentOnPinEntered by rememberUpdatedState(onPinEntered)
    val currentOnCodeEntered by rememberUpdatedState(onCodeEntered)
    val currentIsLoading by rememberUpdatedState(isLoading)

    val focusManager = LocalFocusManager.current

    // Runs only on first composition, so the keyboard opens once, not on each recomposition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // Restarts on every change to input and cancels the earlier delay. If a seventh digit arrives
    // within 500 ms of the sixth, the earlier send is dropped. The conditions are checked again
    // after the delay because loading or the flag may have changed during it.
    LaunchedEffect(input) {
        if (input.length == EMAIL_CODE_LENGTH && !currentIsLoading) {
            delay(500)
            if (input.length == EMAIL_CODE_LENGTH && !currentIsLoading && !autoSubmitInFlight) {
                autoSubmitInFlight = true
                focusManager.clearFocus()
                currentOnPinEntered(input)
            }
        }
    }

    // A pasted six-digit code starts this effect and the one above. This one fires after 50 ms and
    // sets autoSubmitInFlight, so the 500 ms effect then skips its send.
    LaunchedEffect(pendingPaste) {
        val digits = pendingPaste ?: return@LaunchedEffect
        delay(PASTE_SUBMIT_DELAY_MS)
        // The input must still equal the pasted digits. Any edit during the delay drops the paste,
        // and the else branch clears it.
        if (input == digits && !currentIsLoading && !autoSubmitInFlight) {
            autoSubmitInFlight = true
            pendingPaste = null
            focusManager.clearFocus()
            // pendingPaste is only set for lengths 6 or 12 to 20, so one of these branches always
            // matches.
            when {
                digits.length == EMAIL_CODE_LENGTH -> currentOnPinEntered(digits)
                digits.length in SUBSCRIPTION_CODE_MIN..SUBSCRIPTION_CODE_MAX -> currentOnCodeEntered(digits)
            }
        } else {
            pendingPaste = null
        }
    }

    // Checks the length when the user asks to send. For example, 3 digits gives code_incomplete, 6
    // calls onPinEntered, 15 calls onCodeEntered, and 25 gives invalid_subscription_code_format.
    fun submit() {
        errorMessageRes = 0
        when {
            input.isEmpty() -> errorMessageRes = R.string.code_empty
            input.length < EMAIL_CODE_LENGTH -> errorMessageRes = R.string.code_incomplete
            input.length == EMAIL_CODE_LENGTH -> {
                // Setting the flag here stops the pending 500 ms auto-submit from sending the same
                // six digits again.
                autoSubmitInFlight = true
                focusManager.clearFocus()
                onPinEntered(input)
            }
            // Lengths 7 to 11 fit neither code, so they count as incomplete.
            input.length in (EMAIL_CODE_LENGTH + 1) until SUBSCRIPTION_CODE_MIN ->
                errorMessageRes = R.string.code_incomplete
            input.length in SUBSCRIPTION_CODE_MIN..SUBSCRIPTION_CODE_MAX -> {
                focusManager.clearFocus()
                onCodeEntered(input)
            }
            else -> errorMessageRes = R.string.invalid_subscription_code_format
        }
    }

    // The resource error takes precedence; otherwise the externally supplied message is shown
    val errorText = (if (errorMessageRes != 0) stringResource(id = errorMessageRes) else "")
        .ifEmpty { prefilledCode ?: "" }
    // A resource error, or a non-empty prefilledCode, turns the border red and shows the message
    // below the button.
    val hasError = errorText.isNotEmpty()
    val linkColor = if (hasError) colorResource(id = R.color.red) else colorResource(id = R.color.blue)
    val placeholderText = stringResource(id = R.string.enter_code_hint)

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        OutlinedTextField(
            value = input,
            onValueChange = { value ->
                if (!isLoading) {
                    // Drops every non-digit and keeps at most 100 characters. For example, "12-34
                    // 56" becomes "123456".
                    val textChanged = value.filter { it.isDigit() }.take(100)
                    // Negative when digits are deleted. It is greater than 1 only when one edit
                    // adds several digits at once.
                    val charsAdded = textChanged.length - lastLen
                    errorMessageRes = 0
                    // Every edit makes sending possible again, so deleting and retyping a digit
                    // can auto-submit the same code again.
                    autoSubmitInFlight = false
                    lastLen = textChanged.length
                    input = textChanged
                    when {
                        // More than 20 digits shows the format error right away, but the text
                        // stays in the field.
                        textChanged.length > SUBSCRIPTION_CODE_MAX ->
                            errorMessageRes = R.string.invalid_subscription_code_format
                        // More than one character at once means the code was pasted
                        charsAdded > 1 -> when {
                            // Only pastes of a valid length are queued. A pasted 8-digit value
                            // waits for a manual submit.
                            textChanged.length == EMAIL_CODE_LENGTH -> pendingPaste = textChanged
                            textChanged.length in SUBSCRIPTION_CODE_MIN..SUBSCRIPTION_CODE_MAX ->
                                pendingPaste = textChanged
                        }
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.field_background), RoundedCornerShape(50.dp))
                .border(1.dp, linkColor, RoundedCornerShape(50.dp))
                .focusRequester(focusRequester)
                .semantics { contentDescription = placeholderText },
            enabled = !isLoading,
            textStyle = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.5.sp,
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.black)
            ),
            placeholder = { Text(stringResource(id = R.string.enter_code_hint)) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { submit() }
            ),
            singleLine = true,
            shape = RoundedCornerShape(50.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = colorResource(id = R.color.field_background),
                unfocusedContainerColor = colorResource(id = R.color.field_background),
                disabledContainerColor = colorResource(id = R.color.field_background),
                errorContainerColor = colorResource(id = R.color.field_background),
                cursorColor = colorResource(id = R.color.blue),
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                errorBorderColor = Color.Transparent
            )
        )

        Spacer(modifier = Modifier.height(20.dp))

        // Runs the same check as the Done key. It is disabled while loading.
        FilledButton(
            onClick = { submit() },
            enabled = !isLoading,
            isLoading = isLoading,
            text = stringResource(id = R.string.apply)
        ) { }

        // The secondary link appears only when the caller passes a handler for it.
        if (onSecondaryClick != null) {
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                modifier = Modifier.clickable(enabled = !isLoading) {
                    onSecondaryClick()
                }.padding(bottom = 16.dp),
                text = stringResource(R.string.get_activation_code),
                color = colorResource(id = R.color.blue),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }

        // Shows the resource error or prefilledCode below the other controls.
        if (hasError) {
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = errorText,
                color = colorResource(id = R.color.red),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
