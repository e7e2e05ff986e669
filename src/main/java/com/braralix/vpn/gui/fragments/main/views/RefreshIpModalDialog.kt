/*
 * Shows a bottom sheet that reports the current IP address and the time it was last checked, or a
 * loading state while the address is still unknown. RefreshIpModalDialog asks the caller to start
 * a check once, through onLaunchCheck, when it enters composition. It then draws RefreshIpHeader
 * and, depending on whether currentIp equals the not-identified string, either SyncIpState or the
 * address with a close button. Dismissing the sheet, tapping the header icon and pressing the
 * button all call the same closeRefreshIpSheet callback.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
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

import app.rive.runtime.kotlin.core.Fit

import com.braralix.vpn.R
import com.braralix.vpn.gui.views.AppOutlinedButton
import com.braralix.vpn.gui.views.ComposableRiveAnimationView

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Recomposes whenever currentIp or the check timestamp held in currentIpCheckState changes, so the
 * sheet switches from loading to result without being reopened.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RefreshIpModalDialog(
    refreshIpSheetState: SheetState,
    closeRefreshIpSheet: () -> Unit,
    onLaunchCheck: () -> Unit,
    currentIp: String,
    currentIpCheckState: androidx.compose.runtime.State<Long>,
    isRiveEnabled: Boolean
) {
    // A new formatter is built on every recomposition, using the default locale and 24-hour time;
    // a check at 2:05:09 PM shows as 14:05:09.
    val formatter = SimpleDateFormat("HH:mm:ss")
    // The state holds epoch milliseconds and is read during composition, so a new timestamp
    // triggers recomposition; a value of 0 formats as the epoch instant in the device's time zone.
    val date = formatter.format(Date(currentIpCheckState.value))

    // Keyed on Unit, so the check is requested once per entry into composition and not on later
    // recompositions; reopening the sheet requests it again.
    LaunchedEffect(Unit) {
        onLaunchCheck()
    }

    // The empty dragHandle removes the default handle, and a swipe-down or outside tap still
    // closes the sheet through onDismissRequest.
    ModalBottomSheet(
        onDismissRequest = closeRefreshIpSheet,
        sheetState = refreshIpSheetState,
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        containerColor = colorResource(R.color.bottom_sheet_background),
        contentColor = Color.White,
        dragHandle = {}
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RefreshIpHeader(closeRefreshIpSheet = closeRefreshIpSheet)

            // Matches against the localized resource text, so the caller must pass exactly that
            // string in the current locale for the loading view to appear; any other value is
            // shown as an address.
            if (currentIp == stringResource(id = R.string.not_identefied)) {
                Spacer(modifier = Modifier.height(56.dp))
                
                SyncIpState(isRiveEnabled)

                Spacer(modifier = Modifier.height(56.dp))
            } else {
                // The formatted check time is passed as the format argument of the ip_recheck
                // string.
                Text(
                    text = stringResource(id = R.string.ip_recheck, date),
                    fontSize = 14.sp,
                    color = colorResource(R.color.white_8),
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Normal
                )

                Spacer(modifier = Modifier.height(12.dp))

                Text(
                    text = currentIp,
                    fontSize = 32.sp,
                    color = colorResource(R.color.white_8),
                    fontWeight = FontWeight.Medium
                )

                Spacer(modifier = Modifier.height(56.dp))

                AppOutlinedButton(
                    text = stringResource(id = R.string.close),
                    onClick = closeRefreshIpSheet,
                    onFocusedPositionChanged = {}
                )

                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}

@Composable
fun RefreshIpHeader(
    closeRefreshIpSheet: () -> Unit
) {
    // Focus is tracked only inside the header and is reset when the header leaves composition.
    var isFocused by remember { mutableStateOf(false) }

    // Border shown around the close button while it has focus
    val focusBorderModifier = if (isFocused) {
        Modifier.border(
            width = 2.dp,
            color = colorResource(R.color.primary_1),
            shape = RoundedCornerShape(24.dp)
        )
    } else {
        Modifier
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An invisible copy of the close icon takes up the same width as the real one on the
        // right, so the weighted title stays centred across the full row.
        Icon(
            modifier = Modifier
                .alpha(0f),
            painter = painterResource(id = R.drawable.close_refresh_ip),
            contentDescription = null
        )
        
        Text(
            modifier = Modifier
                .weight(1f),
            text = stringResource(id = R.string.refresh_ip_modal_title),
            fontSize = 16.sp,
            color = colorResource(R.color.white_8),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Medium
        )

        // Resolved here because stringResource is composable and cannot be called inside the
        // semantics block.
        val closeDescription = stringResource(id = R.string.close_and_timer)

        // The border comes before clip, so the circular clip shapes the click ripple but not the
        // focus border. onFocusChanged sits before clickable so it sees the focus of the focusable
        // node that clickable adds.
        Icon(
            modifier = focusBorderModifier
                .onFocusChanged { isFocused = it.isFocused }
                .clip(CircleShape)
                .semantics {
                    // This description replaces the Icon's own, which is null to avoid announcing
                    // it twice.
                    contentDescription = closeDescription
                    role = Role.Button
                }
                .clickable {
                    closeRefreshIpSheet()
                },
            painter = painterResource(id = R.drawable.close_refresh_ip),
            contentDescription = null,
            tint = Color.White
        )
    }
}

@Composable
fun SyncIpState(isRiveEnabled: Boolean) {
    // Rive playback and the rotating image are alternatives; the caption below is shown in both
    // cases.
    if (isRiveEnabled) {
        ComposableRiveAnimationView(
            modifier = Modifier.size(56.dp),
            resourceId = R.raw.rive_loading,
            artboardName = null,
            url = "State Machine 1",
            fit = Fit.CONTAIN,
            onView = { riveAnimationView ->
            }
        )
    } else {
        // Turns 0 to 360 degrees in 1500 ms with linear easing and restarts, giving one steady
        // turn every 1.5 s; at 750 ms the image is at 180 degrees.
        val infiniteTransition = rememberInfiniteTransition("loading_rotation")
        val rotation by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(1500, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "rotation_angle"
        )

        Image(
            painter = painterResource(id = R.drawable.loading),
            contentDescription = null,
            modifier = Modifier.rotate(rotation)
        )
    }

    // This spacing and the two captions are outside the if, so they appear under either loading
    // indicator.
    Spacer(modifier = Modifier.height(12.dp))

    Text(
        text = stringResource(id = R.string.sync_ip_data),
        color = colorResource(R.color.white_8),
        fontWeight = FontWeight.Normal,
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center
    )

    Spacer(modifier = Modifier.height(4.dp))

    Text(
        text = stringResource(id = R.string.sync_ip_data_description),
        color = colorResource(R.color.white_7),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center
    )
}
