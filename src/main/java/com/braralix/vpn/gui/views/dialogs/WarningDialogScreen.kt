/*
 * Shows a warning as a modal bottom sheet. The public entry maps a numeric icon code to a
 * drawable, opens a fully expanded sheet with no drag handle, and passes every value on to a
 * private content composable. That content stacks a header with a close button, the icon, the
 * title and description, an optional details card, the buttons and a small status line. Every
 * button path ends in onClose, and the sheet's own dismiss request also calls onClose, so that
 * callback is the single exit path. The endpoint, domain, build and infoState arguments are read
 * with !! and must not be null.
 */
package com.braralix.vpn.gui.views.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R
import com.braralix.vpn.gui.views.AppOutlinedButton
import com.braralix.vpn.gui.views.FilledButton

/**
 * The last four parameters default to empty strings, and an empty value hides the part of the
 * dialog that uses it. Passing null for any of them throws when the content renders.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WarningDialogScreen(
    onClose: () -> Unit,
    title: String,
    description: String,
    positiveText: String,
    icon: Int,
    negativeText: String,
    onPositive: (() -> Unit)?,
    onNegative: (() -> Unit)?,
    infoState: String? = "",
    endpoint: String? = "",
    domain: String? = "",
    build: String? = "",
) {
    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-expanded
    // resting state.
    val sheetState =
        androidx.compose.material3.rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
        )

    // Code 3 selects the light drawable. Code 2 and any other value, such as 0 or 7, fall through
    // to the dark drawable.
    val iconPainter =
        when (icon) {
            2 -> painterResource(R.drawable.ic_motion_dark)
            3 -> painterResource(R.drawable.ic_motion_light)
            else -> painterResource(R.drawable.ic_motion_dark)
        }

    // A swipe down or a tap outside the sheet calls onClose. The empty dragHandle lambda removes
    // the default handle, and each child sets its own text colour from resources.
    ModalBottomSheet(
        onDismissRequest = onClose,
        sheetState = sheetState,
        containerColor = colorResource(R.color.main_dialog_color),
        contentColor = Color.Unspecified,
        dragHandle = {},
    ) {
        WarningDialogSheetContent(
            onClose = onClose,
            icon = iconPainter,
            title = title,
            description = description,
            endpoint = endpoint,
            onPositive = onPositive,
            onNegative = onNegative,
            negativeText = negativeText,
            infoState = infoState,
            domain = domain,
            build = build,
            positiveText = positiveText,
        )
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun WarningDialogSheetContent(
    onClose: () -> Unit,
    icon: Painter,
    title: String,
    description: String,
    endpoint: String?,
    onPositive: (() -> Unit)?,
    onNegative: (() -> Unit)?,
    negativeText: String,
    infoState: String?,
    domain: String?,
    build: String?,
    positiveText: String,
) {
    // Padding comes before clip, so the rounded top corners are cut from the area inside the 24dp
    // side padding. testTagsAsResourceId exposes test tags such as btn_dialog_positive as resource
    // ids to UI automation tools.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .semantics { testTagsAsResourceId = true }
                .padding(
                    horizontal = 24.dp,
                ).clip(
                    RoundedCornerShape(
                        topStart = 24.dp,
                        topEnd = 24.dp,
                    ),
                ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        WarningDialogHeader(
            closeDialog = onClose,
        )
        Spacer(Modifier.height(16.dp))
        Icon(
            painter = icon,
            contentDescription = null,
            modifier =
                Modifier
                    .size(52.dp),
        )
        Spacer(Modifier.height(24.dp))
        Text(
            text = title,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
            fontSize = 24.sp,
            fontWeight = FontWeight.Light,
            textAlign = TextAlign.Center,
            color = colorResource(R.color.main_text_color),
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = description,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            color = colorResource(R.color.onboarding_secondary_text_color),
        )

        // The endpoint value gates the whole details card. If it is empty, domain and build are
        // not shown even when they have text. A null value throws here.
        if (endpoint!!.isNotEmpty()) {
            Spacer(Modifier.height(20.dp))
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(
                            color = colorResource(R.color.onboarding_item_background),
                            shape = RoundedCornerShape(16.dp),
                        ).border(
                            width = 1.dp,
                            color = colorResource(R.color.main_text_color).copy(alpha = 0.1f),
                            shape = RoundedCornerShape(16.dp),
                        ).padding(
                            horizontal = 16.dp,
                            vertical = 14.dp,
                        ),
            ) {
                Text(
                    text = stringResource(R.string.dialog_endpoint_title),
                    color = colorResource(R.color.main_secondary_text),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
                Spacer(Modifier.height(6.dp))
                // The endpoint is joined to its label with one space. For example, endpoint "a.b"
                // renders as the label text, a space, then "a.b".
                Text(
                    text = stringResource(R.string.dialog_endpoint_label) + " " + endpoint,
                    color = colorResource(R.color.main_secondary_text),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                )
                // The domain line is checked only inside the card, so it appears only when both
                // endpoint and domain are non-empty.
                if (domain!!.isNotEmpty()) {
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = stringResource(R.string.dialog_domain) + " " + domain,
                        color = colorResource(R.color.main_secondary_text),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
                // The build line follows the same rule as domain: it needs a non-empty endpoint
                // and a non-empty build.
                if (build!!.isNotEmpty()) {
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = stringResource(R.string.dialog_build) + " " + build,
                        color = colorResource(R.color.main_secondary_text),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
            }
        }

        Spacer(Modifier.height(32.dp))
        // The negative button is always shown. With a null onNegative, pressing it only closes the
        // dialog, and in every case the callback runs before onClose.
        val negativeButtonClick = {
            onNegative?.invoke()
            onClose()
        }
        // The positive button exists only when onPositive is given; otherwise positiveText is
        // ignored and a single button remains.
        if (onPositive != null) {
            // The caller's action runs first and onClose second, so the action still runs while
            // the dialog is showing.
            val confirmButtonClick = {
                onPositive()
                onClose()
            }
            // The positive action uses the outlined style and the negative one the filled style.
            // Its test tag is the one exposed by the semantics set on the column.
            AppOutlinedButton(
                text = positiveText,
                onClick = confirmButtonClick,
                enabled = true,
                modifier = Modifier.testTag("btn_dialog_positive"),
            ) { }
            Spacer(Modifier.height(8.dp))
        }
        FilledButton(
            text = negativeText,
            enabled = true,
            onClick = negativeButtonClick,
        ) { }
        // The status line is always laid out, even when empty, so it keeps its 4dp top padding. A
        // null infoState throws here.
        Text(
            text = infoState!!,
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            fontSize = 10.sp,
            textAlign = TextAlign.Center,
            color = colorResource(R.color.main_third_text),
        )
        Spacer(Modifier.height(12.dp))
    }
}

/**
 * Draws a row with an invisible placeholder icon, an empty weighted text, and a close icon at the
 * end. The close icon calls closeDialog when clicked.
 */
@Composable
fun WarningDialogHeader(closeDialog: () -> Unit) {
    // Despite its name, this flag holds whether the close icon has keyboard focus, not whether it
    // is pressed.
    var isPressed by remember { mutableStateOf(false) }

    // Highlight the close button while it has focus
    val focusBorder =
        if (isPressed) {
            // The border is the first modifier in the chain, so it is drawn around the clipped,
            // clickable area with the same 24dp corner shape.
            Modifier.border(2.dp, colorResource(R.color.colorPrimary), RoundedCornerShape(24.dp))
        } else {
            Modifier
        }

    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Invisible icon balancing the close button
        Icon(
            painter = painterResource(R.drawable.ic_x_close),
            contentDescription = null,
            modifier = Modifier.alpha(0f),
        )

        // The empty text takes all spare width through weight(1f). This pushes the close icon to
        // the end, and the transparent icon on the left keeps the row symmetric.
        Text(
            text = "",
            modifier = Modifier.weight(1f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Light,
            textAlign = TextAlign.Center,
        )

        // Кнопка закрытия
        val closeDescription = stringResource(R.string.accessibility_close)
        // The icon's own contentDescription is null. The semantics block supplies the spoken label
        // and the Button role instead. onFocusChanged sits before clickable so that it can observe
        // the focus of the clickable node after it. tint set to Unspecified keeps the drawable's
        // own colours.
        Icon(
            painter = painterResource(R.drawable.ic_x_close),
            contentDescription = null,
            modifier =
                focusBorder
                    .onFocusChanged { state -> isPressed = state.isFocused }
                    .clip(RoundedCornerShape(24.dp))
                    .semantics {
                        contentDescription = closeDescription
                        role = Role.Button
                    }.clickable { closeDialog() },
            tint = Color.Unspecified,
        )
    }
}
