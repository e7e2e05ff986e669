/*
 * Settings-screen building blocks in Compose: a toggle switch, three kinds of setting rows and the
 * notices shown under them. Each row measures itself on every layout to keep an anchor point near
 * its bottom-end corner, and passes that point to onFocusedPositionChanged when it gains focus.
 * While focused, a row draws an accent border. A row that is locked or greyed out has its click
 * disabled, is drawn at half opacity and may show a notice line below. The anchor is only written
 * on layout, so focus that arrives before the first layout reports Offset.Zero.
 */
package com.braralix.vpn.gui.fragments.settings.compose.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.braralix.vpn.R
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity

/**
 * Stateless switch: a tap calls onCheckedChange(!checked) and nothing else, so the caller must
 * pass the new value back as checked or the thumb never moves. Setting enabled to false only
 * blocks the tap; colours and thumb stay as they are. The track is 40x24 dp and the white thumb
 * sits inside 3dp padding.
 */
@Composable
fun IosLikeSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true
) {
    val switchWidth = 40.dp
    val switchHeight = 24.dp
    val thumbSize = 20.dp

    // Runs from 0 to 1 and is used as a fraction of the thumb's travel; flipping checked
    // mid-animation continues from the current fraction.
    val thumbOffset by animateFloatAsState(
        targetValue = if (checked) 1f else 0f, label = "switch_alignment"
    )
    // Fades between the accent colour when on and a fixed light grey when off.
    val switchBackground by animateColorAsState(
        targetValue = if (checked) colorResource(R.color.colorAccent) else Color(
            0xFFD1D1D6
        ), label = "toggle_background"
    )
    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable semantics block below.
    val descriptionOn = stringResource(R.string.switch_on)
    val descriptionOff = stringResource(R.string.switch_off)
    Box(
        modifier = Modifier
            .width(switchWidth)
            .height(switchHeight)
            .clip(RoundedCornerShape(50))
            .background(switchBackground)
            .semantics {
                // Role, spoken state and toggle state let accessibility services announce this box
                // as an on/off switch rather than a plain clickable.
                this.role = Role.Switch
                this.stateDescription = if (checked) descriptionOn else descriptionOff
                this.toggleableState = if (checked) ToggleableState.On else ToggleableState.Off
            }
            .clickable(enabled = enabled, onClick = { onCheckedChange(!checked) })
            .padding(3.dp)
    ) {
        // The thumb moves by a graphics-layer translation, so the animation only redraws and never
        // relayouts; its layout position stays at the start edge.
        Box(modifier = Modifier
            .size(thumbSize)
            .graphicsLayer {
                // Travel is the track width minus both 3dp paddings and the thumb: 40dp - 6dp - 20dp
                // = 14dp at full, so at density 2.0 the thumb ends 28px right of its start.
                translationX = thumbOffset * (switchWidth - 3.dp * 2 - thumbSize).toPx()
            }
            .clip(CircleShape)
            .background(Color.White))
    }
}

/**
 * Tappable row with a title, an optional value on the right and an optional arrow. The tap is
 * enabled only when showDisableVpn, disabled and disabledWithStyle are all false; otherwise the
 * row content fades to 0.5 alpha. showDisableVpn adds the lock notice and disabledWithStyle adds
 * the activation notice, and both can show at once.
 */
@Composable
fun VpnMenuItem(
    title: String,
    onClick: () -> Unit,
    value: String? = null,
    showArrow: Boolean = true,
    textColor: Color = colorResource(R.color.colorWhite),
    showDisableVpn: Boolean = false,
    disabled: Boolean = false,
    disabledWithStyle: Boolean = false,
    onFocusedPositionChanged: (Offset) -> Unit
) {

    // Latest anchor point, written on each layout and read only when focus arrives.
    var position by remember { mutableStateOf(Offset.Zero) }
    // The anchor sits this far in from the row's right edge.
    val markerOffset = 48.dp
    val density = LocalDensity.current
    // Kept as remembered state so a focus change recomposes the row and swaps the border in or
    // out.
    val isFocused = remember { mutableStateOf(false) }
    // The border comes first in the modifier chain, so the later 16dp clip does not cut it off.
    val focusBorder = if (isFocused.value) {
        Modifier.border(2.dp, colorResource(R.color.colorAccent), RoundedCornerShape(24.dp))
    } else {
        Modifier
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Order matters: clickable comes before the paddings, so the padded area is tappable too,
        // and alpha comes last, so it fades the children.
        Row(
            modifier = focusBorder
                .fillMaxWidth()
                .semantics(mergeDescendants = true) { this.role = Role.Button }
                .clip(RoundedCornerShape(16.dp))
                .onGloballyPositioned { coords ->
                    // Anchor near the bottom-end corner of the item
                    val globalPosition = coords.positionInRoot()
                    val size = coords.size
                    val offsetPx = with(density) { markerOffset.toPx() }
                    // Example: a row at root (0, 100) that is 1080x150 px, at density 2.75:
                    // offsetPx = 132, so the anchor is (948, 240). The 10 is subtracted in raw
                    // pixels, not dp.
                    position = Offset(
                        x = globalPosition.x + size.width - offsetPx,
                        y = globalPosition.y + size.height - 10
                    )
                }
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) onFocusedPositionChanged(position)
                    // The report above fires only on gaining focus; losing focus only clears the
                    // border.
                    isFocused.value = focusState.isFocused
                }
                .clickable(enabled = !showDisableVpn && !disabled && !disabledWithStyle, onClick = { onClick() })
                .padding(vertical = 10.dp)
                .padding(start = 20.dp, end = 8.dp)
                .alpha(if (!showDisableVpn && !disabled && !disabledWithStyle) 1f else 0.5f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(1f), text = title,
                color = textColor,
                fontWeight = FontWeight.Medium
            )
            // Title and value each take half the width. MiddleEllipsis keeps both ends of a
            // long value visible on one line.
            value?.let {
                // Title and value share the width through equal weights; the value is end-aligned
                // on one line.
                Text(
                    it,
                    modifier = Modifier.weight(1f),
                    color = colorResource(R.color.colorSecondaryText),
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.MiddleEllipsis,
                    maxLines = 1
                )
                // The gap before the arrow only appears when a value is shown.
                Spacer(Modifier.width(4.dp))
            }
            if (showArrow) {
                // Decorative, with no content description; the merged row semantics carry the
                // title.
                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        .rotate(180f),
                    painter = painterResource(R.drawable.ic_nav_more),
                    contentDescription = null, tint = Color.Unspecified
                )
            }
        }
        // These notices sit below the row inside the Column, outside the faded, clickable area.
        if (showDisableVpn) DisableVpnView()
        if (disabledWithStyle) AuthorizeView()
    }
}

/**
 * Two-line row with the title over the value and a fixed trailing arrow. A non-null subtitle locks
 * the row just as showDisableVpn or disabled does: the tap is disabled and alpha drops to 0.5. The
 * anchor and focus-border logic is the same as in VpnMenuItem.
 */
@Composable
fun VpnMenuNavItem(
    title: String,
    onClick: () -> Unit,
    value: String,
    showDisableVpn: Boolean = false,
    subtitle: String? = null,
    textColor: Color = colorResource(R.color.colorWhite),
    disabled: Boolean = false,
    onFocusedPositionChanged: (Offset) -> Unit
) {
    var position by remember { mutableStateOf(Offset.Zero) }
    val markerOffset = 48.dp
    val density = LocalDensity.current
    val isFocused = remember { mutableStateOf(false) }
    val focusBorder = if (isFocused.value) {
        Modifier.border(2.dp, colorResource(R.color.colorAccent), RoundedCornerShape(24.dp))
    } else {
        Modifier
    }

    Column {
        // Top alignment keeps the arrow level with the title line instead of centred on both
        // lines.
        Row(
            modifier = focusBorder
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .onGloballyPositioned { coords ->
                    // Anchor near the bottom-end corner of the item
                    val globalPosition = coords.positionInRoot()
                    val size = coords.size
                    val offsetPx = with(density) { markerOffset.toPx() }
                    position = Offset(
                        x = globalPosition.x + size.width - offsetPx,
                        y = globalPosition.y + size.height - 10
                    )
                }
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) onFocusedPositionChanged(position)
                    isFocused.value = focusState.isFocused
                }
                .clickable(enabled = !showDisableVpn && subtitle == null && !disabled, onClick = { onClick() })
                .alpha(if (!showDisableVpn && subtitle == null && !disabled) 1f else 0.5f)
                .padding(vertical = 10.dp)
                .padding(start = 20.dp, end = 8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Takes all width left over after the 8dp gap and the 24dp arrow.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    color = textColor,
                    fontWeight = FontWeight.Medium
                )
                Spacer(Modifier.height(2.dp))
                Text(value, color = textColor, fontWeight = FontWeight.Normal)
            }
            Spacer(Modifier.width(8.dp))
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .rotate(180f),
                painter = painterResource(R.drawable.ic_nav_more),
                contentDescription = null, tint = Color.Unspecified
            )
        }
        // Only one notice shows: showDisableVpn takes precedence, and the subtitle is shown only
        // without it, as the row's own reason text.
        if (showDisableVpn) {
            DisableVpnView()
        } else if (subtitle != null) {
            DisableVpnView(subtitle)
        }
    }
}

/**
 * Row with a title, an optional description and an IosLikeSwitch. A tap on the row calls
 * onChangeState(!checked), and a tap on the switch reaches onChangeState through the switch's own
 * callback. The caller must feed the new value back as checkedState.
 */
@Composable
fun VpnMenuSwitchItem(
    modifier: Modifier = Modifier,
    title: String,
    onChangeState: (Boolean) -> Unit,
    checkedState: Boolean,
    subtitle: String,
    textColor: Color = colorResource(R.color.colorWhite),
    showDisableVpn: Boolean = false,
    disabled: Boolean = false,
    disabledWithStyle: Boolean = false,
    serverLocalConfiguration: State<NewConfigurationServersEntity?>? = null,
    onOpenServersClick: (() -> Unit)? = null, onFocusedPositionChanged: (Offset) -> Unit
) {
    val text = title
    val onClick = onChangeState
    val checked = checkedState
    val description = subtitle
    val item = serverLocalConfiguration
    val onItemClick = onOpenServersClick
    // Any one of the three flags disables both the row tap and the switch.
    val off = disabled || disabledWithStyle || showDisableVpn

    var position by remember { mutableStateOf(Offset.Zero) }
    val markerOffset = 48.dp
    val density = LocalDensity.current
    val isFocused = remember { mutableStateOf(false) }
    val focusBorder = if (isFocused.value) {
        Modifier.border(2.dp, colorResource(R.color.colorAccent), RoundedCornerShape(24.dp))
    } else {
        Modifier
    }
    // Resolved outside the semantics block for the same reason as in IosLikeSwitch;
    // mergeDescendants folds the inner switch into this row's semantics.
    val switchDescription = stringResource(if (checked) R.string.switch_on else R.string.switch_off)
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This row has no vertical padding. The bottom gap is 8dp in both cases: the text column's
        // bottom padding when a description is present, or the trailing spacer when it is empty.
        Spacer(Modifier.height(10.dp))
        // The alpha condition !showDisableVpn && !off reduces to !off, because off already
        // includes showDisableVpn.
        Row(
            modifier = focusBorder
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {
                    this.role = Role.Switch
                    this.stateDescription = switchDescription
                }
                .clip(RoundedCornerShape(16.dp))
                .onGloballyPositioned { coords ->
                    // Anchor near the bottom-end corner of the item
                    val globalPosition = coords.positionInRoot()
                    val size = coords.size
                    val offsetPx = with(density) { markerOffset.toPx() }
                    position = Offset(
                        x = globalPosition.x + size.width - offsetPx,
                        y = globalPosition.y + size.height - 10
                    )
                }
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) onFocusedPositionChanged(position)
                    isFocused.value = focusState.isFocused
                }
                .clickable(enabled = !off, onClick = { onClick(!checked) })
                .padding(start = 20.dp, end = 8.dp)
                .alpha(if (!showDisableVpn && !off) 1f else 0.5f),
            verticalAlignment = if (description.isEmpty()) Alignment.CenterVertically else Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(bottom = if (description.isEmpty()) 0.dp else 8.dp)
            ) {
                Text(
                    text = text,
                    color = textColor,
                    fontWeight = FontWeight.Medium
                )
                if (description.isNotEmpty()) {
                    Spacer(Modifier.height(2.dp))
                    Text(description, color = textColor, fontWeight = FontWeight.Normal)
                }
            }
            Spacer(Modifier.width(16.dp))
            // The switch's inner clickable handles taps on the switch itself, so those taps do not
            // also reach the row's clickable.
            IosLikeSwitch(
                checked = checked,
                onCheckedChange = { onClick(it) },
                enabled = !off
            )
            Spacer(Modifier.width(8.dp))
        }
        if (showDisableVpn) DisableVpnView()
        if (disabledWithStyle) AuthorizeView()
        // The icon fades in and out with checked, and it appears only when both the server state
        // and the click handler are supplied.
        AnimatedVisibility(visible = checked) {
            if (item != null && onItemClick != null) {
                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(onClick = onItemClick),
                    painter = painterResource(R.drawable.ic_nav_more),
                    contentDescription = null, tint = Color.Unspecified
                )
            }
        }
        // Keeps the bottom gap when there is no description.
        if (description.isEmpty()) {
            Spacer(Modifier.height(8.dp))
        }
    }
}

/**
 * The switch row in the form the proxy and site-split screens use (checked/description, with
 * [locked] greying it out like [disabled] does).
 */
@Composable
fun VpnMenuSwitchItem(
    modifier: Modifier = Modifier,
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    description: String,
    showArrow: Boolean = false,
    locked: Boolean = false,
    onPositioned: (Offset) -> Unit = {},
    onFocusedPositionChanged: (Offset) -> Unit = onPositioned,
) = VpnMenuSwitchItem(
    modifier = modifier,
    title = title,
    onChangeState = onCheckedChange,
    checkedState = checked,
    subtitle = description,
    disabled = locked,
    onFocusedPositionChanged = onFocusedPositionChanged
)

/**
 * The switch row in the form of the app picker, whose value lives in the caller's state.
 */
@Composable
fun VpnMenuSwitchItem(
    labelStateful: String,
    onValueChange: (Boolean) -> Unit,
    labelStateless: String,
    initialValue: Boolean,
    onClick: () -> Unit,
) = VpnMenuSwitchItem(
    title = labelStateful,
    onChangeState = {
        onValueChange(it)
        onClick()
    },
    checkedState = initialValue,
    subtitle = labelStateless,
    onFocusedPositionChanged = {}
)

/**
 * Notice under a row that is locked while the VPN runs, or [subtitle] when the row gives its own
 * reason.
 */
@Composable
fun DisableVpnView(subtitle: String? = null) {
    // The fallback string is looked up only when subtitle is null.
    NoticeText(subtitle ?: stringResource(R.string.split_locked))
}

/**
 * Notice under a row that needs an activated code.
 */
@Composable
fun AuthorizeView(
    text: String = stringResource(R.string.not_authorized_message),
    subtitle: String? = null,
) {
    // The subtitle goes on its own line: text "A" and subtitle "B" give "A\nB".
    NoticeText(if (subtitle == null) text else "$text\n$subtitle")
}

/**
 * Shared by both notices; its 20dp start and 8dp end padding match the rows, so the notice lines
 * up with their titles.
 */
@Composable
private fun NoticeText(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 8.dp, bottom = 10.dp),
        color = colorResource(R.color.colorSecondaryText),
        fontWeight = FontWeight.Normal
    )
}
