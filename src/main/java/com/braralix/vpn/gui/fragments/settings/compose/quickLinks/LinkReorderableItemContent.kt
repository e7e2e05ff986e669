/*
 * Renders one row of a drag-and-drop reorderable quick-link list inside the library's
 * ReorderableItemScope, which supplies isDragging. Two MutableState holders shared with the caller
 * mark the hovered and dragged items. The row whose item equals the hover value shows a black top
 * divider. The row whose item equals the dragged value is drawn as selected. Both are reset to
 * null when dragging stops.
 */
package com.braralix.vpn.gui.fragments.settings.compose.quickLinks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.braralix.vpn.R
import com.braralix.vpn.data.db.entities.QuickLink
import com.mohamedrejeb.compose.dnd.reorder.ReorderableItemScope

internal class LinkReorderableItemContent(
    private val hoverItemDelegate: MutableState<QuickLink?>,
    private val draggedItemDelegate: MutableState<QuickLink?>,
    private val item: QuickLink,
    private val onDelete: (QuickLink) -> Unit,
    private val onFocusedPositionChanged: (Rect) -> Unit,
    private val links: List<QuickLink>
) {

    @Composable
    operator fun invoke(scope: ReorderableItemScope) = with(scope) {
        // Once dragging stops, clear the hover and dragged markers
        LaunchedEffect(isDragging) {
            // The effect restarts on every change of isDragging, but only the change to false
            // clears the markers, so each new drag starts with neither set.
            if (!isDragging) {
                hoverItemDelegate.value = null
                draggedItemDelegate.value = null
            }
        }
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // The hover line keeps its place at alpha 0 rather than being removed, so showing it
            // never changes the row's height.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(if (hoverItemDelegate.value == item) 1f else 0f),
                color = Color.Black,
                thickness = 1.dp
            )
            QuickLinkView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .padding(start = 16.dp),
                flagIsSelected = draggedItemDelegate.value == item,
                onFocusedPositionChanged = onFocusedPositionChanged,
                item = item, onDelete = onDelete
            )
            // For three links, indexes 0 and 1 get the faint separator and index 2 does not; an
            // item missing from links gives -1 and still gets one.
            if (links.indexOf(item) < links.size - 1) {
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.white).copy(alpha = 0.05f),
                    thickness = 1.dp
                )
            }
        }
    }
}
