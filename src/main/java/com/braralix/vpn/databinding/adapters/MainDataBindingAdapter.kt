/*
 * Binding adapter that styles the main button for the current MainActivityModel.Action. It sets
 * the label, the background drawable and the enabled flag together, so all three change in the
 * same binding pass.
 */
package com.braralix.vpn.databinding.adapters

import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.braralix.openvpn.R
import com.braralix.vpn.databinding.viewmodels.main.MainActivityModel
import com.braralix.vpn.databinding.viewmodels.main.MainActivityModel.Action

object MainDataBindingAdapter {

    @BindingAdapter("action")
    @JvmStatic
    fun action(view: Button, action: MainActivityModel.Action) {
        // This when has no else, so it must name every Action, and adding a new Action needs a
        // branch here.
        view.text = when (action) {
            Action.INITIALIZING -> "Initializing"
            Action.CONNECT -> view.resources.getString(R.string.connect)
            Action.CANCEL -> view.context.resources.getString(de.blinkt.openvpn.R.string.cancel)
            Action.DISCONNECT -> view.context.resources.getString(R.string.vpn_disconnected)
            Action.RECONNECTING -> view.context.resources.getString(de.blinkt.openvpn.R.string.reconnect)
        }

        // Only CANCEL and DISCONNECT get their own drawables, while INITIALIZING, CONNECT and
        // RECONNECTING share the primary fill.
        val background = when (action) {
            Action.CANCEL -> com.example.basemodule.R.drawable.selector_button_cancel
            Action.DISCONNECT -> com.example.basemodule.R.drawable.selector_button_disconnect
            else -> com.example.basemodule.R.drawable.selector_button_fill_primary
        }

        view.background = ContextCompat.getDrawable(view.context, background)

        // The button is disabled only while the action is INITIALIZING.
        view.isEnabled = action != Action.INITIALIZING
    }
}
