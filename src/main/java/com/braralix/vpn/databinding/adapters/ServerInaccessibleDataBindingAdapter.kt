/*
 * Makes HTML links in a TextView clickable and reports link use by posting LinkClickedEvent(true)
 * on the default EventBus.
 */
package com.braralix.vpn.databinding.adapters

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.braralix.vpn.eventbus.LinkClickedEvent
import org.greenrobot.eventbus.EventBus

object ServerInaccessibleDataBindingAdapter {

    @BindingAdapter("link_click")
    @JvmStatic
    fun linkClick(view: TextView, linkClick: String) {
        // The callback handed to enableHtmlClicks is what posts the event, so subscribers
        // elsewhere learn of the link.
        TextViewBindingAdapter.enableHtmlClicks(view, linkClick, true) {
            EventBus.getDefault().post(LinkClickedEvent(true))
        }
    }
}
