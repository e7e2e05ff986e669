/*
 * Rounded pill-shaped Compose buttons that shrink to 90% while pressed, draw a purple 2 dp border
 * while focused, and report a point near their bottom-right corner when they gain focus. Each
 * composable keeps its own interaction source, press flag, focus flag and last anchor point in
 * remembered state. A LaunchedEffect turns press interactions into the press flag, and that flag
 * drives the scale animation. A layout callback stores the anchor point, and a focus callback
 * passes it to onFocusedPositionChanged, so the caller gets the point from the most recent
 * placement. The text variants with a wrapping Box also dim themselves with a translucent black
 * overlay while focused or pressed.
 */
package com.braralix.vpn.gui.views

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.braralix.vpn.R

/**
 * Text button whose scale, focus border and caller modifier sit on a wrapping Box. The Button
 * fills that Box's width, and a dimming overlay is stacked on top of it.
 */
@Composable
fun AppOutlinedButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    text: String,
    borderColor: Color = colorResource(id = R.color.colorText10).copy(alpha = 0.1f),
    onFocusedPositionChanged: (Offset) -> Unit = {}
) {
    // The same instance is passed to the Button, so the collector below sees the press events the
    // Button emits. Remembering it keeps one source across recompositions, which also keeps the
    // LaunchedEffect from restarting.
    val interactionSource = remember { MutableInteractionSource() }
    // Read by the scale animation below, so each change to it starts a new animation toward 0.9 or
    // 1.
    val isPressed = remember { mutableStateOf(false) }
    // Controls the dark overlay. Both the press handler and the second focus callback on the
    // Button write to it, and the latest write wins.
    var isHovered = remember { mutableStateOf(false) }

    // Animates between 1 and 0.9 over 100 ms whenever the press flag flips, so a quick tap shrinks
    // and then regrows the whole Box.
    val scale by animateFloatAsState(
        targetValue = if (isPressed.value) 0.9f else 1f,
        animationSpec = tween(durationMillis = 100),
        label = "scaleAnimation"
    )
    val density = LocalDensity.current
    // Last computed anchor point in root pixels. It stays Offset.Zero until the first layout pass
    // writes it.
    var focusPosition = remember { mutableStateOf(Offset.Zero) }
    val isFocused = remember { mutableStateOf(false) }

    // Track hover and press interactions
    LaunchedEffect(interactionSource) {
        // collect suspends for as long as this composable stays in composition. Interactions other
        // than press, release and cancel match no branch and are ignored.
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> {
                    isPressed.value = true
                    // Release and Cancel put this flag back to the focus state, so the dark
                    // overlay only stays after a tap while the button is focused.
                    isHovered.value = true
                }

                is PressInteraction.Release, is PressInteraction.Cancel -> {
                    isPressed.value = false
                    isHovered.value = isFocused.value
                }
            }
        }
    }

    // Apply focus modifier if needed
    val borderedModifier =
        if (isFocused.value) {
            // The focus border comes before the scale modifier in the chain, so it is drawn
            // outside the scaled layer and keeps its full size while the content shrinks.
            modifier.border(
                width = 2.dp,
                color = colorResource(id = R.color.colorMainPurple10),
                shape = RoundedCornerShape(44.dp)
            )
        } else {
            // Without focus, the caller's modifier passes through unchanged.
            modifier
        }

    // Apply animation scale
    val scaleModifier = borderedModifier
        .scale(scale)

    // propagateMinConstraints passes the Box's minimum size down to its children, so the Button
    // and the overlay are at least as large as any minimum set by the caller's modifier.
    Box(
        modifier = scaleModifier,
        contentAlignment = Alignment.Center,
        propagateMinConstraints = true
    ){
        // The Button starts from a fresh Modifier rather than scaleModifier, so the scale, focus
        // border and the caller's modifiers sit on the wrapping Box only.
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    val position = coordinates.positionInRoot()
                    val width = coordinates.size.width
                    val height = coordinates.size.height
                    // The 48 dp offset is converted with the current density, but the 10
                    // subtracted from y is raw pixels. Example: at density 2, a button placed at
                    // (100, 200) with a size of 300 x 120 px gives 96 px here and an anchor of
                    // (304, 310).
                    val dropdownWidth = with(density) { 48.dp.toPx() }
                    focusPosition.value = Offset(
                        x = position.x + width - dropdownWidth,
                        y = position.y + height - 10
                    )
                }
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        // Reports the position stored by the latest layout pass before the focus
                        // flag changes. The caller hears about each focus gain but nothing on
                        // focus loss.
                        onFocusedPositionChanged(focusPosition.value)
                    }
                    // Writing this recomposes the function, which adds or removes the purple
                    // border above.
                    isFocused.value = focusState.isFocused
                }
                .border(
                    width = 1.dp,
                    color = borderColor,
                    shape = RoundedCornerShape(44.dp)
                )
                .onFocusChanged { focusState ->
                    isHovered.value = focusState.isFocused
                },
            enabled = enabled,
            shape = RoundedCornerShape(44.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.textButton),
                disabledContainerColor = colorResource(R.color.textButton).copy(alpha = 0.08f)
            ),
            interactionSource = interactionSource
        ) {
            // The label uses colorText10 when enabled and colorText5 when disabled. Its 16 dp
            // vertical padding adds to the button's height.
            Text(
                text = text,
                modifier = Modifier.padding(vertical = 16.dp),
                color = if (enabled) colorResource(id = R.color.colorText10) else colorResource(
                    id = R.color.colorText5
                )
            )
        }
        // Later children of a Box draw on top, so the overlay covers the Button. matchParentSize
        // sizes it to the Box without changing the Box's measured size.
        if (isHovered.value) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(Color.Black.copy(alpha = 0.2f), RoundedCornerShape(44.dp))
            )
        }
    }
}

/**
 * Variant that takes arbitrary row content instead of a text label. Modifiers, scale and focus
 * handling all sit directly on the Button, and it has no dimming overlay.
 */
@Composable
fun AppOutlinedButtonContent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
    borderColor: Color = colorResource(id = R.color.colorText10).copy(alpha = 0.1f),
    onFocusedPositionChanged: (Offset) -> Unit = {}
) {
    // Passed to the Button so the press collector below observes its gestures.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = remember { mutableStateOf(false) }

    val scale by animateFloatAsState(
        targetValue = if (isPressed.value) 0.9f else 1f,
        animationSpec = tween(durationMillis = 100),
        label = "scaleAnimation"
    )
    val density = LocalDensity.current
    // Anchor point in root pixels, Offset.Zero until the first layout pass.
    var focusPosition = remember { mutableStateOf(Offset.Zero) }
    val isFocused = remember { mutableStateOf(false) }

    // Track press interactions
    LaunchedEffect(interactionSource) {
        // Release and Cancel both clear the flag, so the scale returns to 1 whether the gesture
        // completes or is abandoned.
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> {
                    isPressed.value = true
                }

                is PressInteraction.Release -> isPressed.value = false
                is PressInteraction.Cancel -> isPressed.value = false
            }
        }
    }

    // Apply focus modifier if needed
    val borderedModifier =
        if (isFocused.value) {
            // This focus border uses 24 dp corners, while the button shape and its thin border use
            // 44 dp.
            modifier.border(
                width = 2.dp,
                color = colorResource(id = R.color.colorMainPurple10),
                shape = RoundedCornerShape(24.dp)
            )
        } else {
            modifier
        }

    // Modifier order matters here. The caller's modifier and focus border come first, then
    // fillMaxWidth, then scale, so the layout callback, focus callback and thin border after the
    // scale all sit inside the scaled layer.
    Button(
        onClick = onClick,
        modifier = borderedModifier
            .fillMaxWidth()
            // Apply animation scale
            .scale(scale)
            .onGloballyPositioned { coordinates ->
                val position = coordinates.positionInRoot()
                val width = coordinates.size.width
                val height = coordinates.size.height
                // Same anchor rule as the text variant: right edge minus 48 dp in pixels, bottom
                // edge minus 10 px.
                val dropdownWidth = with(density) { 48.dp.toPx() }
                focusPosition.value = Offset(
                    x = position.x + width - dropdownWidth,
                    y = position.y + height - 10
                )
            }
            .onFocusChanged { focusState ->
                if (focusState.isFocused) {
                    // Fires on focus gain with the last stored anchor, before the focus flag
                    // flips.
                    onFocusedPositionChanged(focusPosition.value)
                }
                isFocused.value = focusState.isFocused
            }
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(44.dp)
            ),
        enabled = enabled,
        shape = RoundedCornerShape(44.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.textButton),
            disabledContainerColor = colorResource(R.color.textButton).copy(alpha = 0.08f)
        ),
        interactionSource = interactionSource
    ) {
        // content runs with the Button's RowScope as its receiver, so callers can use row-only
        // modifiers such as weight.
        content()
    }
}

/**
 * Same structure as AppOutlinedButton, but the Button has no fillMaxWidth and uses
 * colorFirstBlock10 as its container colour.
 */
@Composable
fun AppOutlinedButtonNoModifier(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    text: String,
    borderColor: Color = colorResource(id = R.color.colorText10).copy(alpha = 0.1f),
    onFocusedPositionChanged: (Offset) -> Unit = {}
) {
    // Shared with the Button so its press events reach the collector below.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = remember { mutableStateOf(false) }
    var isHovered = remember { mutableStateOf(false) }

    val scale by animateFloatAsState(
        targetValue = if (isPressed.value) 0.9f else 1f,
        animationSpec = tween(durationMillis = 100),
        label = "scaleAnimation"
    )
    val density = LocalDensity.current
    // Anchor point in root pixels, Offset.Zero until the first layout pass.
    var focusPosition = remember { mutableStateOf(Offset.Zero) }
    val isFocused = remember { mutableStateOf(false) }

    // Track hover and press interactions
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> {
                    isPressed.value = true
                    // A press shows the overlay at once, even when the button is not focused.
                    isHovered.value = true
                }

                is PressInteraction.Release, is PressInteraction.Cancel -> {
                    isPressed.value = false
                    // After release or cancel, the overlay follows focus again. It clears after a
                    // tap unless focus remained on the button.
                    isHovered.value = isFocused.value
                }
            }
        }
    }

    // Apply focus modifier if needed
    val borderedModifier =
        if (isFocused.value) {
            // Drawn before the scale modifier, so this border does not shrink with the press
            // animation.
            modifier.border(
                width = 2.dp,
                color = colorResource(id = R.color.colorMainPurple10),
                shape = RoundedCornerShape(44.dp)
            )
        } else {
            modifier
        }

    // Apply animation scale
    val scaleModifier = borderedModifier
        .scale(scale)

    Box(
        modifier = scaleModifier,
        contentAlignment = Alignment.Center,
        propagateMinConstraints = true
    ){
        // Unlike AppOutlinedButton there is no fillMaxWidth, so the button is only as wide as its
        // text unless the caller's modifier on the Box sets a larger size.
        Button(
            onClick = onClick,
            modifier = Modifier
                .onGloballyPositioned { coordinates ->
                    val position = coordinates.positionInRoot()
                    val width = coordinates.size.width
                    val height = coordinates.size.height
                    // Converts 48 dp to pixels with the current density. The 10 subtracted from y
                    // below is raw pixels.
                    val dropdownWidth = with(density) { 48.dp.toPx() }
                    focusPosition.value = Offset(
                        x = position.x + width - dropdownWidth,
                        y = position.y + height - 10
                    )
                }
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        // Reports the last stored anchor on focus gain, before the focus flag is
                        // updated.
                        onFocusedPositionChanged(focusPosition.value)
                    }
                    isFocused.value = focusState.isFocused
                }
                .border(
                    width = 1.dp,
                    color = borderColor,
                    shape = RoundedCornerShape(44.dp)
                )
                .onFocusChanged { focusState ->
                    isHovered.value = focusState.isFocused
                },
            enabled = enabled,
            shape = RoundedCornerShape(44.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.colorFirstBlock10),
                disabledContainerColor = colorResource(R.color.colorFirstBlock10).copy(alpha = 0.08f)
            ),
            interactionSource = interactionSource
        ) {
            // Enabled and disabled states pick colorText10 and colorText5 respectively.
            Text(
                text = text,
                modifier = Modifier.padding(vertical = 16.dp),
                color = if (enabled) colorResource(id = R.color.colorText10) else colorResource(
                    id = R.color.colorText5
                )
            )
        }
        // Shown while the button is focused or pressed; the flag is shared with the press
        // handler above.
        if (isHovered.value) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(Color.Black.copy(alpha = 0.2f), RoundedCornerShape(44.dp))
            )
        }
    }
}

/**
 * Filled variant with no wrapping Box or overlay. The scale is the last modifier, so only the
 * Button's own drawing shrinks while the caller's modifier and the focus border keep their size.
 */
@Composable
fun FilledButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    outlined: Boolean = false,
    text: String,
    contentColor: Color = colorResource(id = R.color.textDisabledColorS9),
    backgroundColor: Color? = null,
    isLoading: Boolean = false,
    onFocusedPositionChanged: (Offset) -> Unit = {}
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Toggled only by the press collector below, and read by the scale animation.
    val isPressed = remember { mutableStateOf(false) }

    val scale by animateFloatAsState(
        targetValue = if (isPressed.value) 0.9f else 1f, // Scale down when pressed
        animationSpec = tween(durationMillis = 100), // Animation duration
        label = "scaleAnimation"
    )
    val density = LocalDensity.current
    var focusPosition = remember { mutableStateOf(Offset.Zero) }
    val isFocused = remember { mutableStateOf(false) }

    // Track press interactions
    LaunchedEffect(interactionSource) {
        // Each Press sets the flag and each Release or Cancel clears it, so the scale always
        // returns to 1 once a gesture ends.
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> isPressed.value = true
                is PressInteraction.Release -> isPressed.value = false
                is PressInteraction.Cancel -> isPressed.value = false
            }
        }
    }

    // Apply focus modifier if needed
    val borderedModifier =
        if (isFocused.value) {
            // The focus border appears only after the focus callback below has set the flag and
            // triggered a recomposition.
            modifier.border(
                width = 2.dp,
                color = colorResource(id = R.color.colorMainPurple10),
                shape = RoundedCornerShape(44.dp)
            )
        } else {
            modifier
        }

    // contentColor fills the container, and backgroundColor, when given, colours the label. The
    // disabled container uses colorText10 at 8% alpha.
    Button(
        onClick = onClick,
        modifier = borderedModifier
            .fillMaxWidth()
            .onGloballyPositioned { coordinates ->
                val position = coordinates.positionInRoot()
                val width = coordinates.size.width
                val height = coordinates.size.height
                // Example: at density 3 this is 144 px, so a 600 px wide button placed at x = 0
                // gives an anchor x of 456.
                val dropdownWidth = with(density) { 48.dp.toPx() }

                // Position at the bottom right corner of the button
                focusPosition.value = Offset(
                    x = position.x + width - dropdownWidth,
                    y = position.y + height - 10
                )
            }
            .onFocusChanged { focusState ->
                if (focusState.isFocused) {
                    // Hands the caller the anchor from the latest layout pass on focus gain only.
                    onFocusedPositionChanged(focusPosition.value)
                }
                isFocused.value = focusState.isFocused
            }
            .scale(scale),
        enabled = enabled,
        shape = RoundedCornerShape(44.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = contentColor,
            disabledContainerColor = colorResource(id = R.color.colorText10).copy(alpha = 0.08f)
        ),
        interactionSource = interactionSource
    ) {
        // While loading, the spinner content takes the place of the label.
        if (isLoading) {
            // FilledButtonContent returns a RowScope lambda, which is called here with the
            // Button's row scope as its receiver. The return skips the text label.
            FilledButtonContent(isLoading, null, text, enabled)(this)
            return@Button
        }
        Text(
            text = text,
            modifier = Modifier.padding(vertical = 16.dp),
            color = when {
                // Colours are chosen in order: disabled wins over outlined, and outlined wins over
                // a custom backgroundColor. Example: enabled = true, outlined = false and
                // backgroundColor = null give colorText10.
                !enabled -> colorResource(id = R.color.colorText5)
                outlined -> colorResource(id = R.color.colorText10)
                else -> backgroundColor ?: colorResource(id = R.color.colorText10)
            }
        )
    }
}
