/*
 * Draws a clickable settings label in a rounded box that shows a border while focused and, on
 * gaining focus, reports an anchor point in root coordinates to the caller. The layout callback
 * recomputes that anchor on every placement and stores it in remembered state. The focus callback
 * reads the stored value, so the reported position is whatever the most recent layout produced.
 * Focus changes also flip the border flag, which triggers recomposition.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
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
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.R

@Composable
fun SettingsButton(onClick: () -> Unit, onFocusedPositionChanged: (position: Offset) -> Unit) {
    // Drives only the focus border; it is set from the focus callback below.
    var focusedButton by remember { mutableStateOf(false) }
    // Stays Unspecified until the first layout pass, so focus gained before layout would report
    // Offset.Unspecified.
    var focusedPosition by remember { mutableStateOf(Offset.Unspecified) }
    val density = LocalDensity.current

    // The border sits first in the chain, so it is drawn outside the clip, with 24dp corners
    // around a 16dp-clipped background.
    val focusModifier = if (focusedButton)
        Modifier.border(
            width = 2.dp,
            color = colorResource(R.color.settings_focus_border),
            shape = RoundedCornerShape(size = 24.dp)
        )
    else
        Modifier
    Box(
        modifier = focusModifier
            .semantics(mergeDescendants = true) {
                // Merging descendants makes accessibility services announce the box and its text
                // as one button.
                role = Role.Button
            }
            .clip(RoundedCornerShape(16.dp))
            .background(colorResource(R.color.settings_background))
            .onGloballyPositioned { cord ->
                // Anchor point near the bottom-right corner of the button, in root coordinates
                focusedPosition = cord.positionInRoot().let {
                    // Example: root position (100, 200), size 300x80 px, density 2 gives 48dp =
                    // 96px, so the anchor is (100+300-96, 200+80-10) = (304, 270); the 10 is raw
                    // pixels, not dp.
                    Offset(
                        it.x + cord.size.width - with(density) { 48.dp.toPx() },
                        it.y + cord.size.height - 10f
                    )
                }
            }
            .onFocusChanged {
                // The position is reported only when focus is gained; losing focus notifies
                // nobody.
                if (it.isFocused)
                    onFocusedPositionChanged(focusedPosition)

                focusedButton = it.isFocused
            }
            .clickable(
                onClick = { onClick() }
            ),

        contentAlignment = Alignment.Center
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 7.dp),
            text = stringResource(R.string.settings),
            color = colorResource(R.color.settings_text),
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,

            )
    }
}
