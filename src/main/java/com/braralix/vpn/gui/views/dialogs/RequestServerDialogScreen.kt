/*
 * Shows a bottom sheet telling the user that a country has no servers, with one action button. The
 * close icon and any swipe or scrim dismissal all call permission. Only the purple button calls
 * later. countryName is formatted into the title, the subtitle and every bullet line. SheetAction,
 * declared in ServerUnavailableDialogScreen.kt, draws the button and the infoState line under it.
 */
package com.braralix.vpn.gui.views.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R

/**
 * Sheet for a country that has no servers yet. permission closes the sheet; later sends the
 * request (RequestServerDialog stores it and opens the feedback page).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RequestServerDialogScreen(
    permission: () -> Unit,
    later: () -> Unit,
    countryName: String,
    infoState: String = "",
) {
    // With skipPartiallyExpanded set, the sheet opens straight to full height and has no half-open
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The empty dragHandle removes the handle, and onDismissRequest sends a swipe or scrim tap to
    // permission, the same callback as the close icon. Because contentColor is Unspecified, each
    // Text below sets its own colour.
    ModalBottomSheet(
        onDismissRequest = { permission() },
        sheetState = sheetState,
        containerColor = colorResource(R.color.sheet_background),
        contentColor = Color.Unspecified,
        dragHandle = {},
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
        ) {
            // Arrangement.End pushes the only child, the close icon, to the right edge. No
            // invisible balancing icon is needed here.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.End
            ) {
                // Color.Unspecified as the tint keeps the drawable's own colours.
                Icon(
                    painter = painterResource(id = R.drawable.cross_icon),
                    contentDescription = stringResource(R.string.content_description_close_dialog),
                    tint = Color.Unspecified,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { permission() }
                )
            }
            Text(
                text = stringResource(R.string.text_request_server_title, countryName),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                color = colorResource(R.color.white),
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.text_request_server_title_secondary, countryName),
                color = colorResource(R.color.text_main_color),
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Each of the four resources is formatted with countryName and prefixed with a bullet,
            // in list order. String formatting ignores arguments a resource does not use.
            listOf(
                R.string.text_request_server_in,
                R.string.text_request_server_no_stream,
                R.string.text_request_server_no_torrent,
                R.string.text_request_time,
            ).forEach { line ->
                Text(
                    text = "\u2022 " + stringResource(line, countryName),
                    color = colorResource(R.color.text_main_color),
                    modifier = Modifier.padding(vertical = 2.dp)
                )
            }
            // SheetAction supplies its own 32dp spacer above the button, so none is added before
            // this call.
            SheetAction(stringResource(R.string.warning_button_feedback), later, infoState)
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
