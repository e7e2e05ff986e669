/*
 * Draws the screen's full-width rounded action button and reports a point near its lower-right
 * corner for a focus marker. When isLoading is true, the current VpnStatus and blockState pick the
 * label and fill, with an endlessly sliding gradient while connecting, and taps go to
 * onActionButton unless blocked. When false, a dark box with empty text forwards taps to onClick
 * instead. Each layout pass stores the corner point in focusedPosition, and gaining focus hands
 * that stored point to onFocusedPositionChanged while isFocused switches on a border.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R
import com.braralix.vpn.models.VpnStatus

@Composable
fun VpnButton(
    onActionButton: () -> Unit,
    vpnState: State<VpnStatus>,
    onFocusedPositionChanged: (Offset) -> Unit,
    blockState: MutableState<Boolean>,
    isLoading: Boolean = true,
    onClick: () -> Unit = {},
) {
    // Written only by the layout callback, so a focus event that arrives before the first layout
    // pass reports Offset.Zero.
    var focusedPosition by remember { mutableStateOf(Offset.Zero) }

    // Read outside the provider below, so the 48dp offset converts with the real screen density,
    // and the text override reuses this same density value.
    val density = LocalDensity.current

    var isFocused by remember { mutableStateOf(false) }

    val infiniteTransition = rememberInfiniteTransition(label = "gradientTransition")
    // Runs from 0 to 1000 in 1000 ms and then jumps back to 0, so the gradient band slides 1000 px
    // to the right each second.
    val gradientTranslate by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "gradientTranslate"
    )

    // Bottom-right corner of the button, shifted left by offsetPx and up by 10px
    fun getPositionFocused(coords: LayoutCoordinates, offsetPx: Float): Offset {
        val position = coords.positionInRoot()
        val size = coords.size
        return Offset(position.x + size.width - offsetPx, position.y + size.height - 10f)
    }

    // Applied before the horizontal padding, so the focus border traces the outer bounds and sits
    // 16dp outside the filled area on each side.
    val borderModifier = if (isFocused) {
        Modifier.border(2.dp, colorResource(R.color.colorPrimary), RoundedCornerShape(30.dp))
    } else {
        Modifier
    }

    when (isLoading) {
        // The when on vpnState sets label and colour together: Connected gives the disconnect
        // label, Connecting the connecting one, and every other status the connect label.
        true -> {
            var text = R.string.text_connect
            var colorRes = when (vpnState.value) {
                VpnStatus.Connected -> {
                    text = R.string.text_disconnect
                    R.color.main_connected
                }
                VpnStatus.Connecting -> {
                    text = R.string.text_connecting
                    R.color.main_connecting
                }
                else -> {
                    text = R.string.text_connect
                    R.color.main_disconnected
                }
            }

            if (blockState.value) {
                text = R.string.text_disconnecting
                colorRes = R.color.colorButtonHistory
            }

            val isConnecting = vpnState.value == VpnStatus.Connecting
            val color = colorResource(colorRes)

            val backgroundModifier = if (isConnecting && !blockState.value) {
                // The six stops read the same backwards, so each mirrored tile matches the
                // original and the jump from 1000 back to 0 lines up with the pattern.
                Modifier.background(
                    Brush.linearGradient(
                        colors = listOf(
                            Color(0xFFE08A3E),
                            Color(0xFFFA9D52),
                            Color(0xFFFFB574),
                            Color(0xFFFFB574),
                            Color(0xFFFA9D52),
                            Color(0xFFE08A3E)
                        ),
                        start = Offset(gradientTranslate, 0f),
                        end = Offset(gradientTranslate + 1000f, 0f),
                        tileMode = TileMode.Mirror
                    ),
                    RoundedCornerShape(30.dp)
                )
            } else {
                Modifier.background(color, RoundedCornerShape(30.dp))
            }

            // Layout coordinates are taken after padding and background, so they describe the
            // filled area; e.g. at density 3, position (16, 400) and size 300x80 give (16+300-144,
            // 400+80-10) = (172, 470).
            Box(
                modifier = borderModifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .then(backgroundModifier)
                    .onGloballyPositioned { coordinates ->
                        focusedPosition = getPositionFocused(coordinates, density.run { 48.dp.toPx() })
                    }
                    .onFocusChanged { focusState ->
                        if (focusState.isFocused) {
                            // Sent only on gaining focus, using the position from the latest
                            // layout pass rather than recomputing it here.
                            onFocusedPositionChanged(focusedPosition)
                        }
                        // The focus flag is kept in sync, so the border shows while focused.
                        isFocused = focusState.isFocused
                    }
                    .clip(RoundedCornerShape(30.dp))
                    .clickable(
                        enabled = !blockState.value,
                        onClick = { onActionButton() }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Keeps the density but pins fontScale at 1.3, so the 18sp label renders the same
                // size whatever the system font scale is.
                CompositionLocalProvider(LocalDensity provides Density(density.density, 1.3f)) {
                    Text(
                        text = stringResource(text),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 26.dp),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        else -> {
            // The alternate state uses a fixed dark fill and empty text, and taps call onClick
            // without any blockState check.
            Box(
                modifier = borderModifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .background(Color(0xFF002333), RoundedCornerShape(30.dp))
                    .onGloballyPositioned { coordinates ->
                        focusedPosition = getPositionFocused(coordinates, density.run { 48.dp.toPx() })
                    }
                    .onFocusChanged { focusState ->
                        if (focusState.isFocused) {
                            onFocusedPositionChanged(focusedPosition)
                        }
                        // Same focus handling as the main branch, so the border and the reported
                        // position behave alike in both states.
                        isFocused = focusState.isFocused
                    }
                    .clip(RoundedCornerShape(30.dp))
                    .clickable(
                        onClick = { onClick() }
                    ),
                contentAlignment = Alignment.Center
            ) {
                CompositionLocalProvider(LocalDensity provides Density(density.density, 1.3f)) {
                    Text("")
                }
            }
        }
    }
}
