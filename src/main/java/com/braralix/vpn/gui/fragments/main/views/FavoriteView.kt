/*
 * Top-row buttons of the main screen. FavoriteView fixes the favourite title, icon and click
 * action and passes everything else to TopRowButton. TopRowButton keeps two pieces of local state:
 * whether it is focused, which toggles a border, and an anchor point recomputed on every layout
 * pass. When it gains focus it passes that anchor to the caller's callback.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R

/**
 * Top-row button of the main screen that opens the favourite servers list. Reports its anchor
 * point to the caller each time it gains focus, like SettingsButton.
 */
@Composable
fun FavoriteView(
    modifier: Modifier = Modifier,
    openFavourite: () -> Unit,
    onFocusedPositionChanged: (Offset) -> Unit,
) {
    // The favourite button never shows the pending-update dot.
    TopRowButton(
        modifier = modifier,
        text = stringResource(R.string.text_favourite_title),
        icon = R.drawable.icon_favorite,
        showDot = false,
        onClick = openFavourite,
        onFocusedPositionChanged = onFocusedPositionChanged,
    )
}

/**
 * Rounded top-row button shared by FavoriteView and SettingsView. The dot marks a pending update.
 */
@Composable
internal fun TopRowButton(
    modifier: Modifier,
    text: String,
    icon: Int,
    showDot: Boolean,
    onClick: () -> Unit,
    onFocusedPositionChanged: (Offset) -> Unit,
) {
    // Drives only the focus border; focus itself comes from onFocusChanged.
    var focused by remember { mutableStateOf(false) }
    // Unspecified until the first layout pass, so a focus change before layout reports
    // Offset.Unspecified.
    var focusedPosition by remember { mutableStateOf(Offset.Unspecified) }
    val density = LocalDensity.current
    val focusModifier = if (focused) {
        Modifier.border(2.dp, colorResource(R.color.settings_focus_border), RoundedCornerShape(24.dp))
    } else {
        Modifier
    }
    // The border comes before the clip in the chain, so the clip does not cut it. Padding comes
    // last, so the border, background and click area cover the padded size. Merged semantics with
    // the Button role let the icon and text read as one button.
    Row(
        modifier = modifier
            .then(focusModifier)
            .semantics(mergeDescendants = true) { role = Role.Button }
            .clip(RoundedCornerShape(16.dp))
            .background(colorResource(R.color.settings_background))
            .onGloballyPositioned { cord ->
                // Same anchor as SettingsButton: 48dp in from the right edge, 10px above the bottom.
                focusedPosition = cord.positionInRoot().let {
                    // Example: a row at root (100, 40) sized 300 by 56 px at density 2 gives 48dp
                    // = 96 px, so the anchor is (100 + 300 - 96, 40 + 56 - 10) = (304, 86).
                    Offset(
                        it.x + cord.size.width - with(density) { 48.dp.toPx() },
                        it.y + cord.size.height - 10f
                    )
                }
            }
            .onFocusChanged {
                // Only gaining focus is reported; the position is the one from the latest layout
                // pass.
                if (it.isFocused) onFocusedPositionChanged(focusedPosition)
                focused = it.isFocused
            }
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The null description leaves the text as the button's only label.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = Color.Unspecified,
            modifier = Modifier.size(20.dp),
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = text,
            color = colorResource(R.color.settings_text),
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
        )
        // An 8dp square clipped with a 4dp corner radius, which draws as a circle.
        if (showDot) {
            Spacer(Modifier.width(6.dp))
            Spacer(
                Modifier
                    .size(8.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(colorResource(R.color.error))
            )
        }
    }
}
