/*
 * Wraps one quick link in a centered box and draws it as a rounded, lightly shadowed, gray-backed
 * card. The caller supplies the outer modifier and the delete and focus-position callbacks, which
 * pass unchanged to QuickLinkView; the card is drawn by calling the instance like a function.
 */
package com.braralix.vpn.gui.fragments.settings.compose.quickLinks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.braralix.vpn.R
import com.braralix.vpn.data.db.entities.QuickLink

internal class LinkBoxItem(
    private val modifier: Modifier,
    private val item: QuickLink,
    private val onDelete: (QuickLink) -> Unit,
    private val onFocusedPositionChanged: (Rect) -> Unit
) {

    @Composable
    operator fun invoke() {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            // Clip comes first so the shadow and gray fill follow the 24 dp corners; scale(0.9f)
            // is last in the chain, so it shrinks what QuickLinkView draws inside the background,
            // not the background itself.
            QuickLinkView(
                modifier = Modifier
                    .clip(RoundedCornerShape(24.dp))
                    .shadow(elevation = 1.dp, clip = true)
                    .background(
                        color = colorResource(id = R.color.bright_gray),
                        shape = RoundedCornerShape(24.dp)
                    )
                    .scale(0.9f),
                onFocusedPositionChanged = onFocusedPositionChanged,
                item = item,
                onDelete = onDelete
            )
        }
    }
}
