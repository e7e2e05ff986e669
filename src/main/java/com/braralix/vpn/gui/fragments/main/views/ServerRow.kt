/*
 * Renders a focusable, clickable row that names the current server choice and opens the server
 * list when activated. The label comes from the optimal server when showAuto is set, from the
 * selected server otherwise, and from tempServer when neither applies. Focus is tracked in local
 * state that draws a rounded border and, on gaining focus, reports a point near the row's
 * bottom-right corner, measured at layout time, to the caller. While vpnState is Connecting the
 * whole row is drawn at half opacity and clicks do nothing.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.braralix.vpn.R
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.domain.connection.ServerDisplayName
import com.braralix.vpn.models.VpnStatus
import com.braralix.vpn.utils.AppLanguage

@Composable
fun ServerRow(
    selectedServer: State<NewConfigurationServersEntity?>,
    optimalServer: State<NewConfigurationServersEntity?>,
    showAuto: Boolean,
    tempServer: State<String?>,
    onOpenServers: () -> Unit,
    vpnState: State<VpnStatus>,
    onFocusedPositionChanged: (Offset) -> Unit,
) {

    // Both this value and the label below read the same server choice, so when showAuto is set the
    // selected server is ignored entirely.
    val selectedCountryCode = ServerDisplayName.country(
        if (showAuto) optimalServer.value else selectedServer.value
    )

    // With showAuto the label joins ServerDisplayName.country with the localized auto-fastest
    // suffix; otherwise it uses the Russian or English country name by app language, and falls
    // back to tempServer only when no server is selected.
    val selectedCountryName = if (showAuto)
        ServerDisplayName.country(optimalServer.value) + ", " + stringResource(id = R.string.serverName_auto_fastest)
    else if (selectedServer.value != null) {
        if (AppLanguage.isRussian()) selectedServer.value?.countryNameRu else selectedServer.value?.countryNameEn
    } else
        tempServer.value

    // Kept across recompositions so the border below follows focus changes reported by
    // onFocusChanged.
    var isFocused by remember { mutableStateOf(false) }

    val modifier = if (isFocused) {
        Modifier
            .border(
                width = 2.dp,
                color = colorResource(id = R.color.focus_border_color),
                shape = RoundedCornerShape(24.dp)
            )
    } else {
        Modifier
    }

    val density = LocalDensity.current
    var focusPoint by remember { mutableStateOf(Offset.Zero) }

    // The outer row fills the width and dims while connecting, but it does not block focus, so the
    // border still appears in that state.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(if (vpnState.value is VpnStatus.Connecting) 0.5f else 1f),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The border modifier is placed before clip, so the border is drawn outside the clipped
        // area while the click ripple stays inside the rounded shape.
        Row(
            modifier = modifier
                .semantics(mergeDescendants = true) { role = Role.Button }
                .clip(RoundedCornerShape(24.dp))
                .onGloballyPositioned { coordinates ->
                    val pos = coordinates.positionInRoot()

                    // Example: a row at (100, 200) that is 300 by 56 px on a 2x screen gives an
                    // xOffset of 96 px and a point of (304, 246).
                    val xOffset = with(density) { 48.dp.toPx() }
                    val yOffset = 10f

                    // Point near the bottom-right corner, reported when the row gains focus
                    focusPoint = Offset(
                        x = pos.x + coordinates.size.width - xOffset,
                        y = pos.y + coordinates.size.height - yOffset
                    )
                }
                .onFocusChanged {
                    // The callback runs before isFocused changes and uses the last measured point,
                    // which stays Offset.Zero if focus arrives before the first layout pass.
                    if (it.isFocused) onFocusedPositionChanged(focusPoint)
                    isFocused = it.isFocused
                }
                .clickable(
                    onClick = {
                        if (vpnState.value !is VpnStatus.Connecting) {
                            // Clicks while Connecting are swallowed here rather than by disabling
                            // clickable, so the row stays focusable and announced as a button.
                            onOpenServers()
                        }
                    }
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(10.dp))

            // The placeholder appears only when both the country value and tempServer are null or
            // empty; a selected server whose localized name is null shows an empty string instead.
            Text(
                text = if (selectedCountryCode.isNullOrEmpty() && tempServer.value.isNullOrEmpty()) stringResource(
                    id = R.string.choose_country
                ) else selectedCountryName ?: "",
                color = colorResource(id = R.color.black),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )

            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(id = R.drawable.arrow_right),
                contentDescription = null,
                tint = colorResource(id = R.color.black)
            )
            Spacer(modifier = Modifier.width(10.dp))
        }
    }
}
