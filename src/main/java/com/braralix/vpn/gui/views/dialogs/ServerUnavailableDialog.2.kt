package com.braralix.vpn.gui.views.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.domain.connection.ServerDisplayName
import com.braralix.vpn.gui.views.FilledButton

/**
 * Tells that the chosen server ([previousServerName]) is gone and which server replaces it:
 * [type] 1 is a chosen server, 2 the optimal server, 3 a new optimal server.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ServerUnavailableDialogScreen(
    onDismiss: () -> Unit,
    type: Int,
    previousServerName: String,
    replaceServer: NewConfigurationServersEntity?,
    infoState: String = "",
) {
    val replacement = when {
        type == ServerUnavailableDialog.SERVER && replaceServer != null -> ServerDisplayName.country(replaceServer)
        type == ServerUnavailableDialog.OPTIMAL || type == ServerUnavailableDialog.OPTIMAL_SERVER ->
            stringResource(R.string.label_optimal_server)
        else -> stringResource(R.string.unknown_server_server)
    }
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = colorResource(R.color.surface),
        contentColor = Color.Unspecified,
        dragHandle = {},
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(bottom = 32.dp),
        ) {
            SingleActionDialogHeader(closeDialog = onDismiss)
            Text(
                text = stringResource(R.string.msg_unavailableServer),
                color = colorResource(R.color.text_primary),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(12.dp))
            Text(
                text = "$previousServerName → $replacement",
                color = colorResource(R.color.text_secondary),
                fontSize = 14.sp,
            )
            Spacer(Modifier.height(32.dp))
            FilledButton(text = stringResource(R.string.ok), onClick = onDismiss)
            Text(
                text = infoState,
                color = colorResource(R.color.text_secondary),
                fontSize = 10.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                textAlign = TextAlign.Center,
            )
        }
    }
}
