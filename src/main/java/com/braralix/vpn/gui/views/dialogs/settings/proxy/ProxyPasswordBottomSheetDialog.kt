/*
 * Shows a modal bottom sheet where the user edits a proxy password and saves it.
 * ProxyPasswordBottomSheetDialog holds the prefilled value and, from its Sheet override, hands
 * that value, the save callback and an info string to PasswordEnterScreen. The screen keeps the
 * edited text in one remembered TextFieldValue state, which PasswordTextField reads and overwrites
 * on each keystroke. The save button passes the current text to the callback and then closes; the
 * header's back icon or dismissing the sheet closes without saving.
 */
package com.braralix.vpn.gui.views.dialogs.settings.proxy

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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.braralix.vpn.R
import com.braralix.vpn.gui.views.FilledButton

/**
 * Draws a header row whose only visible, focusable element is a back icon at the right edge that
 * calls closeDialog when clicked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PasswordDialogHeader(closeDialog: () -> Unit) {
    // Set by onFocusChanged on the visible icon; while true, the icon gets a 2 dp cadet-blue
    // rounded border so focus can be seen.
    var isFocused by remember { mutableStateOf(false) }
    val focusBorderModifier = if (isFocused) {
        Modifier.border(
            width = 2.dp,
            color = colorResource(id = R.color.cryslis_cadet_blue),
            shape = RoundedCornerShape(24.dp),
        )
    } else {
        Modifier
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Invisible icon that only takes up space in the row
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_back),
            contentDescription = null,
            modifier = Modifier.alpha(0f),
            tint = colorResource(id = R.color.cryslis_light_salmon),
        )
        // An empty text with weight 1f takes all the width left over, pushing the visible icon to
        // the right end of the row.
        Text(
            text = "",
            modifier = Modifier.weight(1f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
        )
        // Read here in composable scope because the semantics block below is not composable and
        // cannot call stringResource.
        val focusedText = stringResource(id = R.string.label_back)
        // onFocusChanged sits before clickable, whose focus target it observes. The border comes
        // before clip, so the border keeps its own rounded shape instead of being cut to the
        // circle.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_back),
            contentDescription = null,
            modifier = focusBorderModifier
                .onFocusChanged { focusState -> isFocused = focusState.isFocused == true }
                .clip(CircleShape)
                .semantics(mergeDescendants = false) {
                    // The icon's own contentDescription is null, so this supplies the spoken label
                    // and button role for accessibility services.
                    contentDescription = focusedText
                    role = Role.Button
                }
                .clickable {
                    closeDialog.invoke()
                },
            tint = Color.White,
        )
    }
}

/**
 * Lays out the password sheet: header, title, input field, save button and an optional info line.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PasswordEnterScreen(
    onClose: () -> Unit,
    onSave: (String) -> Unit,
    previousPassword: String,
    infoState: String = "",
) {
    // Remembered once, so previousPassword seeds the field only on first composition; a later
    // change to previousPassword does not reset text the user has typed.
    val portText = remember {
        mutableStateOf(
            TextFieldValue(
                previousPassword
            )
        )
    }
    // With skipPartiallyExpanded set, the sheet opens straight to full height rather than stopping
    // halfway.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    // imePadding lifts the sheet content above the on-screen keyboard while the field is being
    // edited.
    ModalBottomSheet(
        onDismissRequest = onClose,
        modifier = Modifier.imePadding(),
        sheetState = sheetState,
        containerColor = colorResource(id = R.color.cryslis_medium_slate),
        contentColor = Color.White,
        dragHandle = {},
    ) {
        // Only the header and title sit in this Column. The field, button and info text below are
        // placed directly in the sheet content, which still stacks them vertically.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
        ) {
            PasswordDialogHeader(
                onClose
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.label_security_password),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                color = colorResource(id = R.color.cryslis_white),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
        PasswordTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            portText = portText
        )
        Spacer(modifier = Modifier.height(40.dp))
        Box(
            modifier = Modifier.padding(horizontal = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // Saves the text exactly as entered, with no trimming or checks here, so an empty
            // field saves an empty string; closing follows the save.
            FilledButton(
                onClick = {
                    onSave(portText.value.text)
                    onClose.invoke()
                },
                enabled = true,
                text = stringResource(R.string.label_save),
                onFocusedPositionChanged = {},
            )
        }
        // infoState defaults to an empty string, so this line shows nothing unless the caller
        // passes a message.
        Text(
            text = infoState,
            modifier = Modifier
                .fillMaxWidth(),
            color = colorResource(id = R.color.cryslis_wheat),
            fontSize = 10.sp,
            textAlign = TextAlign.Start,
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * Single-line password input whose value lives in the caller's portText state.
 */
@Composable
private fun PasswordTextField(
    modifier: Modifier = Modifier,
    portText: MutableState<TextFieldValue>,
) {
    // Passed to OutlinedTextField so that collectIsFocusedAsState tracks the field's own focus and
    // switches the border between cadet blue and light gray.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    val borderColor = if (isFocused) {
        colorResource(id = R.color.cryslis_cadet_blue)
    } else {
        colorResource(id = R.color.cryslis_light_gray)
    }

    // The built-in outline is made transparent, so the visible outline comes from the border
    // modifier (44 dp corners) rather than from the field's 50 dp shape.
    OutlinedTextField(
        value = portText.value,
        onValueChange = { newText -> portText.value = newText },
        modifier = modifier
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(44.dp)
            ),
        textStyle = TextStyle.Default.copy(
            color = colorResource(id = R.color.cryslis_white),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        ),
        placeholder = {},
        shape = RoundedCornerShape(50.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = colorResource(id = R.color.cryslis_transparent),
            unfocusedContainerColor = colorResource(id = R.color.cryslis_transparent),
            disabledContainerColor = colorResource(id = R.color.cryslis_transparent),
            focusedBorderColor = Color.Transparent,
            unfocusedBorderColor = Color.Transparent,
        ),
        interactionSource = interactionSource,
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Password),
        maxLines = 1,
    )
}

/**
 * Connects the password screen to EntrySheetDialog, which supplies the save callback and the info
 * text.
 */
class ProxyPasswordBottomSheetDialog : EntrySheetDialog<String>() {

    /**
     * Empty until setPreviousPassword is called. Set it before the sheet first composes, because
     * the value is only read into remembered state at that point.
     */
    private var previousPassword: String = ""

    fun setPreviousPassword(previousPassword: String) { this.previousPassword = previousPassword }

    @Composable
    override fun Sheet(save: (String) -> Unit, infoState: String) {
        // dismiss() serves as onClose for the back icon, the sheet's dismiss request and the step
        // after saving.
        PasswordEnterScreen(
            onClose = { dismiss() },
            onSave = save,
            previousPassword = previousPassword,
            infoState = infoState
        )
    }
}
