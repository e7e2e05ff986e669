/*
 * Shows the screen for a user who is not activated: a header with a close icon, a cat image with a
 * title, and two action buttons pinned to the bottom of a scrollable column. The close icon and
 * both buttons report where they are when they gain focus. Each report goes through a callback
 * into one shared overlayPosition state, and FocusCursor reads that state to draw a cursor over
 * the rest of the layout.
 */
package com.braralix.vpn.gui.fragments.unactive

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.braralix.vpn.R
import com.braralix.vpn.gui.views.AppOutlinedButtonContent
import com.braralix.vpn.gui.views.FilledButton
import com.braralix.vpn.gui.views.FocusCursor

@Composable
fun NotActivatedScreen(
    onClose: () -> Unit,
    onEntryCode: () -> Unit,
    onNewUser: () -> Unit
) {
    // Starts as null, so FocusCursor gets null until some element reports focus. Every report
    // overwrites the last, so the cursor follows the element that most recently gained focus.
    val overlayPosition = remember { mutableStateOf<Offset?>(null) }

    // FocusCursor is the second child of this Box, so it is drawn above the scrolling content.
    Box {
        BoxWithConstraints(
            modifier = Modifier.Companion
                .fillMaxSize()
        ) {
            // heightIn(min = maxHeight) makes the column at least as tall as the viewport, so
            // SpaceBetween pushes the buttons to the bottom on tall screens. verticalScroll lets
            // the column grow past the viewport on short screens.
            Column(
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .heightIn(min = maxHeight)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.Companion.CenterHorizontally,
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Column(
                    horizontalAlignment = Alignment.Companion.CenterHorizontally
                ) {
                    NotActivatedHeader(onClose, onFocusedPositionChanged = { overlayPosition.value = it })
                    Spacer(modifier = Modifier.Companion.height(32.dp))
                    CatView()
                }
                ButtonsRow(onEntryCode, onNewUser, onFocusedPositionChanged = { overlayPosition.value = it })
            }
        }
        FocusCursor(overlayPosition)
    }
}

/**
 * Lays out a row with a hidden icon, a weighted empty title, and a focusable close icon that
 * records its own position for the focus cursor.
 */
@Composable
fun NotActivatedHeader(onClose: () -> Unit, onFocusedPositionChanged: (Offset?) -> Unit) {
    val density = LocalDensity.current
    // Used only to shift the reported x position left by one button width, converted to pixels.
    val buttonSize: Dp = 48.dp

    // Written on every layout pass and read only when focus arrives, so the latest coordinates are
    // ready when they are reported.
    var position by remember { mutableStateOf(Offset.Zero) }
    var isFocused by remember { mutableStateOf(false) }

    // The border is applied only while the icon is focused. isFocused is set in onFocusChanged
    // below, so the border toggles on recomposition.
    val focusBorderModifier = if (isFocused) {
        Modifier.Companion.border(
            width = 2.dp,
            color = colorResource(R.color.border_color),
            shape = CircleShape // Должно совпадать с clip
        )
    } else {
        Modifier.Companion
    }

    Row(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.Companion.CenterVertically,
    ) {
        // Invisible icon that balances the close button on the other side
        Icon(
            painter = painterResource(id = R.drawable.ic_search_24),
            contentDescription = null,
            modifier = Modifier.Companion.alpha(0f)
        )

        // The empty text takes all remaining width through weight(1f), which pushes the close icon
        // to the right end of the row.
        Text(
            text = "",
            modifier = Modifier.Companion
                .weight(1f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Companion.Center
        )

        // The string is read here because stringResource is composable and cannot be called inside
        // the semantics block.
        val closeDescription = stringResource(R.string.close)

        Icon(
                painter = painterResource(id = R.drawable.ic_search_24),
        contentDescription = null,
        tint = Color.White,
        modifier = focusBorderModifier
        .clip(CircleShape)
        .onGloballyPositioned { coordinates ->
        val pos = coordinates.positionInRoot()
        // With positionInRoot x = 300 px, a width of 48 px, and buttonSize = 96 px at density 2,
        // the result is x = 300 + 48 - 96 = 252. For y = 20 and a height of 48, the result is y =
        // 20 + 48 - 10 = 58. The 10 is subtracted in raw pixels, not dp.
        val size = coordinates.size
        position = Offset(
        x = pos.x + size.width - with(density) { buttonSize.toPx() },
        y = pos.y + size.height - 10
        )
        }
                .onFocusChanged {
                    // onFocusChanged sits before clickable in the chain, so it observes the focus
                    // that clickable provides. Only gaining focus is reported; losing focus leaves
                    // the cursor at its last position until another element reports.
                    if (it.isFocused) {
                        onFocusedPositionChanged(position)
                    }
                    isFocused = it.isFocused
                }
                .semantics {
                    contentDescription = closeDescription
                    role = Role.Button
                }
                .clickable { onClose() }
        )
    }
}

/**
 * Shows the image, a 32dp gap, and a centered bold title that spans the full width.
 */
@Composable
fun CatView() {
    val configuration = LocalConfiguration.current
    val padding = 32.dp

    Image(
        painter = painterResource(id = R.drawable.ic_cat),
        contentDescription = null,
        modifier = Modifier.Companion,
        contentScale = ContentScale.Companion.Fit
    )

    Spacer(modifier = Modifier.Companion.height(padding))

    Text(
        text = stringResource(R.string.please_log_into_your_account),
        modifier = Modifier.Companion.fillMaxWidth(),
        color = colorResource(R.color.white),
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Companion.Center
    )
}

/**
 * Stacks the two actions, and both receive the same focus callback, so either button can move the
 * shared cursor.
 */
@Composable
fun ButtonsRow(
    onEntryCode: () -> Unit,
    onNewUser: () -> Unit,
    onFocusedPositionChanged: (Offset?) -> Unit
) {
    Column(
        modifier = Modifier.Companion.fillMaxWidth()
    ) {
        FilledButton(
            text = stringResource(R.string.new_user),
            onClick = onNewUser,
            onFocusedPositionChanged = onFocusedPositionChanged,

            )

        Spacer(modifier = Modifier.Companion.height(8.dp))

        // Arguments are passed by position in the order that AppOutlinedButtonContent declares
        // them. The trailing lambda supplies the button label.
        AppOutlinedButtonContent(
            Modifier.Companion.fillMaxWidth(),
            onEntryCode,
            true,
            {
                Text(
                    text = stringResource(R.string.last_code_access),
                    color = colorResource(R.color.white)
                )
            },
            onFocusedPositionChanged = onFocusedPositionChanged,
        )

        // Keeps a 12dp gap under the last button, even when SpaceBetween places this column at the
        // very bottom.
        Spacer(modifier = Modifier.Companion.height(12.dp))
    }
}
