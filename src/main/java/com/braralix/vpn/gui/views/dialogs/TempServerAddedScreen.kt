/*
 * Shows a full-height modal bottom sheet saying a temporary server was added for a country, and
 * offers to connect to it. TempServerAddedScreen builds the sheet body and hands the top row to
 * TempServerAddedHeader, which can only report closing through onClose. The sheet has no
 * visibility flag of its own, so whether it closes depends on how the caller reacts to onClose.
 * The connect button picks an entity from item.servers and passes it to onConnect before closing.
 * infoState is a status line supplied by the caller and shown under the button.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.braralix.vpn.R
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.gui.views.FilledButton
import com.braralix.vpn.models.NewServersGroupByCountry

/**
 * The country string fills the format argument of both the title and the connect-button resources.
 * infoState defaults to empty, which shows no message.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("MagicNumber")
@Composable
fun TempServerAddedScreen(
    onClose: () -> Unit,
    item: NewServersGroupByCountry,
    onConnect: (NewConfigurationServersEntity) -> Unit,
    country: String,
    infoState: String = ""
) {
    // With skipPartiallyExpanded set, the sheet opens straight to full expansion and never stops
    // at half height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        // onDismissRequest fires on a scrim tap, back press or swipe down, and routes to the same
        // onClose as the buttons. The empty dragHandle lambda removes the default handle bar.
        ModalBottomSheet(
            onDismissRequest = { onClose() },
            sheetState = sheetState,
            containerColor = colorResource(R.color.sheet_background),
            contentColor = Color.Unspecified,
            dragHandle = {},
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
            ) {
                TempServerAddedHeader(onClose)

                // A null tint keeps the drawable's own colours, and the null description marks the
                // image as decorative for accessibility services.
                Icon(
                    painter = painterResource(id = R.drawable.temp_server_added_icon),
                    tint = null,
                    contentDescription = null
                )

                Spacer(modifier = Modifier.height(12.dp))

                Column(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                ) {
                    Text(
                        text = stringResource(R.string.temp_server_added_title, country),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        color = colorResource(R.color.white),
                        textAlign = TextAlign.Start
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = stringResource(R.string.temp_server_text),
                        color = colorResource(R.color.text_main_color),
                        textAlign = TextAlign.Start
                    )
                    Spacer(modifier = Modifier.height(40.dp))
                    // Only the first server of the group is connected. If servers is
                    // null, nothing connects, but the sheet still closes.
                    FilledButton(
                        onClick = {
                            item.servers?.get(0)?.let { entity -> onConnect(entity) }
                            onClose()
                        },
                        text = stringResource(R.string.temp_server_button_connect, country),
                        contentColor = colorResource(R.color.status_purple),
                        backgroundColor = colorResource(R.color.new_white),
                        onFocusedPositionChanged = {}
                    )
                    // This Text is composed even when infoState is empty, and an empty Text still
                    // takes one line of height. The space under the button therefore stays the
                    // same whether or not a message is shown.
                    Text(
                        text = infoState,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp),
                        color = colorResource(R.color.secondary_text_color),
                        fontSize = 10.sp,
                        textAlign = TextAlign.Start
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }
}

@Suppress("MagicNumber")
@Composable
private fun TempServerAddedHeader(onClose: () -> Unit) {
    // The state is remembered so it survives recomposition. It lives only in this header and
    // exists only to drive the focus ring.
    var closeFocused by remember { mutableStateOf(false) }
    // The rounded border appears only while the close icon holds focus, for example under keyboard
    // or D-pad navigation.
    val closeBorderModifier = if (closeFocused) {
        Modifier.border(2.dp, colorResource(R.color.focused_btn_color), RoundedCornerShape(24.dp))
    } else Modifier
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
    ) {
        // Invisible copy of the close icon that balances the row
        Icon(
            painter = painterResource(id = R.drawable.cross_icon),
            contentDescription = null,
            modifier = Modifier.alpha(0f)
        )
        // The empty Text with weight(1f) takes all the remaining width. This pushes the close icon
        // to the far end of the row.
        Text(
            text = "",
            modifier = Modifier.weight(1f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start
        )
        // The label is read here because stringResource is composable and cannot be called inside
        // the non-composable semantics lambda.
        val closeDescription = stringResource(R.string.dialog_close)
        // onFocusChanged sits before clickable so that it sees the focus of the target that
        // clickable creates. The icon's own contentDescription is null, and the semantics block
        // supplies the label and the Button role instead.
        Icon(
            painter = painterResource(id = R.drawable.cross_icon),
            contentDescription = null,
            modifier = closeBorderModifier
                .onFocusChanged { focusState -> closeFocused = focusState.isFocused }
                .clip(CircleShape)
                .semantics {
                    contentDescription = closeDescription
                    role = Role.Button
                }
                .clickable { onClose() },
            tint = Color.Unspecified
        )
    }
}
