/*
 * Shows a panel pinned to the bottom of the screen, picking a TV or phone form at runtime.
 * TvOrPhoneSelector checks isTv(): on TV it uses CustomBottomSheetDialog, a Dialog whose rounded
 * Surface slides up from below in 300 ms, and on phones PhoneBottomSheet, a Material3
 * ModalBottomSheet driven by the caller's SheetState. Both forms send dismissal to the same
 * callback, so the caller owns the open or closed state. CustomDragHandle is a separate touch
 * strip that calls its callback after a long enough downward drag.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.braralix.vpn.R
import com.braralix.vpn.utils.isTv

@Composable
fun CustomBottomSheetDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit
) {
    // Starts false and is set true only after the first composition, so AnimatedVisibility sees a
    // false-to-true change and plays the enter slide. Starting at true would show the surface with
    // no animation. The flag is remembered outside the visible check, so it flips once per entry
    // of this composable, not each time visible turns true.
    val animateAppear = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        animateAppear.value = true
    }

    // With visible false the Dialog is left out of composition entirely, so hiding removes it
    // rather than animating it away.
    if (visible) {
        Dialog(onDismissRequest = onDismissRequest) {
            // An offset of { it } uses the full content height, so a 400 px surface enters from
            // 400 px below its resting place and leaves to the same point.
            AnimatedVisibility(
                visible = animateAppear.value,
                enter = slideInVertically(
                    animationSpec = tween(300),
                    initialOffsetY = { it }
                ),
                exit = slideOutVertically(
                    animationSpec = tween(300),
                    targetOffsetY = { it }
                )
            ) {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                    color = colorResource(R.color.bottom_sheet_background_color),
                    tonalElevation = 1.dp
                ) {
                    content()
                }
            }
        }
    }
}

@Composable
fun CustomDragHandle(onDismiss: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .pointerInput(Unit) {
                // dragAmount is the change since the previous pointer event, in pixels, not the
                // total drag. The deltas are summed per gesture, and onDismiss fires at most once
                // per drag.
                var totalDrag = 0f
                var dismissed = false
                detectVerticalDragGestures(
                    onDragStart = {
                        totalDrag = 0f
                        dismissed = false
                    },
                    onVerticalDrag = { _, dragAmount ->
                        totalDrag += dragAmount
                        // Dismiss once the handle is dragged down far enough
                        if (!dismissed && totalDrag > 50f) {
                            // Example: drags of 20, 20 and 15 px sum to 55 and fire on the third
                            // event. An upward drag gives a negative amount and lowers the sum.
                            dismissed = true
                            onDismiss()
                        }
                    }
                )
            },
        contentAlignment = Alignment.Center
    ) {
        // The visible 32 by 4 dp pill sits centred in the 48 dp strip, so the touch area is larger
        // than what is drawn.
        Box(
            modifier = Modifier
                .size(32.dp, 4.dp)
                .background(Color.White.copy(alpha = 0.4f), RoundedCornerShape(2.dp))
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhoneBottomSheet(
    serversSheetState: SheetState,
    content: @Composable () -> Unit,
    closeServersSheet: () -> Unit,
    expanded: Boolean,
) {
    // The two branches differ only in dragHandle. When expanded is true the sheet keeps its
    // default handle, and when it is false null is passed and no handle is drawn.
    if (expanded) {
        ModalBottomSheet(
            onDismissRequest = { closeServersSheet() },
            sheetState = serversSheetState,
            shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            containerColor = colorResource(R.color.bottom_sheet_background_color),
            contentColor = Color.White,
        ) {
            content()
        }
    } else {
        ModalBottomSheet(
            onDismissRequest = { closeServersSheet() },
            sheetState = serversSheetState,
            shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            containerColor = colorResource(R.color.bottom_sheet_background_color),
            contentColor = Color.White,
            dragHandle = null,
        ) {
            content()
        }
    }
}


/**
 * visible is read only on TV, while expanded and serversSheetState are read only on phones. Both
 * flags default to true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TvOrPhoneSelector(
    serversSheetState: SheetState,
    closeServersSheet: () -> Unit,
    visible: Boolean = true,
    expanded: Boolean = true,
    content: @Composable () -> Unit
) {
    if (isTv()) {
        CustomBottomSheetDialog(
            visible = visible,
            onDismissRequest = closeServersSheet,
            content = content
        )
    } else {
        PhoneBottomSheet(serversSheetState, content, closeServersSheet, expanded)
    }
}
