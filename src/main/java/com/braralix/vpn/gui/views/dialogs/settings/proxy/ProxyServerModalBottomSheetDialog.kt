/*
 * Shows a bottom sheet where the user types a DNS server address and saves it.
 * ProxyServerModalBottomSheetDialog keeps the address to prefill, and its Sheet override hands
 * that value, the save callback and the info text to ServerEnterScreen. ServerEnterScreen builds
 * the sheet from ProxyServerDialogHeader, a title, DnsTextField, a Save button and a red info
 * line. The Save button is read from the same dnsText state that is passed to DnsTextField, so it
 * is enabled only while the text is a dotted IPv4 address or empty. Pressing Save passes the text
 * to the callback and then closes the sheet.
 */
package com.braralix.vpn.gui.views.dialogs.settings.proxy

import com.braralix.vpn.gui.views.dialogs.settings.EntrySheetDialog
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R
import com.braralix.vpn.gui.views.DnsTextField
import com.braralix.vpn.gui.views.FilledButton

/**
 * Header row of the sheet, with a close icon on the right that calls closeDialog when tapped.
 */
@Composable
fun ProxyServerDialogHeader(closeDialog: () -> Unit) {
    val isFocused = remember { mutableStateOf(false) }
    // Border shown around the close icon while it has focus
    val focusModifier = if (isFocused.value) {
        Modifier.border(2.dp, colorResource(id = R.color.focusBorder), RoundedCornerShape(24.dp))
    } else {
        Modifier
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Invisible copy of the close icon keeps the row symmetric
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.alpha(0f),
            tint = colorResource(id = R.color.iconTint),
        )
        // Takes all remaining width between the two icons, which pushes the visible close icon to
        // the right edge.
        Text(
            text = "",
            modifier = Modifier.weight(1f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // Read here because stringResource is composable and cannot be called inside the semantics
        // block below.
        val closeDescription = stringResource(R.string.close)
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = focusModifier
                .onFocusChanged { isFocused.value = it.isFocused }
                .clip(CircleShape)
                .semantics {
                    contentDescription = closeDescription
                    role = Role.Button
                }
                .clickable { closeDialog() },
            tint = Color.Black,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ServerEnterScreen(
    onClose: () -> Unit,
    onSave: (String) -> Unit,
    currentServer: String,
    infoState: String? = "",
) {

    // Without a key, remember reads currentServer only on the first composition, so a later change
    // to currentServer does not reset what the user has typed.
    val dnsText = remember {
        mutableStateOf(
            TextFieldValue(
                text = currentServer
            )
        )
    }
    // Matches a dotted IPv4 address
    val ipRegex = Regex("^((25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]?\\d)$")
    // Dismissing the sheet by a tap outside or by back runs onClose. skipPartiallyExpanded opens
    // the sheet fully at once, and imePadding keeps the content above the keyboard.
    ModalBottomSheet(
        onDismissRequest = { onClose() },
        modifier = Modifier.imePadding(),
        containerColor = colorResource(id = R.color.white),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        contentColor = Color.Black,
        dragHandle = {},
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
        ) {
            ProxyServerDialogHeader(onClose)
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.dns_server_title),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                color = colorResource(id = R.color.lightBlue),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
        // Placed outside the inner Column, directly in the sheet's own content column. It receives
        // the dnsText state object itself.
        DnsTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            dnsText,
        )
        Spacer(modifier = Modifier.height(40.dp))
        Box(
            modifier = Modifier
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.Center,
        ) {
            FilledButton(
                onClick = {
                    onSave.invoke(dnsText.value.text)
                    onClose()
                },
                enabled = ipRegex.matches(dnsText.value.text) || dnsText.value.text.isEmpty(),
                text = stringResource(R.string.save),
            ) { }
        }

        // infoState comes from the caller. Sheet always passes a non-null String here.
        Text(
            text = infoState.toString(),
            fontSize = 10.sp,
            modifier = Modifier
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            color = colorResource(id = R.color.red),
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * Dialog for the DNS server entry. The base class EntrySheetDialog is parameterised with String,
 * which is the type of value that is saved.
 */
class ProxyServerModalBottomSheetDialog : EntrySheetDialog<String>() {

    /**
     * Stays empty until setCurrentServer is called. Empty also passes the Save check.
     */
    private var currentServer: String = ""

    /**
     * Must be called before the sheet is first composed, because the field copies this value only
     * once.
     */
    fun setCurrentServer(currentServer: String) { this.currentServer = currentServer }

    @Composable
    override fun Sheet(save: (String) -> Unit, infoState: String) {
        ServerEnterScreen(
            onClose = { dismiss() },
            onSave = save,
            currentServer = currentServer,
            infoState = infoState
        )
    }
}
