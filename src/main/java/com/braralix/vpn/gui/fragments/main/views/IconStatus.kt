/*
 * Draws the VPN status block of the main screen: a picture for the current VpnStatus with a bold
 * caption under it. A circular flag bitmap is made from the country code and handed to a shared
 * RiveAnimationView through an asset loader, then the main_states file is loaded onto that view on
 * the main thread. Each of the three statuses has its own fading AnimatedVisibility slot in one
 * Box. When Rive is switched off or its native library fails to load, each slot shows a static
 * drawable instead. Landscape width and the bottom spacer are sized from the screen's pixel width.
 */
package com.braralix.vpn.gui.fragments.main.views

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.core.Alignment as RiveAlignment
import app.rive.runtime.kotlin.core.Fit
import com.braralix.vpn.R
import com.braralix.vpn.gui.views.ComposableRiveAnimationView
import com.braralix.vpn.gui.views.ComposeRiveAnimationView
import com.braralix.vpn.gui.views.CountryFlags
import com.braralix.vpn.gui.views.HandleSimpleRiveAsset
import com.braralix.vpn.models.VpnStatus
import com.braralix.vpn.utils.getCircularBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow

@Composable
fun IconStatus(
    modifier: Modifier = Modifier,
    vpnState: State<VpnStatus?>,
    countryCode: String?,
    fastLinkState: StateFlow<Boolean>,
    riveEnabled: () -> Boolean,
    isSmall: Boolean = true,
) {
    // This is read on every recomposition. The result keys the remembered view, so flipping the
    // setting builds a new RiveAnimationView.
    val isRiveEnabled = riveEnabled()
    val disconnectedStringId = if (!isSmall) R.string.main_disconnected_message else R.string.main_tap_to_connect_button
    val context = LocalContext.current
    // Keyed on countryCode, so the flag is only cropped again when the code changes. A new bitmap
    // also restarts the LaunchedEffect below.
    val bitmap = remember(countryCode) {
        val flagCode = CountryFlags.bitmap(context, countryCode)
        getCircularBitmap(flagCode, 118)
    }
    // Building the view throws UnsatisfiedLinkError when the native Rive library is missing. The
    // state then holds null, and every branch that checks animView.value falls back to a drawable.
    val animView = remember(isRiveEnabled) {
        mutableStateOf(
            try {
                RiveAnimationView(context)
            } catch (_: UnsatisfiedLinkError) {
                null
            }
        )
    }
    val fastLinkValue = fastLinkState.collectAsState()
    // Keyed on the bitmap and the view, so a new country or a rebuilt view sets up the loader and
    // reloads the file. The loader is attached before setRiveResource so that loading the file
    // goes through it.
    LaunchedEffect(bitmap, animView.value) {
        if (!isRiveEnabled) {
            // If Rive is disabled, do nothing
            return@LaunchedEffect
        }
        try {
            val newFactory = HandleSimpleRiveAsset(context, bitmap)
            animView.value?.setAssetLoader(newFactory)
        } catch (_: UnsatisfiedLinkError) {
            // If the native Rive library is unavailable, do nothing
            return@LaunchedEffect
        }

        // setRiveResource works on an Android view, so it runs on Dispatchers.Main.
        withContext(Dispatchers.Main) {
            animView.value?.setRiveResource(
                R.raw.main_states,
                autoplay = true,
                fit = Fit.FIT_WIDTH,
                alignment = RiveAlignment.CENTER,
            )
        }
    }
    // Disconnected and null both show disconnectedStringId. In small mode that is the
    // tap-to-connect prompt; otherwise it is the disconnected message.
    val buttonTextId = when (vpnState.value) {
        is VpnStatus.Connected -> R.string.main_connected_message
        is VpnStatus.Connecting -> R.string.main_connecting_button
        is VpnStatus.Disconnected -> disconnectedStringId
        else -> disconnectedStringId
    }

    // Only landscape gets a fixed width. For example, a 2400-pixel-wide display passes the 1920
    // check and gets 320dp. Portrait yields null, and the Box then fills the width.
    val targetWidth = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        val displayMetrics = context.resources.displayMetrics
        val width = displayMetrics.widthPixels
        when {
            width >= 3840 -> 420.dp // 4K
            width >= 1920 -> 320.dp // Full HD
            else -> 300.dp
        }
    } else {
        null
    }


    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The offset nets to -20dp. The fallback images add a further -40dp of their own.
        Box(
            modifier = Modifier
                .offset(y = (-60 + 40).dp)
                .then(
                    if (targetWidth != null) Modifier.width(targetWidth)
                    else Modifier.fillMaxWidth()
                ),
            contentAlignment = Alignment.Center
        ) {
            // The three visibility conditions exclude each other, so at most one slot is visible
            // at a time. During a state change one slot fades out while the next fades in over it.
            this@Column.AnimatedVisibility(
                visible = vpnState.value is VpnStatus.Connected,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                if (isRiveEnabled) {
                    // This content stays composed while it fades out, but it reads the new status.
                    // Once the status leaves Connected, this when renders nothing, so the Rive
                    // view vanishes at once instead of fading. The static image in the Rive-off
                    // branch does fade.
                    when (vpnState.value) {
                        // Only this state uses the shared view loaded with main_states and the
                        // flag bitmap.
                        VpnStatus.Connected -> {
                            val view = animView.value
                            if (view != null) {
                                ComposeRiveAnimationView(riveView = view)
                            } else {
                                Image(
                                    painter = painterResource(id = R.drawable.main_connected),
                                    contentDescription = null,
                                    modifier = Modifier.offset(y = (-60 + 20).dp)
                                )
                            }
                        }
                        VpnStatus.Disconnected, VpnStatus.Connecting, null -> Unit
                    }
                } else {
                    Image(
                        painter = painterResource(id = R.drawable.main_connected),
                        contentDescription = null,
                        modifier = Modifier.offset(y = (-60 + 20).dp)
                    )
                }
            }
            this@Column.AnimatedVisibility(
                visible = vpnState.value is VpnStatus.Disconnected,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // This slot creates its own Rive view for main_disconnected. animView.value is
                // checked only as a sign that the native library loaded.
                if (isRiveEnabled && animView.value != null) {
                    ComposableRiveAnimationView(
                        modifier = Modifier,
                        resourceId = R.raw.main_disconnected
                    )
                } else {
                    Image(
                        painter = painterResource(id = R.drawable.main_disconnected),
                        contentDescription = null,
                        modifier = Modifier.offset(y = (-60 + 20).dp)
                    )
                }
            }
            this@Column.AnimatedVisibility(
                visible = vpnState.value is VpnStatus.Connecting,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Same pattern as the disconnected slot, using main_connecting and its drawable.
                if (isRiveEnabled && animView.value != null) {
                    ComposableRiveAnimationView(
                        modifier = Modifier,
                        resourceId = R.raw.main_connecting
                    )
                } else {
                    Image(
                        painter = painterResource(id = R.drawable.main_connecting),
                        contentDescription = null,
                        modifier = Modifier.offset(y = (-60 + 20).dp)
                    )
                }
            }
        }
        val buttonText = stringResource(buttonTextId)
        // zIndex -1 draws the caption beneath the picture where the two overlap. Connected lifts
        // it by 40dp, every other status by 80dp.
        Text(
            text = buttonText,
            modifier = Modifier
                .zIndex(-1f)
                .offset(
                    y =
                        if (vpnState.value == VpnStatus.Connected) (-40).dp
                        else (-80).dp
                )
                .padding(horizontal = 40.dp),
            color = colorResource(id = R.color.button_text_color),
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // For example, a 3840-pixel-wide screen gets 96dp. Any narrower screen gets 48dp, because
        // the two remaining branches give the same value.
        val displayMetrics = context.resources.displayMetrics
        val width = displayMetrics.widthPixels
        Spacer(modifier = Modifier.height(
            when {
                width >= 3840 -> 96.dp // 4K
                width >= 1920 -> 48.dp // Full HD
                else -> 48.dp // Default for smaller screens
            }
        ))
    }
}
