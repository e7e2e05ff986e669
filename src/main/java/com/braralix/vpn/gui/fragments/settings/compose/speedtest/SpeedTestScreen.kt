/*
 * Renders a speed-test screen in Compose with a header that goes back, a sort control, a
 * scrollable list of server cards, and buttons to start, stop or continue a full test and to clear
 * results. Every input arrives as a StateFlow collected into Compose state, so each emission
 * recomposes the affected parts, and every user action goes back out through a callback. Each
 * focusable element works out its own anchor point during layout and, on gaining focus, writes it
 * into one shared cursorPosition that FocusCursor receives at screen level. The layout callback
 * must have run before focus arrives, or the anchor is still Offset.Unspecified.
 */
package com.braralix.vpn.gui.fragments.settings.compose.speedtest

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.rive.runtime.kotlin.core.Fit
import com.braralix.vpn.R
import com.braralix.vpn.gui.fragments.settings.compose.components.AuthorizeView
import com.braralix.vpn.gui.views.AppOutlinedButton
import com.braralix.vpn.gui.views.ComposableRiveAnimationView
import com.braralix.vpn.gui.views.FocusCursor
import com.braralix.vpn.gui.views.VerticalScrollbarForLazyColumn
import com.braralix.vpn.gui.views.rememberCountryFlag
import com.braralix.vpn.models.SpeedTestServerItem
import kotlin.reflect.KFunction0
import kotlinx.coroutines.flow.StateFlow

/**
 * Collects the five flows and wires the callbacks. The only state it owns is cursorPosition, which
 * every focusable child overwrites, so the element focused most recently decides where the cursor
 * is. onSort is a KFunction0, so it can be passed where SortDialog expects a () -> Unit.
 */
@Composable
fun SpeedTestScreen(
    onBackPressed: () -> Unit,
    servers: StateFlow<List<SpeedTestServerItem>>,
    onTestServer: (SpeedTestServerItem) -> Unit,
    onClear: () -> Unit,
    onFull: () -> Unit,
    fullTestState: StateFlow<Boolean>,
    onStop: () -> Unit,
    onSort: KFunction0<Unit>,
    currentSortState: StateFlow<Int>,
    isContinue: StateFlow<Boolean>,
    isRiveAvailable: Boolean,
    isAuthorized: StateFlow<Boolean>
) {
    val serversState = servers.collectAsState()
    val fullState = fullTestState.collectAsState()
    val currentSort = currentSortState.collectAsState()
    val continueState = isContinue.collectAsState()
    val authorizedState = isAuthorized.collectAsState()

    // The label follows a fixed priority: a running full test shows stop, then a resumable run
    // shows continue, and otherwise it shows full. For example, fullState false with continueState
    // true picks speed_test_continue.
    val fullButtonText = if (fullState.value) {
        stringResource(R.string.speed_test_stop)
    } else {
        if (continueState.value) {
            stringResource(R.string.speed_test_continue)
        } else {
            stringResource(R.string.speed_test_full)
        }
    }

    // Sends system back to the same callback as the header row, so both ways of leaving behave the
    // same.
    BackHandler { onBackPressed() }

    // The Box stacks the Column and FocusCursor, and FocusCursor is composed last so it draws over
    // the content.
    Box {
        // Starts as null, so no position exists until some element reports one on focus. It is
        // remembered here so it survives recomposition of the children that write it.
        val cursorPosition: MutableState<Offset?> = remember { mutableStateOf(null) }

        Column (modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)){
            SpeedTestHeader(onBackPressed) {
                cursorPosition.value = it
            }

            Spacer(modifier = Modifier.height(40.dp))

            SortDialog(onSort, currentSort.value) { cursorPosition.value = it }

            Spacer(modifier = Modifier.height(20.dp))

            // weight(1f) gives the list whatever height is left after the header, the sort row and
            // the buttons, which keeps the buttons pinned at the bottom.
            Box(modifier = Modifier.weight(1f)) {
                val listState = rememberLazyListState()
                LazyColumn(modifier = Modifier.fillMaxWidth(), state = listState) {
                    // No key is given, so items are identified by index. State remembered inside
                    // SpeedTestItem, such as focus and anchor, stays with the position rather than
                    // the server when the list is re-sorted.
                    items(serversState.value) { server ->
                        SpeedTestItem(
                            item = server,
                            onClick = onTestServer,
                            isRiveAvailable = isRiveAvailable,
                            onFocusedPositionChanged = { cursorPosition.value = it }
                        )
                    }
                }
                // The scrollbar shares listState with the LazyColumn, so it follows the list's
                // scroll.
                VerticalScrollbarForLazyColumn(listState)
            }
            Spacer(modifier = Modifier.height(16.dp))
            if (!authorizedState.value) {
                AuthorizeView(text = stringResource(R.string.unauthorized))
            }
            Row(modifier = Modifier.fillMaxWidth()) {
                // The lambda reads fullState at click time, so one button toggles between stopping
                // and starting, in step with its label.
                AppOutlinedButton(
                    modifier = Modifier.weight(1f),
                    onClick = {
                        if (fullState.value) {
                            onStop()
                        } else {
                            onFull()
                        }
                    },
                    enabled = authorizedState.value,
                    text = fullButtonText,
                    onFocusedPositionChanged = {
                        cursorPosition.value = it
                    }
                )
                Spacer(modifier = Modifier.width(8.dp))
                AppOutlinedButton(
                    modifier = Modifier.weight(1f),
                    onClick = onClear,
                    text = stringResource(R.string.speed_test_clear),
                    onFocusedPositionChanged = {
                        cursorPosition.value = it
                    }
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
        }

        FocusCursor(cursorPosition)
    }
}

/**
 * Shows the sort icon and the current sort label as a single clickable row. A click only calls
 * onSort, and the new mode comes back through currentSort on the next recomposition.
 */
@Composable
private fun SortDialog(
    onSort: () -> Unit,
    currentSort: Int,
    onFocusedPositionChanged: (Offset) -> Unit
) {
    // Holds Offset.Unspecified until the first layout pass, and that is the value reported if
    // focus arrives earlier.
    val pos: MutableState<Offset> = remember { mutableStateOf(Offset.Unspecified) }
    val density = LocalDensity.current
    val cursorInset: Dp = 48.dp
    val hasFocusState: MutableState<Boolean> = remember { mutableStateOf(false) }
    val hasFocus = hasFocusState.value
    // The green border exists only while focused, because a change to hasFocusState recomposes and
    // rebuilds this modifier.
    val borderModifier = if (hasFocus) {
        Modifier.border(
            width = 2.dp,
            color = colorResource(R.color.color_highlight_green),
            shape = RoundedCornerShape(24.dp)
        )
    } else {
        Modifier
    }

    Row(
        modifier = borderModifier
            .onGloballyPositioned {
                // Worked example: a row at (100, 200) in root with size 300x60 px and a 48dp inset
                // at density 2 (96 px) puts the cursor at (304, 164).
                val positionInRoot: Offset = it.positionInRoot()
                val size = it.size
                val offsetPx = with(density) { cursorInset.toPx() }
                // Place the focus cursor inside the bottom-right corner of the element
                pos.value = Offset(
                    positionInRoot.x + size.width - offsetPx,
                    positionInRoot.y + size.height - offsetPx
                )
            }
            .onFocusChanged {
                // The position is reported before the focus flag is stored, so the cursor moves in
                // the same callback that turns on the border.
                if (it.isFocused) {
                    onFocusedPositionChanged(pos.value)
                }
                hasFocusState.value = it.isFocused
            }
            .clip(RoundedCornerShape(24.dp))
            .semantics(mergeDescendants = true) { role = Role.Button }
            .clickable(
                onClick = onSort
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Maps sort codes to labels. Code 1 and any unlisted value, for example 0, use the generic
        // sort label, 2 uses the ping label and 3 uses the speed label.
        val sortLabel = when (currentSort) {
            1 -> stringResource(R.string.speed_test_sort)
            2 -> stringResource(R.string.text_sort_ping)
            3 -> stringResource(R.string.text_sort_speed)
            else -> stringResource(R.string.speed_test_sort)
        }
        Icon(
            painter = painterResource(id = R.drawable.ic_sort),
            contentDescription = null,
            tint = colorResource(id = R.color.event_text_color)
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = sortLabel,
            color = colorResource(id = R.color.event_text_color),
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
        )
    }
}

/**
 * Lays out a clickable back row on the left, with the screen summary text centered across the full
 * width of the same Box. It reports its focus anchor the same way SortDialog does.
 */
@Composable
fun SpeedTestHeader(
    onBackPressed: () -> Unit,
    onFocusedPositionChanged: (Offset) -> Unit
) {
    val pos: MutableState<Offset> = remember { mutableStateOf(Offset.Unspecified) }
    val density = LocalDensity.current
    val cursorInset: Dp = 48.dp
    val hasFocusState: MutableState<Boolean> = remember { mutableStateOf(false) }
    val hasFocus = hasFocusState.value
    val borderModifier = if (hasFocus) {
        Modifier.border(
            width = 2.dp,
            color = colorResource(R.color.color_highlight_green),
            shape = RoundedCornerShape(24.dp)
        )
    } else {
        Modifier
    }

    Box(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = borderModifier
                .onGloballyPositioned {
                    val positionInRoot: Offset = it.positionInRoot()
                    val size = it.size
                    val offsetPx = with(density) { cursorInset.toPx() }
                    // The x coordinate uses the 48dp inset, but the y coordinate subtracts only 10
                    // px from the bottom edge, so the cursor sits lower on this row than on the
                    // sort row.
                    pos.value = Offset(
                        positionInRoot.x + size.width - offsetPx,
                        positionInRoot.y + size.height - 10
                    )
                }
                .onFocusChanged {
                    if (it.isFocused) {
                        onFocusedPositionChanged(pos.value)
                    }
                    hasFocusState.value = it.isFocused
                }
                .semantics(mergeDescendants = true) { role = Role.Button }
                .clip(RoundedCornerShape(24.dp))
                .clickable { onBackPressed() }
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_serve),
                contentDescription = null,
                tint = Color.White

            )
            Spacer(modifier = Modifier.width(6.dp))

            Text(
                text = stringResource(id = R.string.pref_speedtest_title),
                modifier = Modifier.padding(vertical = 8.dp),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                color = colorResource(id = R.color.event_accent_color)
            )
        }

        // Aligned to the center of the outer Box, independent of the back row's width.
        Text(
            text = stringResource(id = R.string.pref_speedtest_summary),
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(id = R.color.event_text_color),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * Draws a server card: a loading indicator or a flag depending on item.isTesting, the location
 * lines, four metric columns, and a play icon. The play icon is the only part that takes focus or
 * clicks, and a click passes the whole item to onClick.
 */
@Composable
fun SpeedTestItem(
    item: SpeedTestServerItem,
    onClick: (SpeedTestServerItem) -> Unit,
    onFocusedPositionChanged: (Offset) -> Unit,
    isRiveAvailable: Boolean
) {
    val pos: MutableState<Offset> = remember { mutableStateOf(Offset.Unspecified) }
    val density = LocalDensity.current
    val cursorInset: Dp = 48.dp
    val imageBitmap = rememberCountryFlag(item.countryCode)
    val hasFocusState: MutableState<Boolean> = remember { mutableStateOf(false) }
    val hasFocus = hasFocusState.value
    // This border is applied to the play icon only, not to the card.
    val borderModifier = if (hasFocus) {
        Modifier.border(
            width = 2.dp,
            color = colorResource(R.color.color_highlight_green),
            shape = RoundedCornerShape(24.dp)
        )
    } else {
        Modifier
    }

    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(24.dp))
            .background(colorResource(R.color.onboarding_item_background))
            .padding(16.dp)
    ) {
        Column {
            Row(modifier = Modifier.fillMaxWidth()) {
                Box {
                    // The explicit Row receiver selects the RowScope overload of
                    // AnimatedVisibility, because the scope marker blocks implicit access from
                    // inside the Box. Both visibilities occupy the same Box slot, so the fades
                    // cross over in place.
                    this@Row.AnimatedVisibility(
                        visible = item.isTesting,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        // Uses the Rive loader when available. Otherwise it spins a static image
                        // from 0 to 360 degrees every 1500 ms with linear easing and restart,
                        // which gives a constant 240 degrees per second with no pause at the wrap.
                        if (isRiveAvailable) {
                            ComposableRiveAnimationView(
                                Modifier.size(40.dp),
                                R.raw.loader,
                                null,
                                "State Machine 1",
                                fit = Fit.CONTAIN,
                                onView = { }
                            )
                        } else {
                            // The transition exists only while this branch is composed, that is,
                            // while the server is being tested and Rive is unavailable.
                            val infinite_transition = rememberInfiniteTransition("loading_rotation")

                            val angle by infinite_transition.animateFloat(
                                initialValue = 0f,
                                targetValue = 360f,
                                animationSpec = infiniteRepeatable(
                                    animation = tween(1500, easing = LinearEasing),
                                    repeatMode = RepeatMode.Restart
                                ),
                                label = "rotation_angle"
                            )
                            Image(
                                painter = painterResource(R.drawable.ic_loading),
                                contentDescription = null,
                                modifier = Modifier
                                    .rotate(angle)
                                    .size(40.dp)
                            )
                        }
                    }
                    this@Row.AnimatedVisibility(
                        visible = !item.isTesting,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        Image(
                            imageBitmap.asImageBitmap(),
                            modifier = Modifier.clip(CircleShape).size(40.dp), // Задаем размер изображения
                            contentScale = ContentScale.Crop,
                            contentDescription = null
                        )
                    }
                }
                Spacer(modifier = Modifier.width(12.dp))
                Column {
                    Text(
                        text = item.country,
                        color = colorResource(R.color.event_text_color),
                        fontWeight = FontWeight.Medium,
                    )
                    Text(
                        text = "${item.city} ${item.code}",
                        color = colorResource(R.color.event_accent_color),
                    )
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row(modifier = Modifier.fillMaxWidth()) {
                // A null metric shows as "-", so an untested server shows four dashes. Other
                // values appear through toString with no units or formatting.
                val minPing = item.minPing?.toString() ?: "-"
                InfoColumn(title = stringResource(R.string.speed_test_min_ping), value = minPing)
                Spacer(modifier = Modifier.width(25.dp))
                val maxPing = item.maxPing?.toString() ?: "-"
                InfoColumn(title = stringResource(R.string.speed_test_max_ping), value = maxPing)
                Spacer(modifier = Modifier.width(25.dp))
                val avgPing = item.avgPing?.toString() ?: "-"
                InfoColumn(title = stringResource(R.string.speed_test_avg_ping), value = avgPing)
                Spacer(modifier = Modifier.width(25.dp))
                val speed = item.speed?.toString() ?: "-"
                InfoColumn(title = stringResource(R.string.speed_test_speed), value = speed)
                // The weighted spacer takes the free width and pushes the play icon to the right
                // end.
                Spacer(modifier = Modifier.weight(1f))
                // Read here because stringResource is composable and cannot be called inside the
                // semantics lambda below.
                val serve = stringResource(R.string.serve)
                Icon(
                    painter = painterResource(id = R.drawable.ic_play),
                    contentDescription = null,
                    tint = Color.White,
                    modifier = borderModifier
                        .onGloballyPositioned {
                            val positionInRoot: Offset = it.positionInRoot()
                            val size = it.size
                            with(density) { cursorInset.toPx() }
                            // The anchor is the icon's exact right edge, 10 px above its bottom,
                            // with no inset applied to x.
                            pos.value = Offset(
                                positionInRoot.x + size.width,
                                positionInRoot.y + size.height - 10
                            )
                        }
                        .onFocusChanged {
                            if (it.isFocused) {
                                onFocusedPositionChanged(pos.value)
                            }
                            hasFocusState.value = it.isFocused
                        }
                        .clip(RoundedCornerShape(24.dp))
                        .semantics {
                            contentDescription = serve
                            role = Role.Button
                        }
                        .clickable {
                            onClick(item)
                        }
                )
            }
        }
    }
}

/**
 * Stacks a title in the accent color above a value in the text color.
 */
@Composable
fun InfoColumn(title: String, value: String) {
    Column {
        Text(
            text = title,
            color = colorResource(R.color.event_accent_color)

        )
        Text(
            text = value,
            color = colorResource(R.color.event_text_color)
        )
    }
}
