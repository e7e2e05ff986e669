/*
 * Renders the compact widget's VPN switch as a Glance composable for one client state. It shows a
 * switch image when the client is disabled or connected, a small spinner while connecting, and
 * nothing otherwise. Every rendered branch fills its container and runs SmallToggleVpnCallBack on
 * tap.
 */
package com.braralix.vpn.gui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.size

import com.braralix.core.VpnClient
import com.braralix.vpn.R

@Composable
fun VpnToggleSwitch(state: VpnClient.State) {
    // Built once and shared by all three rendered branches; the parameter set is empty, so a click
    // passes no state to the callback.
    val onClickAction =
        actionRunCallback<SmallToggleVpnCallBack>(
            actionParametersOf(),
        )
    // Corner radius for both switch images; the connecting box gets none.
    val size = 16.dp
    // Any state other than the three handled falls to the empty else branch, so the widget draws
    // nothing and has no tap target.
    when (state) {
        // Matched by equality, while the two cases below use is and so also match any subtype of
        // those states.
        VpnClient.State.DISABLED -> {
            val enabledSwitchBackground =
                GlanceModifier.fillMaxSize()
                    .cornerRadius(size)
                    .clickable(onClickAction)
            Image(
                provider = ImageProvider(R.drawable.small_switch_on),
                contentDescription = "VPN Disabled",
                modifier = enabledSwitchBackground,
            )
        }

        is VpnClient.State.CONNECTING -> {
            // The 12.dp spinner sits centred in a full-size box that stays clickable, so a tap
            // while connecting also runs the callback.
            val connectingBackground =
                GlanceModifier.fillMaxSize()
                    .clickable(onClickAction)
            Box(
                connectingBackground,
                Alignment.Center,
                content = {
                    CircularProgressIndicator(
                        modifier = GlanceModifier.size(12.dp),
                    )
                },
            )
        }

        is VpnClient.State.CONNECTED -> {
            val disabledSwitchBackground =
                GlanceModifier.fillMaxSize()
                    .clickable(onClickAction)
                    .cornerRadius(size)

            // Connected shows the small_switch_off drawable, while disabled shows small_switch_on.
            Image(
                provider = ImageProvider(R.drawable.small_switch_off),
                contentDescription = "VPN Connected",
                modifier = disabledSwitchBackground,
            )
        }

        else -> {}
    }
}
