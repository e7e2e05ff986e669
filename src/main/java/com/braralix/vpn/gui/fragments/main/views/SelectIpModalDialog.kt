/*
 * Builds a bottom sheet that lets the user pick one of a list of IP addresses to switch to. Until
 * synchronization has finished and produced a real current IP, the sheet shows a sync indicator
 * instead. SelectIpModalDialog draws the header, then cross-fades between SyncState and a column
 * of IpView rows inside one Box, and adds a cancel button while a switch is pending. All state is
 * hoisted: replaceIp (the selected address) and loadingReplaceIp (the address being switched to,
 * or null) come from the caller, and rows only report taps through onReplaceIp. Dismissing the
 * sheet or pressing the header's close icon first calls onCancelReplaceIp if a switch is pending,
 * then closeSelectIpSheet.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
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
import com.braralix.vpn.domain.servers.IpModel
import com.braralix.vpn.gui.views.ComposableRiveAnimationView
import com.braralix.vpn.gui.views.AppOutlinedButton

/**
 * Draws one tappable address row whose icon reflects selection and loading state. The icon spins
 * while this row's address is the one being loaded.
 */
@Composable
fun IpView(
    ip: IpModel,
    replaceIp: String,
    loadingReplaceIp: String?,
    onReplaceIp: (String) -> Unit
) {
    // Plain string equality, so the row counts as selected only when its address matches replaceIp
    // exactly.
    val isSelected = ip.ip == replaceIp

    // The loading row always shows ic_get_ip, even if it is also the selected one. Example:
    // replaceIp "A" and loadingReplaceIp "B" give row A the selected icon, row B ic_get_ip and row
    // C the plain icon.
    val iconRes = when {
        // состояния загрузки
        loadingReplaceIp == null -> {
            if (isSelected) R.drawable.ic_select_ip_selected else R.drawable.ic_select_ip
        }

        loadingReplaceIp == ip.ip -> {
            R.drawable.ic_get_ip
        }

        isSelected -> {
            R.drawable.ic_select_ip_selected
        }

        else -> {
            R.drawable.ic_select_ip
        }
    }

    // Every row runs this transition, but only the loading row applies the angle, so other icons
    // stay at 0 degrees. It makes one linear full turn each 1000 ms, then jumps back to 0.
    val infiniteTransition = rememberInfiniteTransition()
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1_000,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        )
    )

    // Remembered per row, so the focus flag survives recomposition; it is set by onFocusChanged
    // below and read by focusModifier.
    var focusedAccessibility by remember { mutableStateOf(false) }

    // border shown while the item has accessibility focus
    val focusModifier = if (focusedAccessibility) {
        Modifier.border(
            width = 2.dp,
            color = colorResource(id = R.color.focus_border),
            shape = RoundedCornerShape(24.dp)
        )
    } else {
        Modifier
    }

    // The focus border comes before clip, so the 2dp ring is not cut by the rounded clip.
    // onFocusChanged sits ahead of clickable, which supplies the focus target it observes.
    Box(
        modifier = focusModifier
            .onFocusChanged {
                focusedAccessibility = it.isFocused
            }
            .clip(RoundedCornerShape(24.dp))
            .background(colorResource(id = R.color.ip_item_background))
            .border(
                width = if (isSelected) {
                    1.dp
                } else {
                    0.dp
                },
                color = colorResource(id = R.color.hover_color),
                shape = RoundedCornerShape(24.dp)
            )
            .clickable {
                // Tapping the already selected row does nothing. A tap on any other row is passed
                // on even while some switch is still loading.
                if (!isSelected) {
                    onReplaceIp(ip.ip)
                }
            }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative; the row's text carries the address.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .rotate(
                        if (loadingReplaceIp == ip.ip) angle else 0f
                    ),
                tint = Color.White
            )
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) lets the address take the free width, pushing any badge to the right
            // edge.
            Text(
                text = ip.ip,
                modifier = Modifier
                    .weight(1f),
                fontSize = 16.sp,
                color = colorResource(id = R.color.label_primary),
                fontWeight = FontWeight.Medium
            )
            // Only rows marked isPrivate get the dedicated_static_ip badge.
            if (ip.isPrivate) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(colorResource(id = R.color.neutral_40))
                ) {
                    Text(
                        text = stringResource(R.string.dedicated_static_ip),
                        modifier = Modifier
                            .padding(6.dp),
                        fontSize = 16.sp,
                        color = colorResource(id = R.color.label_primary),
                        fontWeight = FontWeight.Normal
                    )
                }
            }
            Spacer(modifier = Modifier.width(4.dp))
        }
    }
}

/**
 * Header row with a centered title and a close icon that calls closeSelectIpSheet.
 */
@Composable
fun SelectIpHeader(closeSelectIpSheet: () -> Unit) {
    // Focus flag for the close icon, updated by its onFocusChanged and read by focusModifier.
    var focusedAccessibility by remember { mutableStateOf(false) }

    // border shown while the close icon has accessibility focus
    val focusModifier = if (focusedAccessibility) {
        Modifier.border(
            width = 2.dp,
            color = colorResource(id = R.color.focus_border),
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
        // invisible copy of the close icon keeps the title centered
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.alpha(0f)
        )
        // The title fills the width left between two equally sized icons, so TextAlign.Center puts
        // it in the true middle of the row.
        Text(
            text = stringResource(R.string.private_ip),
            modifier = Modifier
                .weight(1f),
            fontSize = 16.sp,
            color = colorResource(id = R.color.label_primary),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
        // Resolved here because stringResource is composable and cannot be called inside the
        // non-composable semantics block.
        val closeDescription = stringResource(R.string.close)
        // Clipping to a circle before clickable keeps the press ripple round. The semantics block
        // supplies the label and button role that contentDescription = null leaves out.
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = focusModifier
                .onFocusChanged {
                    focusedAccessibility = it.isFocused
                }
                .clip(CircleShape)
                .semantics {
                    contentDescription = closeDescription
                    role = Role.Button
                }
                .clickable {
                    closeSelectIpSheet()
                },
            tint = Color.White
        )
    }
}

/**
 * Entry point: a modal sheet that combines the header, the sync state or the address list, and an
 * optional cancel button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectIpModalDialog(
    selectIpSheetState: SheetState,
    closeSelectIpSheet: () -> Unit,
    synchronizationState: Boolean,
    syncRetryAttempt: Int,
    syncFailed: Boolean,
    onRetrySynchronization: () -> Unit,
    privateIps: List<IpModel>,
    replaceIp: String,
    loadingReplaceIp: String?,
    onReplaceIp: (String) -> Unit,
    onCancelReplaceIp: () -> Unit,
    currentIp: String?,
    isRiveEnabled: Boolean
) {
    // Swiping down or tapping outside cancels any pending switch before closing. The empty
    // dragHandle removes the default handle.
    ModalBottomSheet(
        onDismissRequest = {
            if (loadingReplaceIp != null) {
                onCancelReplaceIp()
            }
            closeSelectIpSheet()
        },
        sheetState = selectIpSheetState,
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        containerColor = colorResource(id = R.color.bg_overlay),
        contentColor = Color.White,
        dragHandle = {}
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Wraps the close action in the same cancel-then-close order as onDismissRequest, so
            // both exits behave alike.
            SelectIpHeader(closeSelectIpSheet = {
                if (loadingReplaceIp != null) {
                    onCancelReplaceIp()
                }
                closeSelectIpSheet()
            })

            // Both AnimatedVisibility blocks share this Box, so the outgoing and incoming views
            // fade over each other in place rather than stacking.
            Box {
                // Example: synchronizationState false shows the sync view. True with currentIp
                // equal to the no_ip text still shows it. True with currentIp null or a real
                // address hides it, because null does not equal the string.
                val showSyncState = synchronizationState.not() ||
                    (synchronizationState && currentIp == stringResource(R.string.no_ip))

                // The explicit this@Column receiver is needed because layout scope markers stop
                // the outer ColumnScope from being used implicitly inside the Box.
                this@Column.AnimatedVisibility(
                    visible = showSyncState,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        SyncState(isRiveEnabled, syncRetryAttempt, syncFailed, onRetrySynchronization)
                    }
                }

                // This is exactly the negation of showSyncState, so only one of the two blocks is
                // visible outside the fade transition.
                val showIps = synchronizationState && currentIp != stringResource(R.string.no_ip)

                this@Column.AnimatedVisibility(
                    visible = showIps,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    Column {
                        // Adds one IpView per entry; an empty list leaves the area blank.
                        privateIps.forEach { ipModel ->
                            IpView(ipModel, replaceIp, loadingReplaceIp, onReplaceIp)
                        }
                    }
                }
            }

            // The cancel button appears only while a switch is pending. It calls onCancelReplaceIp
            // but does not close the sheet.
            if (loadingReplaceIp != null) {
                Spacer(modifier = Modifier.height(8.dp))
                OutlinedButton(
                    onClick = onCancelReplaceIp,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = stringResource(R.string.cancel))
                }
            }

            // Fixed bottom padding below the sheet's content.
            Spacer(modifier = Modifier.height(60.dp))
        }
    }
}

/**
 * Shows either a failure view with a retry button or a spinner with status text. The defaults
 * allow calling it with no arguments.
 */
@Composable
fun SyncState(
    isRiveEnabled: Boolean = false,
    syncRetryAttempt: Int = 0,
    syncFailed: Boolean = false,
    onRetrySynchronization: () -> Unit = {}
) {
    // On failure, the early return skips the spinner and status texts below.
    if (syncFailed) {
        Icon(
            painter = painterResource(R.drawable.ic_status_error),
            contentDescription = null,
            modifier = Modifier.size(56.dp),
            tint = colorResource(id = R.color.error)
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.synchronization_error_title),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 16.sp,
            color = colorResource(id = R.color.label_primary),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.synchronization_error_subtitle),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 14.sp,
            color = colorResource(id = R.color.label_secondary),
            fontWeight = FontWeight.Light,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(24.dp))
        AppOutlinedButton(
            onClick = onRetrySynchronization,
            text = stringResource(R.string.update)
        ) {}
        return
    }

    if (isRiveEnabled) {
        // url reaches setRiveResource as the state machine name, which must match one inside the
        // R.raw.synchronization Rive file.
        ComposableRiveAnimationView(
            modifier = Modifier.size(56.dp),
            resourceId = R.raw.synchronization,
            url = "State Machine 1",
            fit = Fit.CONTAIN,
            onView = {}
        )
    } else {
        // This fallback spinner turns once every 1500 ms, slower than the 1000 ms spinner in the
        // address rows.
        val infiniteTransition = rememberInfiniteTransition(label = "loading_rotation")
        val angle by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 1_500,
                    easing = LinearEasing,
                ),
                repeatMode = RepeatMode.Restart,
            ),
            label = "rotation_angle",
        )

        Image(
            painter = painterResource(id = R.drawable.ic_get_ip),
            contentDescription = null,
            modifier = Modifier
                .rotate(angle)
        )
    }

    Spacer(modifier = Modifier.height(12.dp))

    // Example: syncRetryAttempt 2 formats synchronization_retry_info with 2 and the fixed value 6.
    // Zero or a negative value falls back to the plain synchronization text.
    val statusText = if (syncRetryAttempt > 0) {
        stringResource(R.string.synchronization_retry_info, syncRetryAttempt, 6)
    } else {
        stringResource(R.string.synchronization)
    }

    Text(
        text = statusText,
        modifier = Modifier.fillMaxWidth(),
        fontSize = 16.sp,
        color = colorResource(id = R.color.label_primary),
        fontWeight = FontWeight.Light,
        textAlign = TextAlign.Center
    )
    Spacer(modifier = Modifier.height(4.dp))

    // This line is shown under the status text whether or not a retry is in progress.
    Text(
        text = stringResource(R.string.synchronization_time),
        modifier = Modifier.fillMaxWidth(),
        fontSize = 14.sp,
        color = colorResource(id = R.color.label_secondary),
        textAlign = TextAlign.Center
    )
}
