/*
 * Connection-details sheet that shows the current server, protocol text, session time, traffic
 * counters and, when the old-core flag is false, the exit IP with copy and recheck actions and a
 * button for choosing a dedicated IP. The main content goes to TvOrPhoneSelector as a trailing
 * lambda. Two remembered flags local to this composable open the nested refresh-IP and select-IP
 * sheets. Those sheets are composed after the main content, each only while its flag is true, and
 * each clears its own flag through its close callback. Sync, replacement and IP-check state pass
 * straight through to the nested sheets; this composable only displays them.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.domain.servers.IpModel
import com.braralix.vpn.utils.convertToReadableByteCount
import kotlinx.coroutines.flow.StateFlow

/**
 * Connection-info sheet, opened from the settings button while connected: the server with its
 * favourite star, the protocol line, session time and traffic, the exit IP with copy and recheck,
 * and the dedicated-IP choice, which opens SelectIpModalDialog. With the old XRay core the IP
 * part is hidden, as on the main screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsServerModalDialog(
    isSheetVisible: Boolean,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
    optimalServer: NewConfigurationServersEntity?,
    selectedServer: NewConfigurationServersEntity?,
    showOptimal: Boolean,
    timer: String,
    rxBytes: Long,
    txBytes: Long,
    currentIp: String,
    synchronizationState: Boolean,
    syncRetryAttempt: Int,
    syncFailed: Boolean,
    onRetrySynchronization: () -> Unit,
    privateIps: List<IpModel>,
    serverReplaceIp: String,
    loadingReplaceIp: String?,
    onReplaceIp: (String) -> Unit,
    onCancelReplaceIp: () -> Unit,
    onCopyIpAddress: () -> Unit,
    favoriteList: List<NewConfigurationServersEntity>,
    onSaveToFavorite: (NewConfigurationServersEntity) -> Unit,
    onFetchIp: () -> Unit,
    longInfo: () -> String,
    xrayOld: StateFlow<Boolean>,
    lastIpCheckState: State<Long>,
    isRiveEnabled: Boolean,
) {
    // This holds the xrayOld flow's current value, and a new emission recomposes the sheet. When
    // true, the whole IP block below is left out.
    val fullTraffic = xrayOld.collectAsState().value
    // showOptimal picks the optimal server over the selected one. If the chosen one is null, the
    // server row is simply not drawn.
    val server = if (showOptimal) optimalServer else selectedServer
    // These flags survive recomposition but start out false again whenever this composable
    // re-enters composition, so neither nested sheet is open at first.
    val refreshIpVisible = remember { mutableStateOf(false) }
    val selectIpVisible = remember { mutableStateOf(false) }

    // The sheet state, dismiss callback and visibility are handed on together with the content.
    // The nested sheets below are not part of this content.
    TvOrPhoneSelector(sheetState, onDismissRequest, isSheetVisible, true) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
        ) {
            // Without a server the rest of the details still show. Only the server row with its
            // favourite star is missing.
            if (server != null) {
                OptimalServerItem(
                    item = server,
                    query = "",
                    favoriteList = favoriteList,
                    onSaveToFavorite = onSaveToFavorite,
                    onFocusedPositionChanged = {}
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // longInfo is evaluated on each recomposition, so the text follows whatever it returns
            // at that moment.
            Text(
                text = longInfo(),
                fontSize = 12.sp,
                color = colorResource(R.color.purple_gray)
            )
            Spacer(modifier = Modifier.height(16.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.text_spent_time),
                    fontSize = 14.sp,
                    color = colorResource(R.color.white),
                    modifier = Modifier.weight(1f)
                )
                Text(text = timer, fontSize = 16.sp, fontWeight = FontWeight.Medium, color = colorResource(R.color.white))
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.downloaded_data),
                    fontSize = 14.sp,
                    color = colorResource(R.color.white),
                    modifier = Modifier.weight(1f)
                )
                // Received bytes come first with the down arrow and sent bytes second with the up
                // arrow, both formatted by the same converter.
                Text(
                    text = "\u2193 ${convertToReadableByteCount(rxBytes, false)}  \u2191 ${convertToReadableByteCount(txBytes, false)}",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    color = colorResource(R.color.white)
                )
            }
            if (!fullTraffic) {
                Spacer(modifier = Modifier.height(16.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = currentIp,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                        color = colorResource(R.color.white),
                        modifier = Modifier.weight(1f)
                    )
                    // Size is set before clickable and padding, so the touch target is 40dp while
                    // the icon itself draws in 40 − 2×8 = 24dp.
                    Icon(
                        painter = painterResource(R.drawable.ic_copy),
                        contentDescription = stringResource(R.string.copy),
                        tint = Color.Unspecified,
                        modifier = Modifier
                            .size(40.dp)
                            .clickable { onCopyIpAddress() }
                            .padding(8.dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // This only raises the flag. The IP check itself is started from the refresh
                    // sheet through onFetchIp.
                    Icon(
                        painter = painterResource(R.drawable.ic_refresh),
                        contentDescription = stringResource(R.string.refresh_ip_modal_title),
                        tint = Color.Unspecified,
                        modifier = Modifier
                            .size(40.dp)
                            .clickable { refreshIpVisible.value = true }
                            .padding(8.dp)
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                // The button only opens the select-IP sheet. The replace and cancel actions live
                // inside that sheet.
                OutlinedButton(
                    onClick = { selectIpVisible.value = true },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = stringResource(R.string.choice_server_ip))
                }
            }
            // The bottom spacer keeps the last control clear of the sheet's lower edge.
            Spacer(modifier = Modifier.height(40.dp))
        }
    }

    // The sheet state is created inside the condition, so every opening starts from a new state.
    // Skipping the partial state makes the sheet open fully expanded.
    if (refreshIpVisible.value) {
        RefreshIpModalDialog(
            refreshIpSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            closeRefreshIpSheet = { refreshIpVisible.value = false },
            onLaunchCheck = onFetchIp,
            currentIp = currentIp,
            currentIpCheckState = lastIpCheckState,
            isRiveEnabled = isRiveEnabled
        )
    }
    // The sync and replace values are passed through unchanged. Closing only clears the flag,
    // which removes the sheet at the next recomposition.
    if (selectIpVisible.value) {
        SelectIpModalDialog(
            selectIpSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            closeSelectIpSheet = { selectIpVisible.value = false },
            synchronizationState = synchronizationState,
            syncRetryAttempt = syncRetryAttempt,
            syncFailed = syncFailed,
            onRetrySynchronization = onRetrySynchronization,
            privateIps = privateIps,
            replaceIp = serverReplaceIp,
            loadingReplaceIp = loadingReplaceIp,
            onReplaceIp = onReplaceIp,
            onCancelReplaceIp = onCancelReplaceIp,
            currentIp = currentIp,
            isRiveEnabled = isRiveEnabled
        )
    }
}
