/*
 * Draws one log line in a lazy list and works out an overlay anchor each time layout runs. It
 * keeps that anchor in remembered state. When the line gains focus, it sends the stored anchor to
 * the callback and draws a rounded border. A click copies the line. Layout has to run before focus
 * for the callback to get a real position.
 */
package com.braralix.vpn.gui.fragments.settings.compose.logs

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.braralix.vpn.core.extensions.copyText
import com.braralix.vpn.R

class LogsViewItemContent(
    private val localLogs: State<List<String>>,
    private val onFocusedPositionChanged: (Offset) -> Unit
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // Starts out Unspecified, so a focus event that comes before the first layout sends
        // Unspecified.
        val focusedPosition = remember { mutableStateOf(Offset.Unspecified) }
        val iconSize = 48.dp
        val context = LocalContext.current
        val density = LocalDensity.current
        val isFocused = remember { mutableStateOf(false) }
        // index has to be inside localLogs.value, or this lookup and the copy on click both throw.
        Text(
            text = localLogs.value[index],
            modifier = Modifier
                .then(
                    if (isFocused.value)
                        Modifier.border(
                            2.dp,
                            colorResource(R.color.colorPrimary),
                            RoundedCornerShape(24.dp)
                        )
                    else Modifier
                )
                .onGloballyPositioned { coordinates ->
                    // Anchor the overlay near the bottom-right corner of the line
                    val pos = coordinates.positionInRoot()
                    // Example: with the line at (0, 100) and size 1080×60, at density 2 the 48dp
                    // icon is 96px, so the anchor is (1080−96, 100+60−10) = (984, 150).
                    val size = coordinates.size
                    val iconSizePx = with(density) { iconSize.toPx() }
                    // Even though it is named offsetLeft, this value is taken off y, not x.
                    val offsetLeft = 10f
                    focusedPosition.value = Offset(
                        x = pos.x + size.width - iconSizePx,
                        y = pos.y + size.height - offsetLeft
                    )
                }
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        // The callback fires only when focus is gained, so losing focus leaves
                        // overlayPosition where it was.
                        onFocusedPositionChanged(focusedPosition.value)
                    }
                    // Setting this state recomposes the Text, which adds or removes the border.
                    isFocused.value = focusState.isFocused
                }
                .clickable {
                    // The line is read from the state at click time, so the copy is the text shown
                    // at that moment.
                    context.copyText(localLogs.value[index], label = "log line")
                },
            color = colorResource(R.color.main_text_color)
        )
    }
}
