/*
 * Draws a white drop-circle arrow at a position read from shared state and moves it there with a
 * short linear animation. A blurred black copy of the same icon is drawn first, just behind it, as
 * a shadow. Both icons read the same animated offset, so they always move together. Code elsewhere
 * writes the target into the passed MutableState, and setting it to null hides the arrow.
 */
package com.braralix.vpn.gui.views

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateOffsetAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.braralix.vpn.R

@Composable
fun FocusCursor(
    overlayPosition: MutableState<Offset?>
){
    // Each new target glides in over 250 ms from wherever the last animation reached. While the
    // state is null the target falls back to Offset.Zero, so the arrow next appears moving from
    // that point.
    val animateOffset by animateOffsetAsState(
        targetValue = overlayPosition.value ?: Offset.Zero,
        animationSpec = tween(
            durationMillis = 250,
            easing = LinearEasing
        ),
        label = "ArrowOffsetAnimation"
    )

    // Nothing is drawn while the state is null, although the animation above keeps running.
    overlayPosition.value?.let {
        // Blurred shadow, shifted slightly left and down
        Icon(
            painterResource(R.drawable.arrow_down_drop_circle_outline),
            contentDescription = "Overlay Icon",
            modifier = Modifier
                .size(48.dp)
                .offset {
                    // The shift is in pixels, not dp. The shadow has the same 48dp size as the
                    // icon drawn over it.
                    IntOffset(
                        x = animateOffset.x.toInt() - 1,
                        y = animateOffset.y.toInt() + 1
                    )
                }
                .blur(4.dp, BlurredEdgeTreatment.Unbounded),
            tint = Color.Black
        )
        // This icon is drawn after the shadow, so it paints on top of it.
        Icon(
            painterResource(R.drawable.arrow_down_drop_circle_outline),
            contentDescription = "Overlay Icon",
            modifier = Modifier
                .size(48.dp)
                .offset {
                    // The offset is in pixels, and toInt drops the fraction, so 120.7 places the
                    // icon at 120.
                    IntOffset(
                        x = animateOffset.x.toInt(),
                        y = animateOffset.y.toInt()
                    )
                },
            tint = Color.White
        )
    }
}
