/*
 * Shows a bottom sheet for entering a verification code: a header with a close button, a title, an
 * optional subtitle naming the email, the PinCodeInput field and an info line. EnterPinSheet
 * observes the error and loading LiveData and hands their current values to PinView. PinView
 * passes them on, together with the callbacks, to PinCodeInput. The header's close button and
 * dismissing the sheet both end in onClose, and the caller decides whether the sheet goes away.
 */
package com.braralix.vpn.gui.views.dialogs

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import com.braralix.vpn.R
import com.braralix.vpn.gui.views.PinCodeInput

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EnterPinSheet(
    onClose: () -> Unit,
    onPinEntered: (String) -> Unit,
    onCodeEntered: (String) -> Unit,
    onNoLetter: (() -> Unit)?,
    error: LiveData<String>,
    loading: LiveData<Boolean>?,
    email: String,
    infoState: String? = ""
) {
    // The value stays null until the LiveData emits. It is then passed to PinView as pinValue.
    val serverError = error.observeAsState()
    // This shadows the parameter. With no LiveData, or before it emits, the value is null and
    // PinView gets false.
    val loading = loading?.observeAsState()
    // skipPartiallyExpanded opens the sheet fully at once, the empty dragHandle draws no handle,
    // and statusBarsPadding keeps the sheet below the status bar.
    ModalBottomSheet(
        onDismissRequest = { onClose() },
        modifier = Modifier.statusBarsPadding(),
        sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        ),
        containerColor = colorResource(R.color.primary_80),
        dragHandle = { },
        contentColor = Color.White
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 12.dp
                )
        ) {
            // The header and the sheet's dismiss request both call onClose; neither hides the
            // sheet by itself.
            EnterPinDialogHeader(closeDialog = { onClose() })
            Spacer(modifier = Modifier.height(24.dp))
            PinView(
                onPinEntered = onPinEntered,
                onNoLetter = onNoLetter,
                onCodeEntered = onCodeEntered,
                pinValue = serverError.value,
                pinLoading = loading?.value ?: false,
                email = email
            )
            // A null infoState shows an empty Text, which still keeps its line height below the
            // input.
            Text(
                text = infoState ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                fontSize = 10.sp,
                color = colorResource(R.color.primary_70),
                textAlign = TextAlign.Center,
            )
            // Bottom gap below the info line.
            Spacer(modifier = Modifier.height(48.dp))
        }

    }
}

@Composable
fun EnterPinDialogHeader(
    closeDialog: () -> Unit
) {
    // Remembered per header instance; changing it recomposes the header so the border below
    // appears or goes.
    var isFocused by remember { mutableStateOf(false) }
    // Outline the close button while it holds focus
    val borderModifier = if (isFocused) {
        // The border is applied before the clip, so it is not cut to the circle and follows its
        // own 24 dp rounded shape around the icon's bounds.
        Modifier.border(
            width = 2.dp,
            color = colorResource(R.color.colorPrimary),
            shape = RoundedCornerShape(24.dp)
        )
    } else {
        Modifier
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Invisible icon and empty title keep the close button aligned to the end
        Icon(
            painter = painterResource(id = R.drawable.ic_close_round),
            contentDescription = null,
            modifier = Modifier.alpha(0f),
        )
        // The weighted empty title fills the space between the two icons.
        Text(
            text = "",
            modifier = Modifier.weight(1f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // stringResource is composable, so it is read here, outside the semantics block, which is
        // not composable.
        val cancelDescription = stringResource(R.string.cancel)
        Icon(
            painter = painterResource(id = R.drawable.ic_close_round),
            contentDescription = null,
            tint = Color.White,
            modifier = borderModifier
                .onFocusChanged { focusState ->
                    isFocused = focusState.isFocused
                }
                .clip(
                    shape = CircleShape
                )
                .semantics {
                    // The icon's own contentDescription is null. The label and Button role are set
                    // here so the whole clickable icon is announced as one cancel button.
                    contentDescription = cancelDescription
                    role = Role.Button
                }
                .clickable {
                    // Only the callback is called; what closing means is up to the caller.
                    closeDialog()
                },
        )
    }
}

@Composable
fun PinView(
    onPinEntered: (String) -> Unit,
    onCodeEntered: (String) -> Unit,
    onNoLetter: (() -> Unit)?,
    pinValue: String?,
    pinLoading: Boolean,
    email: String
) {
    // The title always shows; only the subtitle depends on the email.
    Text(
        text = stringResource(R.string.enter_verification_code),
        modifier = Modifier
            .fillMaxWidth(),
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        color = colorResource(R.color.black_text_color),
        textAlign = TextAlign.Center,
    )
    // The spacer sits inside this branch, so the gap only appears when the subtitle does.
    if (email.isNotEmpty()) {
        Spacer(modifier = Modifier.height(8.dp))
        val exampleText = stringResource(
            R.string.type_the_six_character_verification_code_sent_to, email
        )
        // indexOf finds only the first match; if the formatted text does not contain the email
        // exactly, index is -1 and nothing is bold.
        val index = exampleText.indexOf(email)
        val sb = buildAnnotatedString {
            append(exampleText)
            if (index >= 0) {
                // The span covers exactly the email. For example, an email of 5 characters found
                // at index 8 is bold from 8 up to 13.
                addStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.SemiBold
                    ),
                    start = index,
                    end = email.length + index
                )
            }
        }
        Text(
            text = sb,
            modifier = Modifier
                .fillMaxWidth(),
            fontSize = 14.sp,
            color = colorResource(R.color.primary_70),
            textAlign = TextAlign.Center,
        )
    }
    // Fixed gap between the text block and the input, shown whether or not a subtitle appears.
    Spacer(modifier = Modifier.height(24.dp))
    // The arguments are passed by position, and both callbacks are (String) -> Unit, so reordering
    // PinCodeInput's parameters would still compile while swapping the two callbacks.
    PinCodeInput(
        onPinEntered,
        onCodeEntered,
        pinValue,
        pinLoading,
        onNoLetter
    )
}
