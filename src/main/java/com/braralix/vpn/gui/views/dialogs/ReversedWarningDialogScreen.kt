/*
 * Shows a warning as a modal bottom sheet with a header close icon, a status icon, a title, a
 * description, two action buttons and a small info line. ReversedWarningDialogScreen builds the
 * sheet and puts ReversedWarningDialogHeader at its top, passing onClose in as the header's close
 * action. Every exit path ends in onClose: dismissing the sheet, tapping the header icon and
 * pressing either button. So the caller's own state is what actually hides the sheet. A button's
 * optional callback always runs before onClose.
 */
package com.braralix.vpn.gui.views.dialogs

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R
import com.braralix.vpn.gui.views.AppOutlinedButton
import com.braralix.vpn.gui.views.FilledButton

/**
 * Lays out a full-width header row. The left icon is drawn at alpha 0, so it is invisible but
 * still takes up its width. This lets the weighted empty Text between the two icons stay centred,
 * with the visible close icon at the right edge.
 */
@Composable
fun ReversedWarningDialogHeader(closeDialog: () -> Unit) {
    // True only while the close icon holds keyboard or D-pad focus. It switches the 2dp focus
    // border on and off, and resets to false when the header leaves composition.
    var isBorderVisible by remember { mutableStateOf(false) }
    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable semantics block below.
    val contentDescriptionCloseDialog = stringResource(id = R.string.content_description_close_dialog)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_down),
            contentDescription = null,
            modifier = Modifier
                .alpha(0f)
        )

        Text(
            text = "", // Empty text for spacing
            modifier = Modifier.weight(1f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        // Modifier order matters here. The border comes before clip, so it is not clipped to the
        // circle. onFocusChanged sits before clickable, whose focus it observes. The Icon's own
        // contentDescription is null, and the semantics block supplies the label and Button role
        // instead, so accessibility services announce it once as a button.
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_down),
            contentDescription = null,
            modifier = Modifier
                .then(
                    if (isBorderVisible) Modifier.border(
                        width = 2.dp,
                        color = colorResource(id = R.color.focused_border),
                        shape = RoundedCornerShape(24.dp)
                    ) else Modifier
                )
                .onFocusChanged { isBorderVisible = it.isFocused }
                .clip(shape = CircleShape)
                .semantics {
                    this.contentDescription = contentDescriptionCloseDialog
                    role = Role.Button
                }
                .clickable(
                    onClick = { closeDialog() }
                ),
            tint = Color.White
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReversedWarningDialogScreen(
    onClose: () -> Unit,
    title: String,
    description: String,
    positiveText: String,
    iconType: Int,
    negativeText: String,
    onPositive: (() -> Unit)? = null,
    onNegative: (() -> Unit)? = null,
    infoState: String = ""
) {
    // Picks the status drawable from iconType. Only 3 gives the success icon. 2 and every other
    // value, such as 0 or 7, fall back to the error icon.
    val  icon = when (iconType) {
        2 -> painterResource(id = R.drawable.ic_error_without_background)
        3 -> painterResource(id = R.drawable.ic_success)
        else -> painterResource(id = R.drawable.ic_error_without_background)
    }

    // skipPartiallyExpanded = true makes the sheet open straight to full height instead of
    // stopping at a half-expanded state.
    val bottomSheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The empty dragHandle lambda means no handle is drawn. A swipe down or a tap outside still
    // fires onDismissRequest, which only calls onClose.
    ModalBottomSheet(
        onDismissRequest = { onClose() },
        sheetState = bottomSheetState,
        containerColor = colorResource(id = R.color.background_4),
        contentColor = Color.White,
        dragHandle = {},
    ) {
        // Rounds only the top corners of the content column, inside its 12dp side padding, while
        // the sheet supplies the background colour.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .clip(
                    RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ReversedWarningDialogHeader(onClose)

            Spacer(modifier = Modifier.height(16.dp))

            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(52.dp)
            )

            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                color = colorResource(id = R.color.text_primary),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                color = colorResource(id = R.color.text_tertiary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(32.dp))

            // The filled button carries negativeText and onNegative, and the outlined button below
            // carries positiveText and onPositive. Each runs its callback first if it is non-null,
            // then onClose. With a null callback, a tap just closes the sheet.
            FilledButton(
                onClick = {
                    onNegative?.invoke()
                    onClose()
                },
                text = negativeText
            )

            Spacer(modifier = Modifier.height(8.dp))

            AppOutlinedButton(
                text = positiveText,
                onClick = {
                    onPositive?.invoke()
                    onClose()
                }
            )

            // Composed even when infoState is left at its empty default, so the space before the
            // final spacer stays the same whether or not a status message is passed.
            Text(
                text = infoState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                color = colorResource(id = R.color.text_quaternary),
                fontSize = 10.sp,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
