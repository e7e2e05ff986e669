/*
 * Builds parts of an email-entry screen in Jetpack Compose: a header row with back and close
 * icons, and an input row that wraps a pill-shaped text field. Each header icon measures a window
 * position after layout and keeps it in remembered state. When the icon gains focus, it passes
 * that stored position to the caller. The input row edits the caller's MutableState directly, and
 * it attaches the caller's FocusRequester so the caller can move focus into the field.
 */
package com.braralix.vpn.gui.views

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R

@Composable
fun EmailEntryHeader(
    onClose: () -> Unit,
    onBack: () -> Unit,
    onFocusedPositionChanged: (Offset) -> Unit,
) {
    // Both offsets stay at Offset.Zero until the first onGloballyPositioned callback runs, so a
    // focus change before that reports zero.
    var backButtonPositionState by remember { mutableStateOf(Offset.Zero) }
    var closeButtonPositionState by remember { mutableStateOf(Offset.Zero) }
    // This width is shared by both icons and converted to pixels with the current density, so at
    // density 2.0 it subtracts 96 px.
    val backButtonWidth = 48.dp

    val density = LocalDensity.current

    Row(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = stringResource(R.string.back),
            modifier =
            Modifier
                .semantics { role = Role.Button }
                .clip(shape = CircleShape)
                .onGloballyPositioned { coords ->
                    // Bottom-right corner of the button in the window, moved left by the button width
                    val position = coords.positionInWindow()
                    // Worked example: the icon is at window position (100, 200), its size is 96x96
                    // px and density is 2.0. Then x = 100 + 96 - 96 = 100 and y = 200 + 96 - 10 =
                    // 286. The 10 is raw pixels, not dp.
                    backButtonPositionState = Offset(
                        position.x + coords.size.width - density.run { backButtonWidth.toPx() },
                        position.y + coords.size.height - 10,
                    )
                }
                .onFocusChanged {
                    // Only gaining focus sends a position. Losing focus sends nothing, so the
                    // caller keeps the last value it received.
                    if (it.hasFocus) {
                        onFocusedPositionChanged(
                            backButtonPositionState,
                        )
                    }
                }
                .clickable { onBack() },
            tint = Color.Unspecified,
        )
        // The empty weighted Text takes up all the leftover width, which pushes the close icon to
        // the far end of the row.
        Text(
            text = "",
            modifier = Modifier.weight(1f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // stringResource can only be called in composable scope, and the semantics lambda below is
        // not composable, so the label is resolved here first.
        val closeDescription = stringResource(R.string.close)
        // The Icon parameter passes a null description. The accessibility label and button role
        // are set in the semantics block instead.
        Icon(
            painter = painterResource(id = R.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier
                .clip(shape = CircleShape)
                .onGloballyPositioned { coords ->
                    // Bottom-right corner of the button in the window, moved left by the button width
                    val position = coords.positionInWindow()
                    // This uses the same formula as the back button, including the 48 dp
                    // backButtonWidth, so both icons report offsets measured the same way.
                    closeButtonPositionState = Offset(
                        position.x + coords.size.width - density.run { backButtonWidth.toPx() },
                        position.y + coords.size.height - 10,
                    )
                }
                .onFocusChanged {
                    // As with the back button, a position is sent only when focus is gained, and
                    // it is whatever the latest layout stored.
                    if (it.hasFocus) {
                        onFocusedPositionChanged(
                            closeButtonPositionState,
                        )
                    }
                }
                .semantics {
                    contentDescription = closeDescription
                    role = Role.Button
                }
                .clickable { onClose() },
            tint = Color.Unspecified,
        )
    }
}

@Composable
fun EmailEntryRow(searchText: MutableState<TextFieldValue>, focusRequester: FocusRequester) {
    Row(modifier = Modifier.fillMaxWidth()) {
        // The field takes the whole row width. The border uses the same 50 dp rounded shape as the
        // field so the outline follows its edge. Because isError is passed as false, the error
        // icon never shows here.
        EmailTextField(
            modifier = Modifier
                .weight(1f)
                .border(
                    width = 1.dp,
                    color = colorResource(R.color.markerColor),
                    shape = RoundedCornerShape(50.dp),
                )
                .focusable()
                .focusRequester(focusRequester),
            searchText = searchText,
            isError = false,
        )
    }
}

@Composable
fun EmailTextField(
    modifier: Modifier = Modifier,
    searchText: MutableState<TextFieldValue>,
    isError: Boolean,
) {
    // The displayed value always comes from searchText, and every edit is written back to it.
    // TextFieldValue also carries the cursor and selection, so those survive recomposition. The
    // transparent indicator colors hide the underline, leaving the rounded container as the only
    // visible edge.
    TextField(
        value = searchText.value,
        onValueChange = { searchText.value = it },
        modifier = modifier,
        textStyle = TextStyle.Default.copy(
            color = colorResource(R.color.textColorPrimary),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
        ),
        placeholder = { Text(text = stringResource(R.string.email)) },
        trailingIcon = {
            if (isError) {
                // The trailing slot draws nothing unless isError is true, so no space is reserved
                // for the icon otherwise.
                Icon(
                    painter = painterResource(id = R.drawable.ic_error),
                    contentDescription = null,
                    tint = Color.Unspecified,
                )
            }
        },
        shape = RoundedCornerShape(50.dp),
        colors = TextFieldDefaults.colors(
            focusedContainerColor = colorResource(R.color.colorSecondary),
            unfocusedContainerColor = colorResource(R.color.colorSecondary),
            disabledContainerColor = colorResource(R.color.colorSecondary),
            cursorColor = Color.Gray,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        ),
    )
}
