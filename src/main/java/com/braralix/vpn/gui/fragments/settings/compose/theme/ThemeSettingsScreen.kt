/*
 * A three-option theme picker built with Compose that keeps its own selection and reports it
 * upward only when the save button is clicked. Clicking an item changes the local selection and
 * redraws the row, while the header click is passed straight to onBackPressed. The header, every
 * item and the save button each report an on-screen Offset when they gain focus. They all write it
 * into one shared cursorPosition state, which the FocusCursor overlay in the outer Box receives.
 */
package com.braralix.vpn.gui.fragments.settings.compose.theme

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onPlaced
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
import com.braralix.vpn.gui.views.FilledButton
import com.braralix.vpn.gui.views.FocusCursor

@Composable
fun ThemeSelectScreen(
    onBackPressed: () -> Unit,
    theme: Int,
    onChangeTheme: (Int) -> Unit,
) {
    // Holds the pending choice separately from `theme`, so clicking items does not save anything.
    val localTheme = remember { mutableIntStateOf(0) }

    // The key Unit makes this copy run once, after the first composition. Later changes to `theme`
    // from the caller therefore do not overwrite a choice the user has already made.
    LaunchedEffect(Unit) { localTheme.intValue = theme }

    Box {
        // Stays null until some child reports a focus position; every focusable child below writes
        // into this one state.
        val cursorPosition = remember { mutableStateOf<Offset?>(null) }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            ThemeSelectHeader(
                onClick = onBackPressed,
                onFocused = { cursorPosition.value = it }
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Reading intValue during composition makes the row recompose whenever an item click
            // changes the selection.
            val currentTheme = localTheme.intValue

            ItemsRow(
                selected = currentTheme,
                onClick = { localTheme.intValue = it },
                onFocusedPositionChanged = { cursorPosition.value = it }
            )

            // Takes up the leftover height, so the save button sits at the bottom of the screen.
            Spacer(modifier = Modifier.weight(1f))

            // The lambda reads localTheme when it is clicked, not when it is composed, so the
            // latest item choice is the one passed to onChangeTheme.
            val onSaveClick = { onChangeTheme.invoke(localTheme.intValue) }
            FilledButton(
                onClick = onSaveClick,
                text = stringResource(id = R.string.settings_theme_save_button),
                onFocusedPositionChanged = { cursorPosition.value = it }
            )

            Spacer(modifier = Modifier.height(12.dp))
        }
        // Declared after the Column in the same Box, so it is drawn on top of the screen content.
        FocusCursor(overlayPosition = cursorPosition)
    }
}

@Composable
fun ItemsRow(
    selected: Int,
    onClick: (Int) -> Unit,
    onFocusedPositionChanged: (Offset) -> Unit,
) {
    // The scroll keeps all three items reachable when together they are wider than the screen.
    Row(modifier = Modifier
        .fillMaxWidth()
        .horizontalScroll(rememberScrollState())) {
        // The values are the fragment's theme constants, which the caller passes as `theme` and
        // receives in onChangeTheme.
        ThemeItem(
            painterResource(id = R.drawable.ic_theme_light),
            stringResource(id = R.string.settings_theme_light_title),
            selected = selected == ThemeSettingsFragment.LIGHT_THEME,
            onClick = { onClick.invoke(ThemeSettingsFragment.LIGHT_THEME) },
            onFocusedPositionChanged = onFocusedPositionChanged,
        )
        ThemeItem(
            painterResource(id = R.drawable.ic_theme_dark),
            stringResource(id = R.string.settings_theme_dark_title),
            selected = selected == ThemeSettingsFragment.DARK_THEME,
            onClick = { onClick.invoke(ThemeSettingsFragment.DARK_THEME) },
            onFocusedPositionChanged = onFocusedPositionChanged,
        )
        ThemeItem(
            painterResource(id = R.drawable.ic_theme_system),
            stringResource(id = R.string.settings_theme_system_title),
            selected = selected == ThemeSettingsFragment.SYSTEM_THEME,
            onClick = { onClick.invoke(ThemeSettingsFragment.SYSTEM_THEME) },
            onFocusedPositionChanged = onFocusedPositionChanged,
        )
    }
}

@Composable
private fun ThemeSelectHeader(
    onClick: () -> Unit,
    onFocused: (Offset) -> Unit,
) {
    // Updated on every placement so focus reports the current layout. Example: a header at root x
    // 0 and width 600 px, at density 2 (48.dp is 96 px), gives x 504, and y is its bottom edge
    // minus 10.
    val position = remember { mutableStateOf(Offset.Zero) }
    val size = 48.dp
    val density = LocalDensity.current
    val focused = remember { mutableStateOf(false) }

    Box(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = (if (focused.value) {
                Modifier.border(2.dp, colorResource(id = R.color.blue), RoundedCornerShape(24.dp))
            } else {
                Modifier
            })
                .onPlaced {
                    // the vertical offset is a raw pixel value, not dp
                    position.value = Offset(
                        x = it.positionInRoot().x + it.size.width - with(density) { size.toPx() },
                        y = it.positionInRoot().y + it.size.height - 10
                    )
                }
                .onFocusChanged {
                    // Sends the offset stored by the most recent onPlaced pass, so it can lag
                    // behind if the row moves without being placed again.
                    if (it.isFocused) onFocused(position.value)
                    focused.value = it.isFocused
                }
                .semantics(mergeDescendants = true) { role = Role.Button }
                .clip(RoundedCornerShape(24.dp))
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back_arrow_white),
                contentDescription = null,
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = stringResource(id = R.string.settings_theme_title),
                modifier = Modifier.padding(vertical = 8.dp),
                color = colorResource(id = R.color.white),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        // This is a sibling in the Box, centred across the full width, so it sits over the middle
        // of the header row rather than next to it.
        Text(
            text = stringResource(id = R.string.settings_theme_description),
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(id = R.color.blue_gray),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

@Composable
fun ThemeItem(
    icon: Painter,
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
    onFocusedPositionChanged: (Offset) -> Unit,
) {
    // Same placement logic as the header, but y is also inset by 48dp. Example: an item at (100,
    // 200) with size 300x400 px at density 3 (144 px) gives (256, 456).
    val position = remember { mutableStateOf(Offset.Zero) }
    val size = 48.dp
    val density = LocalDensity.current
    val focused = remember { mutableStateOf(false) }

    Column(
        modifier = (if (focused.value) {
            Modifier.border(2.dp, colorResource(id = R.color.blue), RoundedCornerShape(8.dp))
        } else {
            Modifier
        })
            .clip(RoundedCornerShape(8.dp))
            .onPlaced {
                position.value = Offset(
                    x = it.positionInRoot().x + it.size.width - with(density) { size.toPx() },
                    y = it.positionInRoot().y + it.size.height - with(density) { size.toPx() }
                )
            }
            .onFocusChanged {
                if (it.isFocused) onFocusedPositionChanged(position.value)
                focused.value = it.isFocused
            }
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A 0.dp width means an unselected item draws no visible border; a selected item gets a
        // 3dp blue ring.
        Box(
            modifier = Modifier
                .border(
                    width = if (selected) 3.dp else 0.dp,
                    color = colorResource(id = if (selected) R.color.blue else R.color.absolute_black),
                    shape = RoundedCornerShape(24.dp)
                )
        ) {
            Image(
                painter = icon,
                contentDescription = null
            )
            // The check badge appears only on the selected item, 10dp in from its top-end corner
            // of the image.
            if (selected) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_checkbox_active),
                    contentDescription = null,
                    modifier = Modifier.padding(10.dp).size(24.dp).align(Alignment.TopEnd),
                    tint = Color.Unspecified
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = title,
            color = colorResource(id = R.color.blue_gray),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
