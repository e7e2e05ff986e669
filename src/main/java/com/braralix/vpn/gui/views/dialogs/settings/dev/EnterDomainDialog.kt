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
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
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
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.braralix.vpn.R
import com.braralix.vpn.gui.views.FilledButton

@Composable
fun DomainHeader(closeDialog: () -> Unit) {
    // Set by the onFocusEvent on the close icon below, so the focus border follows that icon's
    // focus state.
    var isFocused by remember {
        mutableStateOf(false)
    }
    // While focused, the icon gets a 2dp green rounded border; otherwise the plain Modifier adds
    // nothing.
    val focusModifier = if (isFocused) {
        Modifier.border(
            width = 2.dp,
            color = colorResource(
                id = R.color.accent_light_green
            ),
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
        // Invisible icon balancing the close icon on the other side
        Icon(
            painter = painterResource(id = R.drawable.ic_dev_settings),
            contentDescription = null,
            modifier = Modifier.alpha(0f),
            tint = colorResource(id = R.color.main_white)
        )
        // Because of weight(1f), this empty Text takes all remaining width, which pushes the two
        // icons to opposite edges and leaves no visible title.
        Text(
            "",
            Modifier.weight(1f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // Read here, outside the semantics lambda, because stringResource is composable and cannot
        // be called inside that lambda.
        val changeDomainDescription = stringResource(id = android.R.string.cancel)
        // The modifier order matters here: clip comes before clickable, so the click ripple is
        // circular. The border comes first and is drawn on the unclipped bounds.
        Icon(
            painter = painterResource(id = R.drawable.ic_dev_settings),
            contentDescription = null,
            modifier = focusModifier
                .onFocusEvent { focusState ->
                    isFocused = focusState.isFocused
                }
                .clip(CircleShape)
                .semantics {
                    // The accessible label comes from this semantics block, since the
                    // contentDescription parameter is null.
                    contentDescription = changeDomainDescription
                    role = Role.Button
                }
                .clickable {
                    // Only closes the sheet; nothing is saved from here.
                    closeDialog()
                },
            tint = Color.White
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DomainTextField(modifier: Modifier = Modifier, text: MutableState<TextFieldValue>) {
    // This interaction source is also passed to the TextField, so collecting it here shows the
    // field's own focus and triggers a recompose when focus changes.
    val interactionSource = remember { MutableInteractionSource() }
    val focused = interactionSource.collectIsFocusedAsState().value
    val borderColor = if (focused) {
        colorResource(R.color.accent_light_green)
    } else {
        colorResource(R.color.border)
    }
    // The state is hoisted. Every value change, including a cursor or selection move, replaces the
    // caller's TextFieldValue, and the caller reads the text from there. The indicator colors are
    // transparent, so only the rounded border outlines the field.
    TextField(
        text.value,
        onValueChange = {
            text.value = it
        },
        modifier =
        modifier
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(44.dp)
            ),
        placeholder = {
        },
        textStyle = TextStyle(
            color = colorResource(id = R.color.grey_5),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        ),
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Uri),
        maxLines = 1,
        interactionSource = interactionSource,
        shape = RoundedCornerShape(50.dp),
        colors = TextFieldDefaults.colors(
            focusedContainerColor = colorResource(id = R.color.grey_4),
            unfocusedContainerColor = colorResource(id = R.color.grey_4),
            disabledContainerColor = colorResource(id = R.color.grey_4),
            cursorColor = Color.Black,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )
}


@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EnterDomainScreen(
    onClose: () -> Unit,
    onSave: (String) -> Unit,
    infoState: String = ""
) {
    // Starts empty, so the save button is disabled when the sheet opens.
    val dnsText = remember { mutableStateOf(TextFieldValue("")) }
    val regexIpAddress = "^https://[^\\s]+$".toRegex()
    // With skipPartiallyExpanded, the sheet opens straight to its full height.
    val scope = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    // imePadding keeps the content above the soft keyboard, and the empty dragHandle draws no
    // handle.
    ModalBottomSheet(
        modifier = Modifier.imePadding(),
        onDismissRequest = {
            onClose()
        },
        sheetState = scope,
        containerColor = colorResource(id = R.color.grey_3),
        contentColor = Color.White,
        dragHandle = {
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
        ) {
            DomainHeader(onClose)

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                stringResource(R.string.domains_label),
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                colorResource(R.color.grey_5),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(24.dp))
        }

        // Placed outside the Column but still inside the sheet's column content, so it stacks
        // below the header and label.
        DomainTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            dnsText
        )

        Spacer(modifier = Modifier.height(40.dp))
        Box(
            modifier = Modifier
                .padding(horizontal = 12.dp)
        ) {
            // Holds the full text, not a length; it is only used for the regex check.
            val textLength = dnsText.value.text
            // The save callback runs before onClose, so the value is delivered before the dialog
            // is dismissed. Because dnsText is observable state, enabled is re-checked after each
            // edit.
            FilledButton(
                onClick = {
                    onSave(dnsText.value.text)
                    onClose()
                },
                enabled = regexIpAddress.matches(textLength),
                text = stringResource(R.string.detect_current_domain)
            ) {
            }
        }

        // Shows the caller's info message under the button; with the default empty string, nothing
        // is visible.
        Text(
            infoState,
            Modifier.fillMaxWidth(),
            colorResource(R.color.grey_1),
            fontSize = 10.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * Adapts EnterDomainScreen to the EntrySheetDialog contract with a String result.
 */
class EnterDomainDialog : EntrySheetDialog<String>() {

    @Composable
    override fun Sheet(save: (String) -> Unit, infoState: String) {
        // The save callback is passed through unchanged, and closing maps to the dialog's
        // dismiss().
        EnterDomainScreen(
            onClose = { dismiss() },
            onSave = save,
            infoState = infoState
        )
    }
}
