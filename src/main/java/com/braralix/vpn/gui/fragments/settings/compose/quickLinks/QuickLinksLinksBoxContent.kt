/*
 * Shows quick links in a rounded, tinted column whose rows can be reordered by long-press drag.
 * Entering another row stores the dragged link and the hovered link in the shared states. Dropping
 * clears both and passes the hovered link's index and the dragged link to onMove, which applies
 * the reorder. The row being dragged is hidden while its floating copy moves.
 */
package com.braralix.vpn.gui.fragments.settings.compose.quickLinks

import androidx.compose.animation.core.snap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.braralix.vpn.R
import com.braralix.vpn.data.db.entities.QuickLink
import com.mohamedrejeb.compose.dnd.reorder.ReorderState
import com.mohamedrejeb.compose.dnd.reorder.ReorderableItem

@Composable
fun QuickLinksLinksBoxContent(
    modifier: Modifier = Modifier,
    links: List<QuickLink>,
    reorderState: ReorderState<QuickLink>,
    onMove: (Int, QuickLink) -> Unit,
    draggedItem: MutableState<QuickLink?>,
    hoverItem: MutableState<QuickLink?>,
    onDelete: (QuickLink) -> Unit,
    onFocusedPositionChanged: (Rect) -> Unit = {},
) {
	
	
	Column(
		modifier = modifier
			.clip(RoundedCornerShape(24.dp))
			.background(colorResource(id = R.color.onboarding_item_background)),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		// Rows are keyed by packageNameOrLink, so that value must differ between links for
		// reordering to track them.
		links.forEach { link ->
			val itemKey = link.packageNameOrLink
			
			// If the hovered link is no longer in the list, onDrop skips onMove but still clears
			// both states; dropping on the third link calls onMove(2, dragged).
			ReorderableItem(
				state = reorderState,
				key = itemKey,
				data = link,
				dragAfterLongPress = true,
				onDrop = { state ->
					val index = links.indexOf(link)
					draggedItem.value = null
					hoverItem.value = null
					if (index != -1) onMove(index, state.data)
				},
				onDragEnter = { state ->
					draggedItem.value = state.data
					hoverItem.value = link
				},
				// Dropped items jump into place without animation
				dropAnimationSpec = snap(),
				sizeDropAnimationSpec = snap(),
				draggableContent = {
					QuickLinkItem(
						link = link,
						modifier = Modifier,
						onDelete = onDelete,
						onFocused = onFocusedPositionChanged
					)
				},
			) {
				// Alpha zero keeps the row's space in the column; once a drop nulls both states,
				// the row shows again.
				val isDragged = draggedItem.value == link && hoverItem.value != null
				QuickLinkItem(
					link = link,
					modifier = Modifier.alpha(if (isDragged) 0f else 1f),
					onDelete = onDelete,
					onFocused = onFocusedPositionChanged
				)
			}
		}
	}
}
