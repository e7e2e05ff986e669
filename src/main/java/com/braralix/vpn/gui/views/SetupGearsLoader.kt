/*
 * Draws a looping setup animation of two gear images inside a fixed 48 by 32 dp box. One infinite
 * transition drives two linear angle values with the same 800 ms period, so the gears stay in
 * step. The large gear turns clockwise and the small one counter-clockwise, and each image applies
 * its angle through a rotate modifier.
 */
package com.braralix.vpn.gui.views

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.braralix.openvpn.R

/**
 * Shared cycle length for both angles; the position and size constants below are in dp.
 */
private const val PERIOD_MILLIS = 800
private const val BOX_WIDTH = 48f
private const val BOX_HEIGHT = 32f
private const val LARGE_X = 3.54075f
private const val LARGE_Y = 5.29008f
private const val LARGE_SIZE = 24.49712f
private const val LARGE_TURN_DEGREES = 45f
private const val SMALL_X = 25.32323f
private const val SMALL_Y = 2.09109f
private const val SMALL_WIDTH = 19.37557f
private const val SMALL_HEIGHT = 19.14164f
private const val SMALL_TURN_DEGREES = 60f

/**
 * Проставляет в пробелы требуемые коодинаты имеджи и примитивных размеров примитивный генератор(анимация всех вещей)
 */
@Composable
fun SetupGearsLoader(modifier: Modifier = Modifier) {
    val infiniteTransition = rememberInfiniteTransition(label = "setup-gears")
    // Goes from 0 to 45 degrees each cycle, about 56 degrees per second, then jumps back to 0
    // because of Restart.
    val largeTurn by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = LARGE_TURN_DEGREES,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = PERIOD_MILLIS,
                easing = LinearEasing,
            ),
            repeatMode = RepeatMode.Restart,
        ),
        label = "large",
    )
    // The negative target makes this gear spin the other way, 0 to -60 degrees per 800 ms, about
    // 75 degrees per second.
    val smallTurn by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = -SMALL_TURN_DEGREES,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = PERIOD_MILLIS,
                easing = LinearEasing,
            ),
            repeatMode = RepeatMode.Restart,
        ),
        label = "small",
    )

    // Center alignment places each image at the box center first, so the offsets below shift from
    // that point rather than from the top-left corner.
    Box(
        modifier = modifier.size(width = BOX_WIDTH.dp, height = BOX_HEIGHT.dp),
        contentAlignment = Alignment.Center,
    ) {
        // rotate comes after size, so the gear turns about the center of its own 24.5 dp square.
        Image(
            painter = painterResource(R.drawable.setup_gear_large),
            contentDescription = null,
            modifier = Modifier
                .offset(x = LARGE_X.dp, y = LARGE_Y.dp)
                .size(LARGE_SIZE.dp)
                .rotate(largeTurn),
        )
        Image(
            painter = painterResource(R.drawable.setup_gear_small),
            contentDescription = null,
            modifier = Modifier
                .offset(x = SMALL_X.dp, y = SMALL_Y.dp)
                .size(width = SMALL_WIDTH.dp, height = SMALL_HEIGHT.dp)
                .rotate(smallTurn),
        )
    }
}
