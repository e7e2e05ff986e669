package com.braralix.vpn.gui.fragments.onboarding

import android.provider.Settings
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

private const val ENTRANCE_MILLIS = 380
private const val ENTRANCE_RISE = 16f
private const val STAGGER_MILLIS = 90

private const val ILLUSTRATION_WIDTH = 282.12f
private const val ILLUSTRATION_HEIGHT = 205.23f

@Composable
fun SetupCompletionScreen() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.TopCenter,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Read once and shared so all three entrances agree on whether to animate.
            val instant = !systemAnimationsEnabled()
            Entrance(delayMillis = 0, instant = instant) {
                CompletionIllustration(
                    modifier = Modifier.size(width = ILLUSTRATION_WIDTH.dp, height = ILLUSTRATION_HEIGHT.dp)
                )
            }
            Spacer(Modifier.height(24.dp))
            Entrance(delayMillis = STAGGER_MILLIS, instant = instant) {
                CompletionTitleText()
            }
            Spacer(Modifier.height(16.dp))
            // Starts are staggered 0, 90 and 180 ms, so with 380 ms each the description finishes
            // at 560 ms.
            Entrance(delayMillis = 2 * STAGGER_MILLIS, instant = instant) {
                CompletionDescriptionText()
            }
        }
    }
}

// Fades the content in (opacity 0 -> 1) with a vertical rise of ENTRANCE_RISE dp over
// ENTRANCE_MILLIS, after waiting delayMillis. Animated properties are delegated to
// `graphicsLayer` (draw-phase only) to avoid re-running layout/measure every frame. When
// `instant` is true, the entrance jumps straight to its final state with no tween - used when
// the user's system-wide animator duration scale is 0x (opted into reduced motion).
@Composable
private fun Entrance(
    delayMillis: Int,
    instant: Boolean,
    content: @Composable () -> Unit,
) {
    // Start at 1f when instant, so reduced-motion content is never drawn invisible for a frame
    // before the effect snaps it.
    val progress = remember { Animatable(if (instant) 1f else 0f) }
    val density = LocalDensity.current
    val risePx = with(density) { ENTRANCE_RISE.dp.toPx() }
    // Keyed on instant, so if the setting flips while shown, the running delay or tween is
    // cancelled and the effect restarts in the new mode.
    LaunchedEffect(instant) {
        if (instant) {
            progress.snapTo(1f)
        } else {
            delay(delayMillis.toLong())
            progress.animateTo(1f, animationSpec = tween(ENTRANCE_MILLIS, easing = LinearEasing))
        }
    }
    Box(
        modifier = Modifier.graphicsLayer {
            alpha = progress.value
            // Offset shrinks linearly to zero; at density 2, risePx is 32, so progress 0.25 draws
            // the content 24px below its final place.
            translationY = (1f - progress.value) * risePx
        },
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

/**
 * Respects the user's system-wide "Remove animations" accessibility toggle, which scales every
 * [android.animation.ValueAnimator]'s duration by this factor. The value is read once and
 * remembered per content resolver, which is fine for a one-shot entrance animation on a
 * short-lived screen. At 1x (the default) or anything above 0x, the fades run normally.
 */
@Composable
private fun systemAnimationsEnabled(): Boolean {
    val contentResolver = LocalContext.current.contentResolver
    return remember(contentResolver) {
        // A missing setting counts as 1f; only an exact 0 disables motion, so scales like 0.5
        // still animate.
        Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f
    }
}
