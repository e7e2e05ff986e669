/*
 * Lays out a scrollable code-entry screen: a header, a title, the code input row, a status line
 * with an optional restore link, and action buttons held at the bottom. The caller owns the shared
 * state. currentCode is read to enable and submit the OK button, and the caller's localError and
 * localInfo pick which message is shown. overlayPosition is written by the header and the OK
 * button with their focused position, and a background tap sets it to null. User actions leave
 * only through the callbacks, and the restore cooldown is the only state kept here.
 */
package com.braralix.vpn.gui.fragments.code.codeEntry

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R
import com.braralix.vpn.gui.views.EmailEntryHeader
import com.braralix.vpn.gui.views.FilledButton

@Composable
internal fun BoxWithConstraintsScope.CodeEntryBoxContent(
    overlayPosition: MutableState<Offset?>,
    onClose: () -> Unit,
    onBack: () -> Unit,
    currentCode: MutableState<TextFieldValue>,
    focusRequester: FocusRequester,
    localError: State<String?>,
    showRestoreCodes: Boolean,
    onRestoreCodes: () -> Unit,
    retryPair: Pair<Int, Int>?,
    localInfo: State<String?>,
    initialRestoreCooldown: Int,
    isLoading: Boolean,
    onCancelAuth: () -> Unit,
    onAuthorize: (String) -> Unit
) {
    // The minimum height equal to the box's maxHeight, together with SpaceBetween, pushes the
    // button column to the bottom when the content is short. When the content is taller,
    // verticalScroll lets it scroll instead. Padding comes after the scroll modifier, so it
    // applies inside the scrolled content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = maxHeight)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            // A tap outside the header dismisses the overlay
            .pointerInput(Unit) { detectTapGestures { overlayPosition.value = null } },
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        Column(modifier = Modifier) {
            // The header reports a focused position, or null, straight into the shared
            // overlayPosition.
            EmailEntryHeader(onClose, onBack, onFocusedPositionChanged = { ov -> overlayPosition.value = ov })

            Spacer(modifier = Modifier.height(40.dp))
            Text(
                text = stringResource(id = R.string.enter_code),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
                color = colorResource(id = R.color.mainTextColor),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(32.dp))

            // Поле ввода
            CodeEntryRow(currentCode, focusRequester, localError.value)

            Spacer(modifier = Modifier.height(10.dp))
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(modifier = Modifier.weight(1f)) {
                    // For a pair (a, m), both numbers are formatted into the string resource after
                    // a leading space. A null pair adds nothing to the message.
                    val retryAttemptsText = retryPair?.let { (a, m) -> " " + stringResource(id = R.string.retry_attempts, a, m) } ?: ""
                    // An error wins over info, but an empty error string counts as no error. A
                    // null info becomes "", so InfoView may show only the retry text or nothing.
                    if (!localError.value.isNullOrEmpty()) {
                        localError.value?.let { ErrorView(text = it + retryAttemptsText) }
                    } else {
                        InfoView(text = (localInfo.value ?: "") + retryAttemptsText)
                    }
                }
                if (showRestoreCodes) {
                    // The cooldown is taken from initialRestoreCooldown only when this branch
                    // first enters composition. Later changes to that parameter do not reset it.
                    // If showRestoreCodes turns false and then true, the state is dropped and
                    // starts again from the parameter.
                    var cooldown by remember { mutableStateOf(initialRestoreCooldown) }
                    // The effect is keyed on cooldown, so each decrement restarts it, giving one
                    // tick per second. For example, a cooldown of 3 goes to 2, then 1, then 0 over
                    // about three seconds, and then stops. A zero or negative start leaves the
                    // link enabled.
                    LaunchedEffect(cooldown) {
                        if (cooldown > 0) { kotlinx.coroutines.delay(1000); cooldown -= 1 }
                    }
                    val disabled = cooldown > 0
                    Spacer(modifier = Modifier.width(12.dp))
                    // While the link is disabled, no click modifier is attached and the label
                    // shows the seconds left. A click sets the cooldown to 60 before calling
                    // onRestoreCodes, which starts the countdown again.
                    Text(
                        text = if (disabled) "${stringResource(id = R.string.restore_codes)} ($cooldown)" else stringResource(id = R.string.restore_codes),
                        modifier = Modifier.then(if (!disabled) Modifier.clickable { cooldown = 60; onRestoreCodes() } else Modifier).padding(vertical = 4.dp),
                        fontSize = 14.sp,
                        color = if (disabled) colorResource(id = R.color.disabledButtonTextColor) else colorResource(id = R.color.primaryTextColor)
                    )
                }
            }
        }

        Column(modifier = Modifier.fillMaxWidth()) {
            // The cancel button exists only while loading, so the bottom column grows by its
            // height plus 8 dp.
            if (isLoading) {
                TextButton(
                    onClick = onCancelAuth,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = stringResource(id = R.string.cancel))
                }
                Spacer(Modifier.height(8.dp))
            }
            // Taps during loading are ignored. The button is enabled only when the text is not
            // blank after trimming, but onAuthorize receives the untrimmed text.
            FilledButton(
                onClick = { if (!isLoading) onAuthorize(currentCode.value.text) },
                text = stringResource(id = R.string.ok),
                isLoading = isLoading,
                enabled = currentCode.value.text.trim().isNotEmpty(),
                onFocusedPositionChanged = { ov -> overlayPosition.value = ov }
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
