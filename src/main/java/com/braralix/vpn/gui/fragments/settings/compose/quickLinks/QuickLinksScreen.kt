/*
 * Compose UI for a quick-links settings screen: a header with a back action, a card holding an
 * on/off switch, a reorderable list of QuickLink rows with delete buttons, and an add-link button.
 * QuickLinksScreen collects the links and switch StateFlows and passes their current values down.
 * Every focusable control computes its on-screen cursor point and reports it through an Offset
 * callback. All those callbacks write to one shared state, which FocusCursor draws as an overlay.
 * Reordering flows from LinksBox's drop handler through onMove to QuickLinksViewModel.updateLinks,
 * while delete, toggle, back and add go to the caller's lambdas.
 */
package com.braralix.vpn.gui.fragments.settings.compose.quickLinks

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.braralix.vpn.R
import com.braralix.vpn.data.db.entities.QuickLink
import com.braralix.vpn.gui.fragments.settings.compose.addlinks.AsyncBitmapImage
import com.braralix.vpn.gui.fragments.settings.compose.components.IosLikeSwitch
import com.braralix.vpn.gui.views.AppOutlinedButton
import com.braralix.vpn.gui.views.FocusCursor
import com.braralix.vpn.gui.views.VerticalScrollBar
import com.braralix.vpn.viewmodel.settings.quick.QuickLinksViewModel
import com.mohamedrejeb.compose.dnd.reorder.ReorderContainer
import com.mohamedrejeb.compose.dnd.reorder.ReorderableItem
import com.mohamedrejeb.compose.dnd.reorder.rememberReorderState

import kotlinx.coroutines.flow.StateFlow


/**
 * Renders links as a vertical drag-and-drop list. On drop it calls onMove with the index of the
 * row last entered and the item being dragged. For example, with links [A, B, C], dragging A onto
 * C gives onMove(2, A). The list only changes when the caller supplies a new links list.
 */
@Composable
fun LinksBox(
    modifier: Modifier = Modifier,
    links: List<QuickLink>,
    onDelete: (QuickLink) -> Unit,
    onMove: (Int, QuickLink) -> Unit,
    onFocusedPositionChanged: (Offset) -> Unit
){
    // Shared by the container and every item so the library can track which item is in flight.
    val reorderState = rememberReorderState<QuickLink>()
    // The item carried by the current drag. It is set on drag enter and cleared on drop.
    var draggedItem: QuickLink? by remember { mutableStateOf(null) }
    // The row the drag last entered, whose position becomes the destination index.
    var targetItem: QuickLink? by remember { mutableStateOf(null) }

    ReorderContainer(
        state = reorderState
    )
    {
        Column(modifier = modifier) {
            // Each item is keyed by the QuickLink value itself, so key identity follows QuickLink
            // equality.
            links.forEach { link ->
                ReorderableItem(
                    state = reorderState,
                    key = link,
                    data = link,
                    onDrop = {
                        val dragged = draggedItem
                        val target = targetItem
                        if (dragged != null && target != null) {
                            // indexOf looks the target up in the list captured at this
                            // composition. If the target is absent it returns -1, and that value
                            // is passed to onMove unchanged. Both fields are reset afterwards
                            // either way, so a drop with no prior drag enter does nothing.
                            onMove(links.indexOf(target), dragged)
                        }
                        draggedItem = null
                        targetItem = null
                    },
                    onDragEnter = { state ->
                        draggedItem = state.data
                        targetItem = link
                    }
                ) {
                    // isDragging comes from the ReorderableItem scope, so the row being dragged is
                    // drawn at half opacity.
                    QuickLinkView(
                        quickLink = link,
                        onDelete = onDelete,
                        selected = isDragging,
                        onFocusedPositionChanged = onFocusedPositionChanged
                    )
                }
            }
        }
    }
}

/**
 * A full-width row with a title, a description and a switch. Clicking anywhere on the row or on
 * the switch reports the requested new checked value. The row does not store checked itself; it
 * shows whatever the caller passes back.
 */
@Composable
fun QuickLinkSwitch(
    title: String,
    onClick: (checked: Boolean) -> Unit,
    checked: Boolean,
    description: String,
    color: Color = colorResource(id = R.color.text_primary),
    onFocusedPositionChanged: (Offset) -> Unit
) {
    // The last measured cursor point for this row. It is read when focus arrives, so it must be up
    // to date before the row can be focused.
    var focusedPosition by remember { mutableStateOf(Offset.Zero) }
    val cursorSize = 48.dp
    val density = LocalDensity.current
    var hasFocus by remember { mutableStateOf(false) }
    // The border is only present while focused. It sits before clip in the chain, so it is drawn
    // in the row's full bounds and not cut by the rounded clip.
    val borderModifier = if (hasFocus) {
        Modifier.border(
            width = 2.dp,
            color = colorResource(id = R.color.focus_border),
            shape = RoundedCornerShape(24.dp)
        )
    } else Modifier

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = borderModifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    // Cursor is placed near the bottom-right corner of the row
                    val position = coordinates.positionInRoot()
                    val size = coordinates.size
                    // The cursor's left edge is placed one cursor width (48.dp converted to px) in
                    // from the row's right edge. For example, at density 2 a row at x=0 and 1000px
                    // wide gives offsetX = 1000 - 96 = 904.
                    val offsetX = position.x + size.width - with(density) { cursorSize.toPx() }
                    // The 10 here is in raw pixels, not dp. So a row at y=100 and 120px high gives
                    // offsetY = 210 on any density.
                    val offsetY = position.y + size.height - 10
                    focusedPosition = Offset(offsetX, offsetY)
                }
                .onFocusChanged {
                    // The position is only sent when focus is gained. If the row later moves while
                    // focused, the cursor is not updated here, unlike in QuickLinkView.
                    if (it.isFocused) {
                        onFocusedPositionChanged(focusedPosition)
                    }
                    hasFocus = it.isFocused
                }
                .clip(RoundedCornerShape(24.dp))
                .clickable {
                    // The row click flips the displayed value. The switch below instead forwards
                    // the value it computed itself.
                    onClick(!checked)
                }
                .padding(vertical = 10.dp)
                .padding(start = 20.dp, end = 20.dp),
            verticalAlignment = Alignment.Top
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    color = color,
                    fontWeight = FontWeight.Normal
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = description,
                    color = colorResource(id = R.color.text_secondary),
                    fontWeight = FontWeight.Light
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            IosLikeSwitch(
                checked = checked,
                onCheckedChange = {
                    onClick(it)
                }
            )
        }
    }

}

/**
 * Reading localLinksState.value here makes this card recompose whenever the collected switch state
 * changes.
 */
@Composable
fun QuickLinkSwitchBox(localLinksState: State<Boolean>, onUpdate: (Boolean) -> Unit, onFocusedPositionChanged: (Offset) -> Unit) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(24.dp))
            .background(colorResource(id = R.color.card_background))
    ) {
        QuickLinkSwitch(
            title = stringResource(id = R.string.quick_link_settings),
            onClick = onUpdate,
            checked = localLinksState.value,
            description = stringResource(id = R.string.quick_link_settings_desc),
            onFocusedPositionChanged = onFocusedPositionChanged
        )
    }
}

/**
 * One link row: an icon, the display name, a focusable delete button and a trailing menu icon.
 * selected only affects opacity.
 */
@Composable
fun QuickLinkView(
    quickLink: QuickLink,
    onDelete: (QuickLink) -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    onFocusedPositionChanged: (Offset) -> Unit
) {
    var focusedPosition by remember { mutableStateOf(Offset.Zero) }
    val cursorSize = 48.dp
    val density = LocalDensity.current
    var hasFocus by remember { mutableStateOf(false) }
    val borderModifier = if (hasFocus) {
        Modifier.border(
            width = 2.dp,
            color = colorResource(id = R.color.focus_border),
            shape = RoundedCornerShape(24.dp)
        )
    } else Modifier
    Row(
        modifier = modifier
            .alpha(if (selected) 0.5f else 1f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Entries flagged as links get the generic link drawable. Other entries show their own
        // icon through AsyncBitmapImage.
        if (quickLink.isLink){
             Icon(
                painter = painterResource(id = R.drawable.ic_link),
                contentDescription = null,
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .size(48.dp),
                tint = colorResource(id = R.color.text_primary)
            )
        }else {
            AsyncBitmapImage(
                quickLink.icon,
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .size(48.dp)
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = quickLink.displayName,
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.text_primary),
            fontWeight = FontWeight.Normal
        )
        // Only the delete icon takes focus and clicks in this row. Its cursor point uses the same
        // formula as the other controls, measured on the icon rather than the row.
        Icon(
            painter = painterResource(id = R.drawable.ic_delete_forever_24),
            contentDescription = stringResource(id = R.string.delete),
            modifier = borderModifier
                .semantics {
                    role = Role.Button
                }
                .onGloballyPositioned { coordinates ->
                    val position = coordinates.positionInRoot()
                    val size = coordinates.size
                    val offsetX = position.x + size.width - with(density) { cursorSize.toPx() }
                    val offsetY = position.y + size.height - 10
                    focusedPosition = Offset(offsetX, offsetY)
                    // Unlike the header and switch, the new position is reported again while
                    // focused. This lets the cursor follow the button when the list scrolls or
                    // reorders under it.
                    if (hasFocus) {
                        onFocusedPositionChanged(focusedPosition)
                    }
                }
                .onFocusChanged {
                    if (it.isFocused) {
                        onFocusedPositionChanged(focusedPosition)
                    }
                    hasFocus = it.isFocused
                }
                .clip(RoundedCornerShape(24.dp))
                .clickable {
                    onDelete(quickLink)
                },
            tint = Color.Unspecified
        )
        // A plain trailing icon with no click, focus or semantics handlers.
        Icon(
            painter = painterResource(id = R.drawable.ic_menu_24),
            contentDescription = null,
            modifier = Modifier,
            tint = Color.Unspecified
        )
    }
}

/**
 * A back control (icon plus "settings" label) that is one merged, button-role click target. The
 * screen title is overlaid centred in the same Box.
 */
@Composable
private fun QuickLinksHeader(
    onBack: () -> Unit,
    onFocusedPositionChanged: (Offset) -> Unit
) {
    var focusedPosition by remember { mutableStateOf(Offset.Zero) }
    val cursorSize = 48.dp
    val density = LocalDensity.current
    var hasFocus by remember { mutableStateOf(false) }
    val borderModifier = if (hasFocus) {
        Modifier.border(
            width = 2.dp,
            color = colorResource(id = R.color.focus_border),
            shape = RoundedCornerShape(24.dp)
        )
    } else Modifier
    Box(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = borderModifier
                .onGloballyPositioned { coordinates ->
                    val position = coordinates.positionInRoot()
                    val size = coordinates.size
                    val offsetX = position.x + size.width - with(density) { cursorSize.toPx() }
                    val offsetY = position.y + size.height - 10
                    focusedPosition = Offset(offsetX, offsetY)
                }
                .onFocusChanged {
                    if (it.isFocused) {
                        onFocusedPositionChanged(focusedPosition)
                    }
                    hasFocus = it.isFocused
                }
                .semantics(mergeDescendants = true) {
                    role = Role.Button
                }
                .clip(RoundedCornerShape(24.dp))
                .clickable {
                    onBack.invoke()
                }
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back_24),
                contentDescription = null,
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = stringResource(id = R.string.settings),
                modifier = Modifier
                    .padding(vertical = 8.dp),
                fontSize = 14.sp,
                color = colorResource(id = R.color.text_secondary),
                fontWeight = FontWeight.Medium
            )
        }
        // Aligned to the Box centre independently of the back row, so the title stays centred
        // whatever width the back label takes.
        Text(
            text = stringResource(id = R.string.quick_links),
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(id = R.color.text_primary),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }

}

/**
 * Collects both flows, so the screen recomposes on every emission. It lays out the header, the
 * scrollable settings content and the focus cursor overlay. Every child's focus callback writes
 * into the same focusedPosition state.
 */
@Composable
fun QuickLinksScreen(onBack: () -> Unit, onAddLinks: () -> Unit, links: StateFlow<List<QuickLink>>, onDelete: (QuickLink) -> Unit, quickLinkState: StateFlow<Boolean>, onUpdate: (Boolean) -> Unit, viewModel: QuickLinksViewModel) {
    val localLinksState = links.collectAsState()
    // This shadows the StateFlow parameter of the same name. From here on quickLinkState is the
    // collected State<Boolean>.
    val quickLinkState = quickLinkState.collectAsState()
    val scrollState = rememberScrollState()
    Box(modifier = Modifier) {
        // Starts as null, so FocusCursor has no position until some control first reports focus.
        // It is remembered inside the outer Box and survives recomposition.
        val focusedPosition = remember { mutableStateOf<Offset?>(null) }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {

            QuickLinksHeader(onBack = onBack){
                focusedPosition.value = it
            }
            Spacer(modifier = Modifier.height(16.dp))
            Box(modifier = Modifier) {
                Column(modifier = Modifier.verticalScroll(scrollState)) {
                    QuickLinkSwitchBox(
                        localLinksState = quickLinkState,
                        onUpdate = onUpdate
                    ){
                        focusedPosition.value = it
                    }
                    Spacer(modifier = Modifier.height(40.dp))
                    // An empty list shows the no_links message in place of the section heading.
                    if (localLinksState.value.isEmpty()) {
                        Text(
                            text = stringResource(id = R.string.no_links),
                            fontSize = 20.sp,
                            color = colorResource(id = R.color.text_primary),
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        )
                    } else {
                        Text(
                            text = stringResource(id = R.string.links),
                            fontSize = 20.sp,
                            color = colorResource(id = R.color.text_primary),
                            fontWeight = FontWeight.Medium
                        )
                    }

                    Spacer(modifier = Modifier.height(16.dp))
                    // LinksBox is not composed at all for an empty list, so there are no reorder
                    // items in that case.
                    if (localLinksState.value.isNotEmpty()) {
                        // Reorders go to the view model with the destination index and the dragged
                        // link. Deletes stay with the caller's onDelete lambda.
                        LinksBox(links = localLinksState.value, onDelete = onDelete, onMove = { id, link ->
                            viewModel.updateLinks(id, link)
                        }){
                            focusedPosition.value = it
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    AppOutlinedButton(
                        onClick = onAddLinks,
                        text = stringResource(id = R.string.add_link),
                        onFocusedPositionChanged = {
                            focusedPosition.value = it
                        }
                    )
                }
                // Shares scrollState with the Column above, so the bar reflects that column's
                // scroll offset.
                VerticalScrollBar(scrollState)
            }
        }
        // Placed after the Column in the Box, so the cursor draws on top of all content. It
        // receives the State itself and can observe position changes.
        FocusCursor(overlayPosition = focusedPosition)
    }
}
