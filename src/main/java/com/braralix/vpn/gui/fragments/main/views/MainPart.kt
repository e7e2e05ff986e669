/*
 * Builds the main VPN screen in Jetpack Compose: a status header, an optional quick-links strip
 * and the connect/disconnect button, arranged differently for portrait and landscape. MainPart
 * reads VPN status, IP text and setting flags from State and StateFlow holders supplied by the
 * caller, and sends user actions back through callbacks. The only state it keeps itself is a
 * short-lived lock on the button. QuickLinksRow collects the link list, keeps at most four, and
 * sizes each QuickLinkItem and a trailing QuickLinkSettings tile from the measured row width. Both
 * tile types store a point near their bottom-right corner on layout and report it through
 * onFocusedPositionChanged when they gain focus.
 */
package com.braralix.vpn.gui.fragments.main.views

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.braralix.vpn.R
import com.braralix.vpn.data.db.entities.QuickLink
import com.braralix.vpn.gui.fragments.settings.compose.addlinks.AsyncBitmapImage
import com.braralix.vpn.models.VpnStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow

/**
 * riveEnabled is called during composition. When it returns false, IconStatusNoRive sits inline
 * between weighted spacers. When it returns true, IconStatus is drawn as an overlay in the Box,
 * behind the column at zIndex -1.
 */
@Composable
fun MainPart(
    modifier: Modifier,
    vpnState: State<VpnStatus>,
    oldXray: StateFlow<Boolean>,
    onActionButton: (Boolean) -> Unit,
    ipInfo: State<String?>,
    elapsedTime: State<String>,
    sessionTime: String?,
    openSettingsSheet: () -> Unit,
    quickLinks: StateFlow<List<QuickLink>>,
    onOpenQuickSettings: () -> Unit,
    onQuickLinkClick: (QuickLink) -> Unit,
    fastLinkState: StateFlow<Boolean>,
    onFocusedPositionChanged: (Offset) -> Unit,
    riveEnabled: () -> Boolean,
    isContentVisible: Boolean = true,
    onClickInner: () -> Unit = {}
) {
    // This lock is passed to VpnButton as blockState. It is set when the action fires in any
    // status other than Disconnected, and the effect below clears it.
    val blockButton = remember { mutableStateOf(false) }
    // When the oldXray flow is true, the IP line is hidden in both layouts.
    val fullTraffic = oldXray.collectAsState().value
    val configuration = LocalConfiguration.current
    val status = vpnState.value
    val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    // The effect is keyed on the lock value, so it restarts each time the lock flips. On true it
    // waits 1000 ms and then clears the lock; on false it does nothing. If MainPart leaves
    // composition during the delay, the coroutine is cancelled.
    LaunchedEffect(blockButton.value) {
        if (blockButton.value) {
            delay(1000)
            blockButton.value = false
        }
    }

    Box(modifier = modifier) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Portrait stacks the status, the IP line and the settings button. Landscape places
            // the same pieces in one row, with the IP text first.
            Spacer(modifier = Modifier.height(if (isPortrait) 24.dp else 16.dp))
            if (isPortrait) {
                VpnStatusView(vpnState, elapsedTime)
                Spacer(modifier = Modifier.height(8.dp))
                if (!fullTraffic) {
                    Text(
                        text = ipInfo.value ?: stringResource(R.string.mainNoIpLabel),
                        color = colorResource(R.color.on_surface_variant)
                    )
                }
                // The settings button exists only while the status is Connected, so only then can
                // it take focus or report a position.
                if (status == VpnStatus.Connected) {
                    Spacer(modifier = Modifier.height(12.dp))
                    SettingsButton(onClick = { openSettingsSheet() }, onFocusedPositionChanged)
                }
            } else {
                Row(
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (!fullTraffic) {
                        Text(
                            text = ipInfo.value ?: stringResource(R.string.mainNoIpLabel),
                            color = colorResource(R.color.on_surface_variant)
                        )
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                    VpnStatusView(vpnState, elapsedTime)
                    if (status == VpnStatus.Connected) {
                        Spacer(modifier = Modifier.width(12.dp))
                        SettingsButton(onClick = { openSettingsSheet() }, onFocusedPositionChanged)
                    }
                }
            }
            // The weighted spacers take up the leftover height and push the quick links and the
            // button to the bottom. With the non-Rive icon, the two weights split the free space
            // equally above and below it.
            Spacer(Modifier.weight(1f))
            if (riveEnabled().not()) {
                IconStatusNoRive(vpnState, sessionTime, isContentVisible)
                Spacer(Modifier.weight(1f))
            }
            // Quick links show above the button while the quick-links setting is on.
            if (fastLinkState.collectAsState().value) {
                QuickLinksRow(quickLinks, onOpenQuickSettings, onQuickLinkClick, onFocusedPositionChanged)
                Spacer(modifier = Modifier.height(16.dp))
            }
            // The status is read from vpnState when the button is clicked, not from the value
            // captured at composition. For example, when Connected the lock is set and
            // onActionButton(true) is called; when Disconnected there is no lock and
            // onActionButton(false) is called.
            VpnButton(
                onActionButton = {
                    val isDisconnected = vpnState.value == VpnStatus.Disconnected
                    if (!isDisconnected) blockButton.value = true
                    onActionButton(!isDisconnected)
                },
                vpnState = vpnState,
                onFocusedPositionChanged = onFocusedPositionChanged,
                blockState = blockButton,
                onClick = onClickInner,
                isLoading = isContentVisible
            )

            Spacer(modifier = Modifier.height(16.dp))
        }
        // The vertical bias of 0.4 puts the icon's alignment point 70% of the way down the free
        // height, since (1 + 0.4) / 2 = 0.7. Landscape pins the icon to the bottom centre instead.
        if (riveEnabled()) IconStatus(
            Modifier
                .align(if (isPortrait) BiasAlignment(0f, 0.4f) else Alignment.BottomCenter)
                .zIndex(-1f),
            vpnState,
            sessionTime,
            fastLinkState,
            riveEnabled,
            isContentVisible
        )
    }
}

/**
 * This tile sends onQuickLinkClick with its own link. Its focus border and position reporting
 * match QuickLinkSettings.
 */
@Composable
fun QuickLinkItem(
    modifier: Modifier,
    link: QuickLink,
    onQuickLinkClick: (QuickLink) -> Unit,
    onFocusedPositionChanged: (Offset) -> Unit
) {
    val density = LocalDensity.current
    val position = remember { mutableStateOf(Offset.Zero) }
    val sizeDp = 48.dp
    val isFocused = remember { mutableStateOf(false) }
    var modifier = modifier
    // The border is added before the clip, so the 16dp clip that follows does not cut off the
    // 24dp-cornered focus outline.
    if (isFocused.value) {
        modifier = modifier.border(
            width = 2.dp,
            color = colorResource(R.color.secondary),
            shape = RoundedCornerShape(24.dp)
        )
    }
    modifier = modifier
        .clip(RoundedCornerShape(16.dp))
        .background(colorResource(R.color.quick_link_background))
        .onGloballyPositioned {
            // The stored point is 48dp in from the right edge and 10 px up from the bottom edge.
            // For example, at density 2, a tile at root x 100 and width 200 px gives 100 + 200 −
            // 96 = 204.
            val sizePx = with(density) { sizeDp.toPx() }
            val x = it.positionInRoot().x + it.size.width - sizePx
            val y = it.positionInRoot().y + it.size.height - 10f
            position.value = Offset(x, y)
        }
        .onFocusChanged {
            // The value sent is the point last stored by onGloballyPositioned. It stays
            // Offset.Zero until the first layout pass.
            if (it.isFocused) onFocusedPositionChanged(position.value)
            isFocused.value = it.isFocused
        }
        .clickable { onQuickLinkClick(link) }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Link entries use a fixed drawable; other entries render their stored icon bitmap.
        if (link.isLink) Icon(
            painter = painterResource(id = R.drawable.ic_main_24),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = 26.dp)
                .size(40.dp)
                .clip(shape = RoundedCornerShape(16.dp))
        ) else AsyncBitmapImage(
            bitmap = link.icon,
            modifier = Modifier
                .padding(vertical = 26.dp)
                .size(40.dp)
                .clip(shape = RoundedCornerShape(16.dp))
        )
    }
}

/**
 * The settings tile shows a fixed edit icon and calls onOpenQuickSettings. Its position and focus
 * logic are the same as QuickLinkItem.
 */
@Composable
fun QuickLinkSettings(modifier: Modifier, onOpenQuickSettings: () -> Unit, onFocusedPositionChanged: (Offset) -> Unit) {
    val density = LocalDensity.current
    val position = remember { mutableStateOf(Offset.Zero) }
    val sizeDp = 48.dp
    val isFocused = remember { mutableStateOf(false) }
    var modifier = modifier
    if (isFocused.value) {
        modifier = modifier.border(2.dp, colorResource(R.color.secondary), RoundedCornerShape(24.dp))
    }
    modifier = modifier
        .clip(RoundedCornerShape(16.dp))
        .background(colorResource(R.color.quick_link_background))
        .onGloballyPositioned {
            val sizePx = with(density) { sizeDp.toPx() }
            val x = it.positionInRoot().x + it.size.width - sizePx
            val y = it.positionInRoot().y + it.size.height - 10f
            position.value = Offset(x, y)
        }
        .onFocusChanged {
            if (it.isFocused) onFocusedPositionChanged(position.value)
            isFocused.value = it.isFocused
        }
        .clickable { onOpenQuickSettings() }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_edit_24),
            contentDescription = null,
            tint = colorResource(R.color.on_card),
            modifier = Modifier
                .padding(vertical = 26.dp)
                .size(40.dp)
        )
    }
}

@Composable
fun QuickLinksRow(
    quickLinks: StateFlow<List<QuickLink>>,
    onOpenQuickSettings: () -> Unit,
    onQuickLinkClick: (QuickLink) -> Unit,
    onFocusedPositionChanged: (Offset) -> Unit
) {
    // Links after the fourth are dropped. An empty list leaves only the settings tile.
    val quickLinks = quickLinks.collectAsState().value.take(4)

    // rowWidth stays 0 until the first layout reports the width inside the horizontal padding.
    // Writing the new width causes a recomposition that uses the measured value.
    var rowWidth by remember { mutableStateOf(0) }
    val density = LocalDensity.current

    Box {
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    rowWidth = coordinates.size.width
                },
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // Width left for the items once the 8dp gaps are taken, split into five slots
            val sideSpaces = (with(density) { rowWidth.toDp() } - (quickLinks.size * 8).dp) / 5
            // For example, a 360dp row with four links gives (360 − 32) / 5 = 65.6dp per tile.
            // Five tiles plus four 8dp gaps then fill exactly 360dp. With fewer links the tiles
            // fill less width, and SpaceEvenly spreads the rest.
            quickLinks.forEach { link ->
                QuickLinkItem(Modifier.requiredWidth(sideSpaces), link, onQuickLinkClick, onFocusedPositionChanged)
                // A spacer follows every link, including the last, so the number of gaps equals
                // the number of links. This matches the subtraction in sideSpaces.
                Spacer(modifier = Modifier.width(8.dp))
            }
            // The settings tile uses width rather than requiredWidth, so the row's incoming
            // constraints can still shrink it, while the link tiles keep their computed width.
            QuickLinkSettings(Modifier.width(sideSpaces), onOpenQuickSettings,onFocusedPositionChanged)
        }
    }
}
