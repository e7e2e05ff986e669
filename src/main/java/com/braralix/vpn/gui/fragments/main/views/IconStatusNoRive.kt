/*
 * Draws the main screen's status centrepiece as up to three siblings placed directly into the
 * caller's layout: a circular country flag, a status icon and a status label. One status read
 * picks the icon and label, shows the flag only when connected, and decides the label's shift.
 * zIndex orders only siblings within the caller's parent, so the caller supplies the overlapping
 * container.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.braralix.vpn.R
import com.braralix.vpn.gui.views.rememberCountryFlag
import com.braralix.vpn.models.VpnStatus

/**
 * Центральная статус-иконка основного экрана без Rive: флаг страны (только при соединении),
 * иконка статуса и подпись статуса, разложенные по слоям через zIndex.
 */
@Composable
fun IconStatusNoRive(
    vpnState: State<VpnStatus>,
    countryCode: String?,
    isDarkThemeForIconBg: Boolean = true
) {
    // The flag is requested for every status, although it is drawn only when connected.
    val bg = rememberCountryFlag(countryCode)
    // Reading vpnState.value subscribes this composable, so a status change recomposes it. Any
    // status other than Connected or Connecting gets the disconnected icon, and
    // isDarkThemeForIconBg only chooses between two disconnected labels.
    val (drawableRes, labelRes) = when (vpnState.value) {
        VpnStatus.Connected -> Pair(R.drawable.ic_status_connected, R.string.connected)
        VpnStatus.Connecting -> Pair(R.drawable.ic_status_connecting, R.string.status_connecting)
        else -> Pair(R.drawable.ic_status_disconnected, if (isDarkThemeForIconBg) R.string.status_disconnected else R.string.status_disconnected_dark)
    }

    if (vpnState.value is VpnStatus.Connected) {
        // zIndex 20 keeps the flag above the icon (10) and the label (0). Because clip precedes
        // border, the 60 dp image is cut to a circle and ringed with 2 dp of white.
        Image(
            bitmap = bg.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier
                .offset(y = 10.dp)
                .size(60.dp)
                .zIndex(20f)
                .clip(CircleShape)
                .border(
                    width = 2.dp,
                    color = Color.White,
                    shape = CircleShape
                ),
            contentScale = ContentScale.Crop,
        )
    }

    // Color.Unspecified keeps the drawable's own colours instead of applying the default content
    // tint.
    Icon(
        painter = painterResource(id = drawableRes),
        contentDescription = null,
        tint = Color.Unspecified,
        modifier = Modifier.zIndex(10f)
    )

    // Only exactly Disconnected lifts the label by 20 dp; any other status keeps offset zero.
    Text(
        text = stringResource(id = labelRes),
        modifier = Modifier
            .zIndex(0f)
            .offset(y = if (vpnState.value == VpnStatus.Disconnected) (-20).dp else 0.dp)
            .padding(horizontal = 40.dp),
        color = colorResource(id = R.color.white),
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}
