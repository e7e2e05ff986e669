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
import com.braralix.vpn.gui.views.FilledButton

/**
 * Sheet for a country that has no server yet: it names the country and offers to request one.
 * [permission] only closes the sheet; [later] sends the request and leaves closing to the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RequestServerDialogScreen(
    permission: () -> Unit,
    later: () -> Unit,
    countryName: String,
    infoState: String = "",
) {
    ModalBottomSheet(
        onDismissRequest = { permission() },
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
            SingleActionDialogHeader(closeDialog = permission)
            Text(
                text = "${stringResource(R.string.temp_server_title)}: $countryName",
                color = colorResource(R.color.text_primary),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.temp_server_text),
                color = colorResource(R.color.text_secondary),
                fontSize = 14.sp,
            )
            Spacer(Modifier.height(32.dp))
            FilledButton(
                text = stringResource(R.string.hint_add_server),
                onClick = {
                    later()
                    permission()
                },
            )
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
