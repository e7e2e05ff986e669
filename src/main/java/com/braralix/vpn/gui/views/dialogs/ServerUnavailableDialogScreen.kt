/*
 * Chooses the body text for a notice that the selected server is gone and lays it out in a padded
 * column that ends with a shared action. The text depends on type: only
 * ServerUnavailableDialog.SERVER gets the replace string, and every other value gets the optimal
 * string. Both strings are formatted with the previous server name and the replacement's display
 * name. SheetAction is internal and also used by RequestServerDialogScreen, so changing it changes
 * both sheets.
 */
package com.braralix.vpn.gui.views.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.domain.connection.ServerDisplayName

/**
 * Tells that the chosen server has vanished. SERVER names the replacement in the same country;
 * OPTIMAL and OPTIMAL_SERVER say the connection goes to the optimal server (named when known).
 */
@Composable
fun ServerUnavailableDialogScreen(
    onDismiss: () -> Unit,
    type: Int,
    previousServerName: String,
    replaceServer: NewConfigurationServersEntity?,
    infoState: String = "",
) {
    // A null replaceServer gives an empty name. For example, type OPTIMAL with no known server
    // formats the optimal string with "" as its second argument.
    val replacementName = replaceServer?.let { ServerDisplayName.country(it) } ?: ""
    // There is one explicit branch, so OPTIMAL, OPTIMAL_SERVER and any unknown value all fall into
    // else.
    val description = when (type) {
        ServerUnavailableDialog.SERVER ->
            stringResource(R.string.text_server_missing_replace, previousServerName, replacementName)
        else ->
            stringResource(R.string.text_server_missing_optimal, previousServerName, replacementName)
    }
    // This composable draws no sheet of its own. It emits only this column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 24.dp)
    ) {
        Text(
            text = stringResource(R.string.msg_unavailableServer),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            color = colorResource(R.color.white),
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(text = description, color = colorResource(R.color.text_main_color))
        SheetAction(stringResource(R.string.text_go_unavailable), onDismiss, infoState)
    }
}

/**
 * The sheet's one action, 32dp below the text: a full-width purple button and, under it, the
 * small [infoState] line.
 */
@Composable
internal fun SheetAction(text: String, onClick: () -> Unit, infoState: String) {
    // SheetAction has no wrapping container. Its spacer, button and text are emitted straight into
    // the caller's Column and stack there.
    Spacer(modifier = Modifier.height(32.dp))
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp),
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.status_purple),
            contentColor = colorResource(R.color.new_white),
        )
    ) {
        Text(text = text)
    }
    // This line is always laid out, even when infoState is empty, so the sheet's height stays the
    // same when a message appears.
    Text(
        text = infoState,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp),
        color = colorResource(R.color.secondary_text_color),
        fontSize = 10.sp,
        textAlign = TextAlign.Start
    )
}
