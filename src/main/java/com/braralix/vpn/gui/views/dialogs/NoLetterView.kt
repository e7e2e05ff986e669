/*
 * Builds a bottom-sheet dialog telling the user that no letter has reached their temporary address
 * yet. NoLetterView stacks a header, three message texts, two buttons and a small footer text
 * inside a ModalBottomSheet. It passes onClose to NoLetterDialogHeader as the close-icon action.
 * Both buttons call onClose, and the outlined one then calls onChangeMail, so the sheet is
 * dismissed before the caller's change-mail action runs. The only state kept here is the header's
 * focus flag and the sheet state.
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.braralix.vpn.R
import com.braralix.vpn.gui.views.AppOutlinedButton
import com.braralix.vpn.gui.views.FilledButton

/**
 * Lays out a row holding an invisible icon, an empty weighted title and a visible close icon. The
 * first icon uses the same drawable at zero alpha, so both side slots are equally wide and the
 * weighted Text stays centred between them.
 */
@Composable
fun NoLetterDialogHeader(closeDialog: () -> Unit) {
    // True while the close icon has focus. It is written by onFocusChanged below and read to pick
    // iconModifier, so each focus change recomposes the header with or without the blue border.
    val removeState = remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Border around the close icon while it has focus
        val iconModifier = if (removeState.value) Modifier
            .border(2.dp, colorResource(id = R.color.app_blue_color), shape = RoundedCornerShape(24.dp))
        else Modifier

        // Invisible copy of the close icon keeps the row balanced
        Icon(
            painter = painterResource(id = R.drawable.img_warn_icom),
            contentDescription = null,
            modifier = Modifier.alpha(0f)
        )

        // weight(1f) gives this Text all the width left between the two icons. Its text is empty,
        // so it only holds the centre slot.
        Text(
            text = "",
            modifier = Modifier.weight(1f),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )

        // Resolved here in composable scope because stringResource cannot be called inside the
        // semantics lambda, which is not composable.
        val closeDescription = stringResource(id = R.string.email_close)

        // Modifier order matters here. The border from iconModifier comes first, so it is drawn
        // around the unclipped bounds with its rounded shape. The clip to CircleShape affects only
        // the semantics and clickable that follow, so the click ripple is circular.
        Icon(
            painter = painterResource(id = R.drawable.img_warn_icom),
            contentDescription = null,
            modifier = iconModifier
                .onFocusChanged { focusState -> removeState.value = focusState.isFocused }
                .clip(CircleShape)
                .semantics {
                    // The Icon's own contentDescription is null, so screen readers get the label
                    // and the button role only from this block.
                    this.contentDescription = closeDescription
                    this.role = Role.Button
                }
                .clickable { closeDialog() },
            tint = Color.White,
        )
    }
}

/**
 * ModalBottomSheet stays shown while it is composed. Swiping it down or tapping outside calls
 * onDismissRequest and therefore onClose, and the sheet goes away only once the caller stops
 * composing this view.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NoLetterView(onClose: () -> Unit, onChangeMail: () -> Unit, tempMail: String, info: String? = "") {
    // skipPartiallyExpanded = true opens the sheet straight at full height, and the empty
    // dragHandle lambda draws no handle.
    ModalBottomSheet(
        onDismissRequest = { onClose() },
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = colorResource(id = R.color.main_dialog_color),
        contentColor = Color.White,
        dragHandle = {},
        content = {
            Column(
                Modifier.padding(horizontal = 20.dp)
            ) {
                NoLetterDialogHeader(onClose)

                Spacer(modifier = Modifier.height(12.dp))

                Text(
                    text = stringResource(id = R.string.temp_fragment_mail_watch_no_letter),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.main_text_color),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.SemiBold
                )

                Spacer(modifier = Modifier.height(12.dp))

                Text(
                    buildAnnotatedString {
                        append(stringResource(id = R.string.temp_fragment_mail_your_temp_is))
                        append(" ")

                        withStyle(
                            SpanStyle(
                                color = colorResource(id = R.color.app_blue_color),
                                textDecoration = TextDecoration.Underline
                            )
                        ) {
                            append(tempMail)
                        }
                        append(stringResource(id = R.string.temp_fragment_mail_waiting_letters))
                    },
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.white),
                )

                Spacer(modifier = Modifier.height(12.dp))

                Text(
                    text = stringResource(id = R.string.text_check_spam),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.white),
                )

                Spacer(modifier = Modifier.height(32.dp))

                // The primary button only dismisses the sheet through onClose.
                FilledButton(
                    onClick = onClose,
                    text = stringResource(id = R.string.temp_fragment_mail_sending_my_email)
                ) {}

                Spacer(modifier = Modifier.height(8.dp))

                // onClose runs before onChangeMail, so the sheet is closed first. If onChangeMail
                // throws, onClose has already run.
                AppOutlinedButton(
                    text = stringResource(id = R.string.temp_fragment_mail_sending_open_mail),
                    onClick = {
                        onClose.invoke()
                        onChangeMail.invoke()
                    }
                ) {}

                // A null info is shown as an empty string. The Text is still laid out, so its top
                // padding and line height stay in place.
                Text(
                    text = info ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    color = colorResource(id = R.color.main_third_text),
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    )
}
