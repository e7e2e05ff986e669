/*
 * A Compose logs screen with a back header, a row of tabs for the app and each VPN protocol, a
 * pager that shows one log list at a time, and Copy, Share and Clear buttons. The selected tab and
 * the visible page both follow the currentState flow; tapping a tab only calls updateState, so the
 * view changes once that flow emits the new index. Every focusable element passes an offset near
 * its bottom-right corner up through onFocusedPositionChanged into one shared state, which
 * FocusCursor reads. When the IKEv2 tab is hidden, state indices and pager pages no longer match
 * and are converted in both directions.
 */
package com.braralix.vpn.gui.fragments.settings.compose.logs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.braralix.vpn.R
import com.braralix.vpn.gui.views.AppOutlinedButtonContent
import com.braralix.vpn.gui.views.FocusCursor
import kotlinx.coroutines.flow.StateFlow

/**
 * One pill-shaped tab. It records where its anchor point is after each layout, reports that point
 * when it gains focus, shows a border while focused and changes colours when selected.
 */
@Composable
 fun LogsItem(title: String, onClick: () -> Unit, selected: Boolean, onFocusedPositionChanged: (Offset) -> Unit) {
    // Starts at Offset.Zero, so focus that arrives before the first layout pass reports the root's
    // top-left corner.
    var position by remember { mutableStateOf(Offset.Zero) }
    var focused by remember { mutableStateOf(false) }
    val density = LocalDensity.current

    // The border comes before clip in the chain, so it is drawn on the element's full bounds
    // rather than inside the clipped content.
    val focusModifier = if (focused) {
        Modifier
            .border(
                2.dp,
                colorResource(id = R.color.borders_primary),
                RoundedCornerShape(24.dp)
            )
    } else Modifier

    Box(
        modifier = focusModifier
            .clip(RoundedCornerShape(24.dp))
            .onGloballyPositioned { coordinates ->
                // Получаем позицию и размер элемента
                val pos = coordinates.positionInRoot()
                // The anchor sits 48dp in from the right edge and 10 pixels above the bottom edge,
                // with 10f in raw pixels rather than dp. For example, at x=100 with a width of
                // 200px and a density of 2, widthPx is 96 and x becomes 100+200−96=204.
                val widthPx = with(density) { 48.dp.toPx() }
                position = Offset(pos.x + coordinates.size.width - widthPx, pos.y + coordinates.size.height - 10f)
            }
            .onFocusChanged {
                // The point is reported only on gaining focus, never on losing it, and it is the
                // one stored by the most recent layout pass.
                if (it.isFocused) {
                    onFocusedPositionChanged(position) // Передаём позицию наверх
                }
                focused = it.isFocused
            }
            .clickable { onClick() }
            .background(if (selected) colorResource(id = R.color.settings_button_bg_active) else colorResource(id = R.color.settings_button_bg), RoundedCornerShape(24.dp))
    ) {
        Text(
            title,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 11.dp),
            color = if (selected) colorResource(id = R.color.text_primary_on_color_secondary_solid) else colorResource(id = R.color.text_primary_on_color_secondary_translucent),
            fontWeight = if (selected) FontWeight.W500 else FontWeight.W400
        )
    }
}

/**
 * The tab indices are fixed state values from 0 to 4, not pager pages. When showIkev is false,
 * index 2 is never offered, and the WireGuard and Xray tabs still send 3 and 4.
 */
@Composable
 fun LogsRow(onSelect: (Int) -> Unit, selectedIndex: Int, showIkev: Boolean = true, onFocusedPositionChanged: (Offset) -> Unit) {
    // horizontalScroll comes before the padding and background, so the pill background and its
    // padding scroll along with the tabs.
    Row(
        modifier = Modifier
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(colorResource(id = R.color.block_on_surface))
            .padding(vertical = 4.dp)
    ) {
        Spacer(Modifier.width(4.dp))
        LogsItem(stringResource(R.string.app_logs), onClick = { onSelect(0) }, selected = selectedIndex == 0, onFocusedPositionChanged)
        Spacer(Modifier.width(4.dp))
        LogsItem(stringResource(R.string.openvpn), onClick = { onSelect(1) }, selected = selectedIndex == 1, onFocusedPositionChanged)
        // The spacer sits inside the condition so that hiding the tab leaves no double gap.
        if (showIkev) {
            Spacer(Modifier.width(4.dp))
            LogsItem(stringResource(R.string.swan), onClick = { onSelect(2) }, selected = selectedIndex == 2, onFocusedPositionChanged)
        }
        Spacer(Modifier.width(4.dp))
        LogsItem(stringResource(R.string.wireguard), onClick = { onSelect(3) }, selected = selectedIndex == 3, onFocusedPositionChanged)
        Spacer(Modifier.width(4.dp))
        LogsItem(stringResource(R.string.xray), onClick = { onSelect(4) }, selected = selectedIndex == 4, onFocusedPositionChanged)
        Spacer(Modifier.width(4.dp))
    }
}

/**
 * Hosts the header, tabs, pager and action buttons in a Column. FocusCursor is stacked over that
 * Column in the same Box, and every child writes its focus offset into the one position state.
 */
@Composable
fun LogsScreen(
    onBackPressed: () -> Unit,
    currentState: StateFlow<Int>,
    updateState: (page: Int) -> Unit,
    openVpnLogs: StateFlow<List<String>>,
    ikevLogs: StateFlow<List<String>>,
    wireGuardLogs: StateFlow<List<String>>,
    xRayLogs: StateFlow<List<String>>,
    appLogs: StateFlow<List<String>>,
    onShareLogs: () -> Unit,
    onCopyLogs: () -> Unit,
    onClearLogs: () -> Unit,
    showIkev: Boolean = true
) {
    // Without the optional tab the pages after it move one place to the left
    fun stateToPage(state: Int): Int = if (!showIkev && state > 2) state - 1 else state

    // Must agree with stateToPage. With showIkev false, states 0, 1, 3 and 4 map to pages 0, 1, 2
    // and 3.
    val pageCount = if (showIkev) 5 else 4
    val pagerState = rememberPagerState(
        pageCount = { pageCount }
    )

    // Read as State so that both the tab highlight and the pager effect recompose when the flow
    // emits.
    val localState = currentState.collectAsState()
    // Keyed on the state value, so each new value cancels any animation still running and scrolls
    // to the mapped page. For example, state 3 with the tab hidden scrolls to page 2.
    LaunchedEffect(key1 = localState.value) {
        pagerState.animateScrollToPage(stateToPage(localState.value))
    }

    Box {
        // Null until some child reports focus for the first time. The state object itself is
        // passed to FocusCursor, so it sees every later write.
        val position = remember { mutableStateOf<Offset?>(null) }
        Column(modifier = Modifier.fillMaxSize()) {
            LogsSettingsHeader(onBackPressed = onBackPressed, onFocusedPositionChanged = { offset ->
                position.value = offset
            })
            Spacer(Modifier.height(16.dp))
            LogsRow(onSelect = updateState, localState.value, showIkev = showIkev, onFocusedPositionChanged = { offset ->
                position.value = offset
            })
            Spacer(Modifier.height(16.dp))
            // Swiping is off, so the page changes only through the LaunchedEffect, and the tabs
            // and pager cannot drift apart.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth().weight(1f),
                verticalAlignment = Alignment.Top,
                userScrollEnabled = false
            ) { page ->
                val state = if (!showIkev && page >= 2) page + 1 else page
                // The reverse mapping turns page 2 into state 3 and page 3 into state 4 when the
                // tab is hidden, so ikevLogs is never read in that case. Any state above 3 falls
                // to the Xray logs.
                val logs = when (state) {
                    0 -> appLogs
                    1 -> openVpnLogs
                    2 -> ikevLogs
                    3 -> wireGuardLogs
                    else -> xRayLogs
                }
                // Each page collects its own flow, so a page that is not composed does not observe
                // its logs.
                LogsView(
                    logs = logs,
                    onFocusedPositionChanged = { offset ->
                        position.value = offset
                    }
                )
            }
            Spacer(Modifier.height(16.dp))
            // All three buttons take weight 1f and so share the row's width equally after the
            // fixed spacers.
            Row(modifier = Modifier.fillMaxWidth()) {
                Spacer(Modifier.width(4.dp))
                AppOutlinedButtonContent(
                    modifier = Modifier.weight(1f),
                    onClick = onCopyLogs,
                    content = { Text(stringResource(R.string.copy)) },
                    onFocusedPositionChanged = { offset ->
                        position.value = offset
                    }
                )
                Spacer(Modifier.width(8.dp))
                AppOutlinedButtonContent(
                    modifier = Modifier.weight(1f),
                    onClick = onShareLogs,
                    content = { Text(stringResource(R.string.share)) },
                    onFocusedPositionChanged = { offset ->
                        position.value = offset
                    }
                )
                Spacer(Modifier.width(8.dp))
                // Only the destructive action gets the error-coloured border.
                AppOutlinedButtonContent(
                    modifier = Modifier.weight(1f),
                    onClick = onClearLogs,
                    content = { Text(stringResource(R.string.clear)) },
                    borderColor = colorResource(id = R.color.error),
                    onFocusedPositionChanged = { offset ->
                        position.value = offset
                    }
                )
                Spacer(Modifier.width(4.dp))
            }
            Spacer(Modifier.height(16.dp))
        }
        // This spacer is a Box child stacked at the top-left, not part of the Column, so it adds
        // no gap below the buttons.
        Spacer(Modifier.height(8.dp))
        // Placed last in the Box so that it draws above the whole Column.
        FocusCursor(position)
    }
}

/**
 * A back control that uses the same anchor and focus reporting as LogsItem, with the screen title
 * centred independently of it.
 */
@Composable
private fun LogsSettingsHeader(
    onBackPressed: () -> Unit,
    onFocusedPositionChanged: (Offset) -> Unit,
) {
    var position by remember { mutableStateOf(Offset.Zero) }
    var focused by remember { mutableStateOf(false) }
    val density = LocalDensity.current

    val focusModifier = if (focused) {
        Modifier
            .border(
                2.dp,
                colorResource(id = R.color.borders_primary),
                RoundedCornerShape(24.dp)
            )
    } else Modifier

    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Row(
            modifier = focusModifier
                .onGloballyPositioned { coordinates ->
                    val pos = coordinates.positionInRoot()
                    // Same anchor as the tabs: 48dp in from the right edge and 10px up from the
                    // bottom.
                    val widthPx = with(density) { 48.dp.toPx() }
                    position = Offset(pos.x + coordinates.size.width - widthPx, pos.y + coordinates.size.height - 10f)
                }
                .onFocusChanged {
                    if (it.isFocused) {
                        onFocusedPositionChanged(position)
                    }
                    focused = it.isFocused
                }
                .semantics(mergeDescendants = true) { role = Role.Button }
                .clip(RoundedCornerShape(24.dp))
                .clickable { onBackPressed() }
                .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
        ) {
            // Color.Unspecified keeps the drawable's own colours instead of tinting it.
            Icon(painter = painterResource(R.drawable.ic_back_arrow), contentDescription = null, tint = Color.Unspecified)
            Spacer(Modifier.width(6.dp))
            Text(
                stringResource(id = R.string.back),
                modifier = Modifier.padding(vertical = 8.dp),
                color = colorResource(id = R.color.text_primary_on_color_primary_solid),
                fontSize = 14.sp,
                fontWeight = FontWeight.W600
            )
        }
        // Aligned to the centre of the full-width Box, so its position does not depend on how wide
        // the back control is.
        Text(
            stringResource(R.string.logs),
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(id = R.color.text_primary_on_color_secondary_translucent),
            fontSize = 16.sp,
            fontWeight = FontWeight.W600,
        )
    }
}

/**
 * Shows one log flow as a lazy list. Each line is an outlined button with a no-op click, so lines
 * can take focus and move the cursor while the list is browsed.
 */
@Composable
fun LogsView(
    logs: StateFlow<List<String>>,
    onFocusedPositionChanged: (Offset) -> Unit
) {
    val collectedLogs = logs.collectAsState()
    // Reading the value here ties the item count and the line lookups to the same snapshot, so an
    // index cannot run past the list.
    val lines = collectedLogs.value
    LazyColumn(
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        // Items are built by count, and each row reads its line from the same collected list.
        items(lines.size) { index ->
            AppOutlinedButtonContent(
                modifier = Modifier.fillMaxWidth(),
                onClick = {},
                content = { Text(lines[index]) },
                onFocusedPositionChanged = { offset ->
                    onFocusedPositionChanged(offset)
                }
            )
            // Added after every item, including the last one, so the list ends with 8dp of space.
            Spacer(Modifier.height(8.dp))
        }
    }
}
