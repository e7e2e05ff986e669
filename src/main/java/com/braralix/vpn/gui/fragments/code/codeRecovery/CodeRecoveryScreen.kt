/*
 * Builds a Compose screen that offers to set a new PIN, with a header holding back and close
 * icons, an illustration, explanatory text and two action buttons. CodeRecoveryScreen owns one
 * piece of state, focusedPosition, and hands it to FocusCursor. The header and the button section
 * write to it through onFocusedPositionChanged callbacks when one of their controls gains focus,
 * and a pointer release sets it back to null. Clicks only invoke the lambdas passed in, so
 * navigation is decided by the caller.
 */
package com.braralix.vpn.gui.fragments.code.codeRecovery

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R
import com.braralix.vpn.gui.views.AppOutlinedButton
import com.braralix.vpn.gui.views.FilledButton
import com.braralix.vpn.gui.views.FocusCursor

/**
 * Forwards the navigation callbacks unchanged to its children; showAlternate only chooses which
 * headline InfoSection shows.
 */
@Composable
fun CodeRecoveryScreen(
    onNoLetter: () -> Unit,
    onClose: () -> Unit,
    onBack: () -> Unit,
    onEnterPin: () -> Unit,
    showAlternate: Boolean
) {
    // Null means no focused control is known; otherwise it is a root-coordinate point reported by
    // a focused control.
    val focusedPosition = remember { mutableStateOf<Offset?>(null) }

    // FocusCursor is the Box's last child, so it is drawn above the Column and can overlay any
    // control in it.
    Box(contentAlignment = Alignment.TopCenter) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // Hide the focus cursor once a pointer is released
                    awaitPointerEventScope {
                        // The Unit key keeps this handler from restarting on recomposition; the
                        // endless loop ends only when the coroutine is cancelled as the Column
                        // leaves composition.
                        while (true) {
                            val event = awaitPointerEvent()
                            // Only Release clears the position, so a position set by keyboard
                            // focus stays until a touch or click is lifted.
                            if (event.type == PointerEventType.Release) {
                                focusedPosition.value = null
                            }
                        }
                    }
                }
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CodeRecoveryHeader(
                onClose = onClose,
                onBack = onBack,
                onFocusedPositionChanged = {
                    focusedPosition.value = it
                },
            )
            Spacer(modifier = Modifier.height(24.dp))
            // weight(1f) gives the image whatever height the fixed spacers and sections leave, so
            // it shrinks first on short screens.
            Image(
                painter = painterResource(R.drawable.img_whos_watching),
                contentDescription = null,
                modifier = Modifier
                    .weight(1f)
            )
            InfoSection(showAlternate = showAlternate)
            Spacer(modifier = Modifier.height(74.dp))
            ButtonsSection(
                onNoLetter = onNoLetter,
                onEnterPin = onEnterPin,
                onFocusedPositionChanged = {
                    focusedPosition.value = it
                },
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
        FocusCursor(focusedPosition)
    }
}

@Composable
fun CodeRecoveryHeader(
    onClose: () -> Unit,
    onBack: () -> Unit,
    onFocusedPositionChanged: (Offset) -> Unit,
) {
    // Both positions stay Offset.Unspecified until the first layout pass, so a focus event before
    // layout reports Unspecified.
    val backPosition = remember { mutableStateOf(Offset.Unspecified) }
    val closePosition = remember { mutableStateOf(Offset.Unspecified) }
    val buttonSize = 48.dp
    val density = LocalDensity.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_arrow),
            contentDescription = stringResource(R.string.referral_arrow_back),
            tint = Color.Unspecified,
            modifier = Modifier
                .semantics { role = Role.Button }
                .clip(CircleShape)
                .onGloballyPositioned {
                    val buttonSizePx = with(density) { buttonSize.toPx() }
                    val outerPosition = it.positionInRoot()
                    val outerSize = it.size
                    // Reports the back icon's bottom-right corner moved in by 10 px on each axis,
                    // e.g. a 48x48 px node at (20, 12) gives (58, 50).
                    backPosition.value = Offset(
                        x = outerPosition.x + outerSize.width - 10f,
                        y = outerPosition.y + outerSize.height - 10f,
                    )
                }
                .onFocusChanged {
                    // Fires only when focus is gained; losing focus does not clear the shared
                    // position.
                    if (it.isFocused) onFocusedPositionChanged(backPosition.value)
                }
                .clickable(onClick = onBack),
        )
        // The empty text takes all free width through weight(1f), pushing the two icons to
        // opposite edges of the row.
        Text(
            modifier = Modifier.weight(1f),
            text = "",
            textAlign = TextAlign.Center,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        // stringResource is composable, so the text is read here because the semantics lambda
        // below is not a composable scope.
        val closeDescription = stringResource(R.string.referral_close)
        Icon(
            painter = painterResource(R.drawable.ic_close_button),
            tint = Color.Unspecified,
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .onGloballyPositioned {
                    val buttonSizePx = with(density) { buttonSize.toPx() }
                    val outerPosition = it.positionInRoot()
                    val outerSize = it.size
                    // Subtracts the 48 dp size in pixels from the bottom-right corner; at density
                    // 2.5 that is 120 px, so a 120 px wide node at x = 900 yields x = 900 again.
                    closePosition.value = Offset(
                        x = outerPosition.x + outerSize.width - buttonSizePx,
                        y = outerPosition.y + outerSize.height - buttonSizePx,
                    )
                }
                .onFocusChanged {
                    if (it.isFocused) onFocusedPositionChanged(closePosition.value)
                }
                .semantics {
                    contentDescription = closeDescription
                    role = Role.Button
                }
                .clickable(
                    onClick = onClose,
                ),
        )
    }
}

/**
 * Emits its buttons straight into the caller's layout without its own container, so inside
 * CodeRecoveryScreen's Column they stack vertically. Both buttons share one focus callback, so
 * whichever gains focus last sets the position.
 */
@Composable
fun ButtonsSection(
    onNoLetter: () -> Unit,
    onEnterPin: () -> Unit,
    onFocusedPositionChanged: (Offset) -> Unit,
) {
    FilledButton(
        onClick = onEnterPin,
        text = stringResource(R.string.enter_or_change_pin),
        onFocusedPositionChanged = onFocusedPositionChanged,
    )
    Spacer(modifier = Modifier.height(8.dp))
    AppOutlinedButton(
        onClick = onNoLetter,
        text = stringResource(R.string.nothing),
        onFocusedPositionChanged = onFocusedPositionChanged,
    )
}

@Composable
fun InfoSection(showAlternate: Boolean) {
    Column(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(32.dp))
        // The two branches differ only in the headline string; the subtitle, sizes, colours and
        // spacing are identical.
        if (showAlternate) {
            Text(
                text = stringResource(R.string.you_can_also_enter_a_new_pin_with_your_existing_device),
                fontSize = 24.sp,
                color = colorResource(R.color.white),
                fontWeight = FontWeight.Bold,
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.enter_your_new_pin_below),
                fontSize = 14.sp,
                color = colorResource(R.color.color_8a94a7),
                fontWeight = FontWeight.Normal,
            )
        } else {
            Text(
                text = stringResource(R.string.you_can_enter_a_new_pin_now),
                fontSize = 24.sp,
                color = colorResource(R.color.white),
                fontWeight = FontWeight.Bold,
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.enter_your_new_pin_below),
                fontSize = 14.sp,
                color = colorResource(R.color.color_8a94a7),
                fontWeight = FontWeight.Normal,
            )
        }
    }
}
