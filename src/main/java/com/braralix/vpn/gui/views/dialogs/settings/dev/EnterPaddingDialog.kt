/*
 * Shows a bottom sheet where the user types a whole number and saves it. PaddingEnterScreen keeps
 * the typed text in one remembered state, which PaddingTextField overwrites on every edit and the
 * save button reads. The button is enabled only when that text is all digits and fits in an Int;
 * on click it passes the parsed value to onSave and then calls onClose. PaddingHeader draws a
 * focusable close icon that calls the close callback it is given. EnterPaddingDialog hosts the
 * screen in EntrySheetDialog, closing through dismiss() and passing on the save callback and info
 * text it receives.
 */
package com.braralix.vpn.gui.views.dialogs.settings.dev

import com.braralix.vpn.gui.views.dialogs.settings.EntrySheetDialog
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R
import com.braralix.vpn.gui.views.FilledButton
import kotlin.text.toIntOrNull

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaddingEnterScreen(
    onClose: () -> Unit,
    onSave: (Int) -> Unit,
    infoState: String = ""
) {
    // This state is shared with PaddingTextField, which writes into it. Because it is remembered,
    // the text survives recomposition but starts empty whenever the sheet enters composition
    // again.
    val dnsText = remember { mutableStateOf(TextFieldValue("")) }
    // Java regex treats \d as ASCII 0-9 only, and the + makes an empty string fail. Signs, spaces
    // and decimal points are rejected.
    val ipRegex = """^\d+$""".toRegex()
    // skipPartiallyExpanded opens the sheet straight to full height, and imePadding lifts the
    // content above the keyboard. The empty dragHandle lambda draws no handle.
    ModalBottomSheet(
        onDismissRequest = onClose,
        modifier = Modifier.imePadding(),
        containerColor = colorResource(R.color.sheet_background),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        contentColor = Color.Unspecified,
        dragHandle = {}
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
        ) {
            PaddingHeader(closeDialog = onClose)
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.padding_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                color = colorResource(R.color.text_primary),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
            )

            Spacer(modifier = Modifier.height(24.dp))
        }

        // The text field, button and info text sit directly in the sheet content, outside the
        // Column above, so each one sets its own horizontal padding.
        PaddingTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            text = dnsText
        )

        Spacer(modifier = Modifier.height(40.dp))

        Box(
            modifier = Modifier.padding(horizontal = 12.dp)
        ) {
            // Both checks are needed for the button to be enabled. For example, "0042" matches the
            // regex and parses to 42. "-5" parses but fails the regex. "99999999999" matches the
            // regex, but toIntOrNull returns null because it is above 2147483647, so the button
            // stays disabled.
            FilledButton(
                onClick = {
                    dnsText.value.text.toIntOrNull()?.let {
                        // onClose runs after onSave whether or not parsing succeeded, so the sheet
                        // closes after every click.
                        onSave(it)
                    }
                    onClose()
                },
                enabled = ipRegex.matches(dnsText.value.text) && dnsText.value.text.toIntOrNull() != null,
                text = stringResource(R.string.save)
            ) {}
        }

        // Shows infoState as small centred text under the button. With the default empty string,
        // nothing is visible.
        Text(
            text = infoState,
            modifier = Modifier
                .fillMaxWidth(),
            color = colorResource(R.color.text_secondary),
            fontSize = 10.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}

@Composable
fun PaddingHeader(
    closeDialog: () -> Unit
) {
    // Tracks focus on the close icon, so the 2dp rounded border is drawn only while the icon is
    // focused.
    var focused by remember { mutableStateOf(false) }
    val backgroundModifier = if (focused) {
        Modifier
            .border(
                width = 2.dp,
                color = colorResource(R.color.focused_border),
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
        // Invisible twin of the close icon keeps the header text centred
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.alpha(0f),
            tint = colorResource(R.color.header_icon)
        )
        // This empty text takes all the remaining width through weight(1f), which pushes the close
        // icon to the right edge.
        Text(
            "",
            modifier = Modifier
                .weight(1f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        // Read here because stringResource is composable and cannot be called inside the
        // non-composable semantics lambda.
        val closeDescription = stringResource(R.string.padding_header)
        // The Icon's own contentDescription is null; the semantics block supplies the label and
        // the Button role instead. onFocusChanged is placed before clickable, which makes the icon
        // focusable, so it sees that focus.
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = backgroundModifier
                .onFocusChanged {
                    focused = it.isFocused
                }
                .clip(CircleShape)
                .semantics {
                    contentDescription = closeDescription
                    role = Role.Button
                }
                .clickable { closeDialog() },
            tint = Color.Unspecified
        )
    }
}

@Composable
fun PaddingTextField(
    modifier: Modifier = Modifier,
    text: MutableState<TextFieldValue>
) {
    // Passed to OutlinedTextField so that its focus state drives the colour of the custom border.
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    val borderColor = if (focused) {
        colorResource(R.color.focused_border)
    } else {
        colorResource(R.color.unfocused_border)
    }
    // The built-in outline is made transparent in colors, so the 1dp custom border is the only one
    // shown. KeyboardType.Number only picks the keyboard and does not stop other characters; the
    // save button's checks do the validating.
    OutlinedTextField(
        value = text.value,
        onValueChange = {
            text.value = it
        },
        modifier = modifier
            .border(
                1.dp,
                borderColor,
                RoundedCornerShape(44.dp)
            ),
        textStyle = TextStyle.Default.copy(
            color = colorResource(R.color.text_primary),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        ),
        placeholder = { Text(text = "0") },
        shape = RoundedCornerShape(50.dp),
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
        maxLines = 1,
        interactionSource = interactionSource,
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = colorResource(R.color.text_field_background),
            unfocusedContainerColor = colorResource(R.color.text_field_background),
            disabledContainerColor = colorResource(R.color.text_field_background),
            cursorColor = Color.Gray,
            focusedBorderColor = Color.Transparent,
            unfocusedBorderColor = Color.Transparent
        )
    )
}

/**
 * Fixes the sheet's result type to Int and supplies its content through Sheet.
 */
class EnterPaddingDialog : EntrySheetDialog<Int>() {

    /**
     * Mapping onClose to dismiss() means both the header close icon and the save button end by
     * dismissing the dialog.
     */
    @Composable
    override fun Sheet(save: (Int) -> Unit, infoState: String) {
        PaddingEnterScreen(
            onClose = { dismiss() },
            onSave = save,
            infoState = infoState
        )
    }
}
