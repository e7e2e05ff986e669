/*
 * Builds a Compose screen that lists installed apps, filters them by a search field and lets the
 * user tap one, with an add-link button laid over the bottom. AddLinksScreen reads a loading flag
 * from a StateFlow and the app list from the view model's LiveData. While loading it shows a
 * spinner; otherwise AppBox filters the list by the shared search text on every recomposition and
 * renders one AppItem row per match. AppItem has two modes: with selected null it is a navigation
 * row with a forward arrow, and with a Boolean it behaves as an animated checkbox.
 * AsyncBitmapImage runs a bitmap through the context's Coil image loader and draws it only after a
 * successful load.
 */
package com.braralix.vpn.gui.fragments.settings.compose.addlinks

import android.graphics.Bitmap
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.braralix.vpn.R
import com.braralix.vpn.data.apps.InstalledApp
import com.braralix.vpn.gui.views.AppIcon
import com.braralix.vpn.gui.views.AppSearchBar
import com.braralix.vpn.gui.views.FilledButton
import com.braralix.vpn.viewmodel.settings.quick.AddLinksViewModel
import kotlin.reflect.KFunction0
import kotlinx.coroutines.flow.StateFlow

/**
 * Header with a back control on the left and a title; the back row draws a white 2dp rounded
 * border only while it holds focus, tracked in isFocused.
 */
@Composable
private fun AddLinksHeader(onBack: () -> Unit) {
    var isFocused by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // onFocusChanged sits before clickable so it observes the focus of the focusable node that
        // clickable adds after it; mergeDescendants makes the icon and label announce as a single
        // button.
        Row(
            modifier =
                Modifier
                    .then(
                        if (isFocused) {
                            Modifier.border(2.dp, colorResource(R.color.white), RoundedCornerShape(24.dp))
                        } else {
                            Modifier
                        },
                    ).semantics(mergeDescendants = true) { role = Role.Button }
                    .onFocusChanged { isFocused = it.isFocused }
                    .clip(RoundedCornerShape(24.dp))
                    .clickable { onBack() }
                    .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(painterResource(id = R.drawable.ic_back), contentDescription = null, tint = Color.White)
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                modifier = Modifier.padding(vertical = 8.dp),
                text = stringResource(id = R.string.settings_back_main_string),
                color = colorResource(R.color.text_color_67_alpha),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        // Aligned to the Box center on its own, so the title stays centered however wide the back
        // label is.
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = stringResource(id = R.string.quick_select),
            color = colorResource(R.color.text_color),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * onAddLink goes straight to the button's onClick, and mViewModel::icon is passed down as the
 * suspend icon loader for every row.
 */
@Composable
fun AddLinksScreen(
    onBack: () -> Unit,
    onAppSelected: (InstalledApp) -> Unit,
    onAddLink: KFunction0<Unit>,
    isLoading: StateFlow<Boolean>,
    mViewModel: AddLinksViewModel,
) {
    // Owned here so the search bar writes and AppBox reads the same state, which makes each
    // keystroke recompose the filtered list.
    val searchText = remember { mutableStateOf(TextFieldValue("")) }

    val loading by isLoading.collectAsState()
    // Without an initial value this State holds null until the LiveData emits; AppBox treats null
    // as an empty list.
    val installedApps = mViewModel.installedApps.observeAsState()

    Box(modifier = Modifier.fillMaxSize()) {
        // Written by FilledButton through onFocusedPositionChanged and reset to null by the
        // pointer handler on the Column below.
        val overlayPosition = remember { mutableStateOf<Offset?>(null) }

        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) {
                        // Clears the stored button position whenever a pointer event of this type arrives
                        awaitPointerEventScope {
                            // pointerInput is keyed on Unit, so this loop starts once and runs
                            // until the node leaves composition; events are awaited but never
                            // consumed, so taps still reach the rows and the search bar.
                            while (true) {
                                val event = awaitPointerEvent()
                                if (event.type == PointerEventType.Release) {
                                    overlayPosition.value = null
                                }
                            }
                        }
                    }.padding(horizontal = 16.dp),
        ) {
            AddLinksHeader(onBack)
            Spacer(modifier = Modifier.height(8.dp))
            AppSearchBar(
                searchText,
                modifier = Modifier.fillMaxWidth(),
                hintResId = R.string.search,
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.settings_quick_tile_select_hint),
                color = colorResource(R.color.text_color),
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The spinner replaces both the list and the bottom spacer while loading is true.
            if (loading) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                    CircularProgressIndicator(color = colorResource(R.color.text_color))
                }
            } else {
                // weight(1f) gives the list the Column's remaining height, so it scrolls inside
                // its box instead of pushing the spacer off screen.
                AppBox(
                    installedApps,
                    onAppSelected,
                    loadIcon = mViewModel::icon,
                    searchText = searchText,
                    modifier = Modifier.weight(1f),
                )
                // To prevent about button blocking last item
                Spacer(modifier = Modifier.height(80.dp))
            }
        }

        // Drawn after the Column inside the same Box, so it floats over the bottom of the list;
        // the 80dp spacer above leaves room for it.
        FilledButton(
            onClick = onAddLink,
            modifier = Modifier.align(Alignment.BottomCenter).padding(horizontal = 16.dp, vertical = 8.dp),
            text = stringResource(id = R.string.quick_link_add_button_text),
            onFocusedPositionChanged = { overlayPosition.value = it },
        )
    }
}

/**
 * Rounded, tinted container that shows the apps whose labels match the search text, with dividers
 * between rows.
 */
@Composable
private fun AppBox(
    apps: State<List<InstalledApp>?>,
    onAppSelected: (InstalledApp) -> Unit,
    loadIcon: suspend (String) -> Bitmap?,
    searchText: MutableState<TextFieldValue>,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier =
            modifier
                .clip(RoundedCornerShape(24.dp))
                .background(colorResource(R.color.addlinks_bg_color)),
    ) {
        // Case-insensitive substring match on the label, recomputed on each recomposition; a
        // search of "ma" keeps both "Maps" and "Gmail".
        val filteredApps =
            apps.value?.filter {
                it.label.contains(searchText.value.text, ignoreCase = true)
            } ?: listOf()
        LazyColumn(
            modifier = Modifier.padding(vertical = 16.dp),
        ) {
            itemsIndexed(filteredApps) { index, app ->
                AppItem(
                    packageName = app.packageName,
                    label = app.label,
                    loadIcon = loadIcon,
                    onItemSelected = { onAppSelected(app) },
                )

                // Dividers go only between rows: with 3 matches, indexes 0 and 1 get one and index
                // 2, the lastIndex, does not, giving 2 dividers.
                if (index != filteredApps.lastIndex) {
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(R.color.text_color).copy(alpha = 0.05f),
                        thickness = 1.dp,
                    )
                }
            }
        }
    }
}

/**
 * A null selected gives a plain row that calls onItemSelected; a Boolean adds checkbox semantics
 * and a check box, and a click on a selected row calls onDeselect instead. Both false and null
 * route clicks to onItemSelected.
 */
@Composable
fun AppItem(
    packageName: String,
    label: String,
    loadIcon: suspend (String) -> Bitmap?,
    onItemSelected: () -> Unit,
    selected: Boolean? = null,
    onDeselect: () -> Unit = {},
    disabled: Boolean = false,
) {
    var isFocused by remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    // The same interactionSource is handed to clickable below, so presses on the row drive this
    // flag and shrink the row to 95% over 150ms.
    val isPressed by interactionSource.collectIsPressedAsState()
    var pressed by remember { mutableStateOf(false) }
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 0.95f else 1f,
        animationSpec = tween(durationMillis = 150),
        label = "scaleAnim",
    )

    // The check mark is 12dp when selected, 14dp while a selected row is pressed and 0dp
    // otherwise, so it grows or shrinks over 300ms rather than popping.
    val deselectSize by animateDpAsState(
        targetValue =
            if (selected == true && !pressed) {
                if (isPressed) 14.dp else 12.dp
            } else {
                0.dp
            },
        animationSpec = tween(durationMillis = 300),
        label = "deselectSize",
    )

    val backgroundColor by animateColorAsState(
        targetValue = if (selected == true) colorResource(R.color.white) else colorResource(R.color.selection_bg_disabled_color),
        animationSpec = tween(durationMillis = 300),
        label = "backgroundColor",
    )

    // A 1dp white outline shows when the row is selected or pressed; otherwise the width is 0dp
    // and the color transparent.
    val borderColor = if (selected == true || isPressed) colorResource(R.color.white) else Color.Transparent
    val pressedToggle = if (selected == true || isPressed) 1.dp else 0.dp
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the semantics block below.
    val selectedText = stringResource(R.string.state_selected)
    val notSelectedText = stringResource(R.string.state_not_selected)
    val focusBorder =
        if (isFocused) {
            Modifier.border(2.dp, colorResource(R.color.white), RoundedCornerShape(16.dp))
        } else {
            Modifier
        }

    // scale comes before the focus border and clip, so the border shrinks together with the row;
    // indication is null, so the scale animation is the only press feedback.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp)
                .scale(scale)
                .then(focusBorder)
                .clip(RoundedCornerShape(16.dp))
                .onFocusChanged { isFocused = it.isFocused }
                .then(
                    if (selected != null) {
                        // Checkbox semantics are applied only in selectable mode, with the state
                        // read out from the strings resolved above.
                        Modifier.semantics(mergeDescendants = true) {
                            role = Role.Checkbox
                            stateDescription = if (selected == true) selectedText else notSelectedText
                        }
                    } else {
                        Modifier
                    },
                ).clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = !disabled,
                    onClick = {
                        if (selected == true) {
                            pressed = true
                            pressed = false
                            onDeselect()
                        } else {
                            onItemSelected()
                        }
                    },
                ).alpha(if (disabled) 0.4f else 1f)
                .padding(vertical = 8.dp, horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppIcon(
            packageName = packageName,
            loadIcon = loadIcon,
            modifier = Modifier.clip(RoundedCornerShape(16.dp)).size(48.dp),
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            modifier = Modifier.weight(1f),
            text = label,
            color = colorResource(R.color.text_color),
            fontWeight = FontWeight.Bold,
        )
        if (selected != null) {
            Box(
                modifier =
                    Modifier
                        .size(24.dp)
                        .border(pressedToggle, borderColor, shape = RoundedCornerShape(8.dp))
                        .background(backgroundColor, RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center,
            ) {
                // Kept inside the 24dp box even when unselected; only its size changes, so at 0dp
                // the box shows the background color alone.
                androidx.compose.material3.Icon(
                    painterResource(id = R.drawable.ic_done),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center).size(deselectSize),
                )
            }
        } else {
            Icon(
                painterResource(id = R.drawable.ic_arrow_forward),
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = colorResource(R.color.text_color),
            )
        }
    }
}

/**
 * The request is rebuilt only when the bitmap instance changes, and LaunchedEffect runs it again
 * whenever that request changes.
 */
@Composable
fun AsyncBitmapImage(
    bitmap: Bitmap?,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val imageLoader = context.imageLoader

    val imageRequest =
        remember(bitmap) {
            ImageRequest
                .Builder(context)
                .data(bitmap)
                .build()
        }

    val result = remember { mutableStateOf<SuccessResult?>(null) }

    LaunchedEffect(imageRequest) {
        // The safe cast turns any non-success result into null, which clears the stored result so
        // nothing is drawn.
        val executedResult = imageLoader.execute(imageRequest) as? SuccessResult
        result.value = executedResult
    }
    // Until the first execution finishes the result is null and nothing is composed; afterwards
    // the loaded drawable is shown.
    result.value?.let { successResult ->
        AsyncImage(model = successResult.drawable, contentDescription = null, modifier = modifier)
    }
}
