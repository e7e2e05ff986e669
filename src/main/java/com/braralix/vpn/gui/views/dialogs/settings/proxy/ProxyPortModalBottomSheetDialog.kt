/*
 * Shows a bottom sheet where the user types a proxy port and adds it.
 * ProxyPortModalBottomSheetDialog stores a starting port and, when EntrySheetDialog composes its
 * Sheet, passes that port, the save callback and the info text to PortEnterScreen. PortEnterScreen
 * keeps the typed text in one remembered state, which PortTextField edits, and enables the add
 * button only while isValidPort accepts that text. Pressing the button passes the raw text to save
 * and then closes the sheet. The header's close icon and a swipe dismissal only close it.
 */
package com.braralix.vpn.gui.views.dialogs.settings.proxy

import com.braralix.vpn.gui.views.dialogs.settings.EntrySheetDialog
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.braralix.vpn.R
import com.braralix.vpn.gui.views.FilledButton

/**
 * Header row with an empty centred title slot and a clickable close icon; its focus flag lives
 * only here and only decides whether a ring is drawn.
 */
@Composable
fun PortDialogHeader(closeDialog: () -> Unit) {

    var isFocused by remember { mutableStateOf(false) }

    // The border sits first in the icon's modifier chain, so the later circle clip does not cut
    // off this 24dp rounded ring.
    val borderModifier = if (isFocused) {
        Modifier.border(
            width = 2.dp,
            color = colorResource(R.color.colorPrimary),
            shape = RoundedCornerShape(24.dp)
        )
    } else {
        Modifier
    }

    Row (
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Invisible twin of the close icon that keeps the row balanced
        Icon(
            painter = painterResource(R.drawable.ico_cancel),
            contentDescription = null,
            modifier = Modifier.Companion
                .alpha(0f),
            tint = colorResource(R.color.main_background_color)
        )

        // The empty text with weight 1f takes all width left between the two icons, which pushes
        // the close icon to the end of the row.
        Text(
            text = "",
            modifier = Modifier.weight(1f),
            fontSize = 16.sp,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center
        )

        // The icon's contentDescription parameter is null, so this platform cancel string reaches
        // accessibility only through the semantics block below.
        val iconPlus = stringResource(android.R.string.cancel)

        // hasFocus is true whenever the clickable's focus target further down this chain holds
        // focus, so keyboard focus on the icon turns the ring on.
        Icon(
            painter = painterResource(R.drawable.ico_cancel),
            contentDescription = null,
            modifier = borderModifier
                .onFocusChanged { isFocused = it.hasFocus }
                .clip(CircleShape)
                .semantics { contentDescription = iconPlus; role = Role.Button }
                .clickable { closeDialog() },
            tint = Color.Unspecified
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PortEnterScreen(
    onClose: () -> Unit,
    onSave: (String) -> Unit,
    previousPort: String,
    error: String = ""
) {
    // No key is given to remember, so previousPort is read only on first composition; a later
    // value does not reset text the user has typed.
    val portText = remember { mutableStateOf(TextFieldValue(text = previousPort)) }

    // The sheet opens fully expanded with no drag handle, and any dismissal goes to onClose
    // without saving.
    ModalBottomSheet(
        onDismissRequest = { onClose() },
        containerColor = colorResource(R.color.main_dialog_color),
        contentColor = Color.Unspecified,
        modifier = Modifier.statusBarsPadding(),
        sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        ),
        dragHandle = {}
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
        ) {

            PortDialogHeader(onClose)

            Spacer(modifier = Modifier
                .height(16.dp))

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                text = stringResource(R.string.add_new_port_title),
                fontWeight = FontWeight.W600,
                fontSize = 24.sp,
                color = colorResource(R.color.main_text_color)
            )

            Spacer(modifier = Modifier
                .height(24.dp))
        }

        // The field sits outside the padded Column above, so it needs its own 12dp padding to line
        // up with the title.
        PortTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            portText
        )

        Spacer(modifier = Modifier
            .height(40.dp))

        Box(
            modifier = Modifier
                .padding(horizontal = 12.dp)
        ) {
            // onSave runs before onClose, so the text is delivered before the sheet is dismissed.
            // The enabled flag is recomputed on every edit: "8080" enables the button, while "" or
            // "65536" disables it.
            FilledButton(
                onClick = {
                    onSave(portText.value.text)
                    onClose()
                },
                enabled = isValidPort(portText.value.text),
                text = stringResource(R.string.add_title)
            ) { }
        }

        // Always laid out, so with the default empty error it still takes a line under the button.
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = error,
            textAlign = TextAlign.Center,
            color = colorResource(R.color.main_third_text),
            fontSize = 10.sp
        )

        Spacer(modifier = Modifier
            .height(12.dp))
    }
}

/**
 * Writes every edit straight into the caller's state without filtering, so any character can be
 * typed and only the caller's validity check holds it back.
 */
@Composable
fun PortTextField(
    modifier: Modifier = Modifier,
    text: MutableState<TextFieldValue>,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // The field's own borders are made transparent below, so this focus-dependent 1dp border is
    // the only visible outline.
    val outliner = if (isFocused) {
        colorResource(R.color.colorPrimary)
    } else {
        colorResource(R.color.main_button_border_color)
    }

    OutlinedTextField(
        modifier = modifier
            .border(
                width = 1.dp,
                color = outliner,
                shape = RoundedCornerShape(44.dp)
            ),
        value = text.value,
        onValueChange = { text.value = it },
        interactionSource = interactionSource,
        shape = RoundedCornerShape(50.dp),
        textStyle = TextStyle.Default.copy(
            color = colorResource(R.color.main_text_color),
            fontSize = 16.sp,
            fontWeight = FontWeight.W500
        ),
        placeholder = {
            Text(
                text = stringResource(R.string.example_port_title),
                modifier = Modifier.background(color = Color.Transparent),
                style = TextStyle(color = MaterialTheme.colorScheme.surfaceTint)
            )
        },
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Email),
        maxLines = 1,
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = colorResource(R.color.onboarding_item_background), // Adjust container color
            unfocusedContainerColor = colorResource(R.color.onboarding_item_background), // Adjust container color
            disabledContainerColor = colorResource(R.color.onboarding_item_background),
            cursorColor = Color.Gray, // Adjust cursor color
            focusedBorderColor = Color.Transparent,
            unfocusedBorderColor = Color.Transparent // Adjust unfocused border color
        )
    )
}

// Accepts a port number from 0 to 65535
fun isValidPort(port: String): Boolean {
    // The alternatives split the range: 1 to 4 digits covers 0–9999, then 10000–59999,
    // 60000–64999, 65000–65499, 65500–65529 and 65530–65535. Leading zeros pass through the first
    // branch, so "0080" is accepted, while "65536" and strings with spaces match nothing.
    val regex = "^([0-9]{1,4}|[1-5][0-9]{4}|6[0-4][0-9]{3}|65[0-4][0-9]{2}|655[0-2][0-9]|6553[0-5])$"
    // matches must cover the whole input, and the pattern is compiled anew on each call, which
    // happens on every recomposition of the screen.
    return regex.toRegex().matches(port)
}

/**
 * Port entry sheet for the proxy settings; its result type is the port as a string, exactly as
 * typed.
 */
class ProxyPortModalBottomSheetDialog : EntrySheetDialog<String>() {

    /**
     * Starts empty, so unless setPreviousPort is called before the sheet is first shown, the field
     * opens blank.
     */
    private var previousPort: String = ""

    fun setPreviousPort(previousPort: String) { this.previousPort = previousPort }

    /**
     * dismiss() closes the sheet, save is passed through unchanged, and infoState is shown as the
     * small text under the button.
     */
    @Composable
    override fun Sheet(save: (String) -> Unit, infoState: String) {
        // The port screen's bottom line takes the info state, as the other proxy sheets do.
        PortEnterScreen(
            onClose = { dismiss() },
            onSave = save,
            previousPort = previousPort,
            error = infoState
        )
    }
}
