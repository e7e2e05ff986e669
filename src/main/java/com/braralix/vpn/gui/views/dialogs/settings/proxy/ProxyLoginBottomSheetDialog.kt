/*
 * Shows a bottom sheet where the user types a proxy login and saves it.
 * ProxyLoginBottomSheetDialog fills EntrySheetDialog's Sheet hook with LoginEnterScreen, passing
 * the stored previous login, the save callback and an info message. LoginEnterScreen keeps the
 * typed text in one remembered state object and hands it to LoginTextField, which writes every
 * edit into it. The save button reads that same state, passes its text to onSave and then closes
 * the sheet. setPreviousLogin has to run before the sheet is first composed, because the text
 * state is seeded only once.
 */
package com.braralix.vpn.gui.views.dialogs.settings.proxy

import com.braralix.vpn.gui.views.dialogs.settings.EntrySheetDialog
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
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
 * Lays the sheet out top to bottom: header, title, text field, save button, info line. infoState
 * may be null, in which case an empty line is shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginEnterScreen(
    onClose: () -> Unit,
    onSave: (login: String) -> Unit,
    previousLogin: String,
    infoState: String? = ""
) {

    // Holds the login despite its name. previousLogin is read only when this state is first
    // remembered, so a later change to the parameter does not reset what the user typed.
    val portText = remember {
        mutableStateOf(
            TextFieldValue(
                text = previousLogin
            )
        )
    }

    // skipPartiallyExpanded opens the sheet straight to full height, and imePadding keeps it above
    // the keyboard. The empty dragHandle lambda removes the handle, and every dismissal is routed
    // to onClose.
    ModalBottomSheet(
        onDismissRequest = { onClose() },
        modifier = Modifier.imePadding(),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = colorResource(id = R.color.bottom_sheet_background),
        contentColor = Color.White,
        dragHandle = {}
    ) {
        // Only the header, title and spacers sit inside this centred Column. The field, button and
        // info text that follow are placed directly in the sheet's own column content and add
        // their own 12dp padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp),

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LoginDialogHeader(onClose)
            Spacer(
                modifier = Modifier
                    .height(height = 16.dp)
            )
            Text(
                text = stringResource(id = R.string.onbording_4_show_enter_login),
                color = colorResource(id = R.color.black),
                fontSize = 24.sp,
                fontWeight = FontWeight.W600,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 0.dp)
            )
            Spacer(
                modifier = Modifier
                    .height(height = 24.dp)
            )
        }
        // Receives the same state object as the save button, so whatever is typed here is exactly
        // what onSave gets.
        LoginTextField(

            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 0.dp),
            portText = portText
        )
        Spacer(
            modifier = Modifier
                .height(height = 40.dp)
        )
        Box(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 0.dp)
        ) {
            // The save callback runs before onClose, so the text is delivered before the sheet
            // goes away. The text is passed exactly as typed, untrimmed, and an empty login can be
            // saved because the button is always enabled.
            FilledButton(
                onClick = {
                    onSave(portText.value.text)
                    onClose()
                },
                enabled = true,
                text = stringResource(id = R.string.button_save),
                onFocusedPositionChanged = {}
            )
        }
        Text(
            text = infoState ?: "",
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.info_text),
            fontSize = 10.sp,
            textAlign = TextAlign.Center
        )
        Spacer(
            modifier = Modifier
                .height(height = 12.dp)
        )
    }

}


/**
 * Draws the header row with a close button that takes focus and outlines itself while focused.
 */
@Composable
fun LoginDialogHeader(
    closeDialog: () -> Unit
) {

    // Set from onFocusChanged on the close icon. Each change recomposes the header so the border
    // is added or removed.
    val (focused, setFocused) = remember {
        mutableStateOf(false)
    }
    // Outlines the close button while it has focus
    val gr = Modifier.run {
        if (focused) {
            this.border(
                width = 2.dp,
                color = colorResource(id = R.color.purple_main),
                shape = RoundedCornerShape(24.dp)
            )
        } else {
            Modifier
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Invisible twin of the close icon keeps the title centred
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.alpha(0f),
            tint = colorResource(id = R.color.neutral700)
        )

        // The empty text takes all remaining width through weight(1f), pushing the two icons to
        // opposite edges of the row.
        Text(
            text = "",
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Center,
            fontSize = 16.sp,
            fontWeight = FontWeight.W600
        )
        // Resolved here because stringResource is composable and cannot be called inside the
        // non-composable semantics block below.
        val closeDescription = stringResource(R.string.accessibility_password_btn_close)
        // contentDescription is null because the semantics modifier supplies the description and
        // the Button role instead. The border comes before clip, so it keeps its 24dp rounded
        // shape, while the click ripple is clipped to a circle.
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = gr
                .onFocusChanged {
                    setFocused(it.isFocused)
                }
                .clip(CircleShape)
                .semantics {
                    contentDescription = closeDescription
                    role = Role.Button
                }
                .clickable(onClick = closeDialog),
            tint = Color.White
        )
    }
}


/**
 * Renders a single-line field bound to the caller's state. Its border turns purple_main while
 * focused and neutral500 otherwise.
 */
@Composable
private fun LoginTextField(modifier: Modifier = Modifier, portText: MutableState<TextFieldValue>) {
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Reading focus from the same interactionSource given to the TextField recomposes this
    // function whenever focus changes, which is what updates the border colour.
    val focused = interactionSource.collectIsFocusedAsState().value
    val borderColor = colorResource(id = if (focused) R.color.purple_main else R.color.neutral500)
    val mod = modifier.border(
        width = 1.dp,
        color = borderColor,
        shape = RoundedCornerShape(44.dp)
    )
    // Transparent indicator colours hide the default underline, so only the custom rounded border
    // shows. The Email keyboard type offers an @ key, and maxLines = 1 keeps the input on one
    // line.
    TextField(
        value = portText.value,
        onValueChange = {
            portText.value = it
        },
        modifier = mod,
        textStyle = TextStyle.Default.copy(
            color = colorResource(id = R.color.black),
            fontSize = 16.sp,
            fontWeight = FontWeight.W400
        ),
        placeholder = {
            Text(
                text = stringResource(id = R.string.login_and_pass)
            )
        },
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Email),
        maxLines = 1,
        interactionSource = interactionSource,
        shape = RoundedCornerShape(50.dp),
        colors = TextFieldDefaults.colors(
            focusedContainerColor = colorResource(id = R.color.text_field_background),
            unfocusedContainerColor = colorResource(id = R.color.text_field_background),
            disabledContainerColor = colorResource(id = R.color.text_field_background),
            cursorColor = Color.Black,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )
}

/**
 * Adapts LoginEnterScreen to EntrySheetDialog with a String result, storing the login to pre-fill
 * until the sheet is composed.
 */
class ProxyLoginBottomSheetDialog : EntrySheetDialog<String>() {

    /**
     * Stays empty unless setPreviousLogin is called, in which case the field starts blank.
     */
    private var previousLogin: String = ""

    fun setPreviousLogin(previousLogin: String) { this.previousLogin = previousLogin }

    @Composable
    override fun Sheet(save: (String) -> Unit, infoState: String) {
        // save is passed straight through as onSave, so after a save LoginEnterScreen also calls
        // onClose, which here calls dismiss().
        LoginEnterScreen(
            onClose = { dismiss() },
            onSave = save,
            previousLogin = previousLogin,
            infoState = infoState
        )
    }
}
