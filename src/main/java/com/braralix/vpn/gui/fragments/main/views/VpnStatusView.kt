/*
 * Renders a pill-shaped VPN status badge whose label, elapsed time, icon, tint and colours switch
 * between a connected and a disconnected look. Every status other than VpnStatus.Connected gets
 * the disconnected look. Reading both State values inside the composable makes it recompose
 * whenever either one changes.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.R
import com.braralix.vpn.models.VpnStatus

@Composable
fun VpnStatusView(vpnState: State<VpnStatus>, elapsedTime: State<String>) {
    // Comparison is by equality, so every non-Connected status, not just one specific disconnected
    // value, shows the disconnected label.
    val connectionStatus = if (vpnState.value != VpnStatus.Connected)
        stringResource(R.string.vpn_disconnected)
    else
        stringResource(R.string.vpn_connected)

    // Elapsed time is blanked when not connected; the text still ends in a trailing space because
    // it is always joined with a space below.
    val elapsedTimeVal = if (vpnState.value != VpnStatus.Connected)
        ""
    else
        elapsedTime.value

    val vpnStatusIcon = if (vpnState.value is VpnStatus.Connected)
        painterResource(R.drawable.ic_connected)
    else
        painterResource(R.drawable.ic_disconnected)

    // The 44dp corner radius rounds the ends, giving the pill shape.
    Box(
        modifier = Modifier
            .background(
                if (vpnState.value != VpnStatus.Connected)
                    colorResource(R.color.status_off_background)
                else
                    colorResource(R.color.status_on_background),
                shape = RoundedCornerShape(44.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp)
        ) {
            Icon(
                painter = vpnStatusIcon,
                contentDescription = null,
                tint =
                if (vpnState.value != VpnStatus.Connected) {
                    colorResource(R.color.status_off_text)
                } else {
                    // An unspecified tint leaves the connected icon drawn in its own colours.
                    Color.Unspecified
                },
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Example: connected with elapsed time "00:05:12" gives the connected label, a space,
            // then "00:05:12".
            Text(
                text = connectionStatus + " " + elapsedTimeVal,
                color = if (vpnState.value != VpnStatus.Connected) {
                    colorResource(R.color.status_off_text)
                } else {
                    colorResource(R.color.status_on_text)
                },
                fontSize = 14.sp
            )
        }
    }
}
