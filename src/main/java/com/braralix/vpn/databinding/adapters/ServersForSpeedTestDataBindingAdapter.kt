/*
 * Binding adapters for the speed-test list: the result text, a rotating animation on the button
 * while it is disabled, and the premium check tied to user access.
 */
package com.braralix.vpn.databinding.adapters

import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.databinding.BindingAdapter

import com.braralix.openvpn.R
import com.braralix.vpn.gui.adapters.server.ServersForSpeedTestRvAdapter
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.settings.Settings

object ServersForSpeedTestDataBindingAdapter {

    @JvmStatic
    @BindingAdapter("serverForSpeedTestShowTestResult")
    fun serverForSpeedTestShowTestResult(view: TextView, server: ServersForSpeedTestRvAdapter.ServerForSpeedTestEntity?) {
        // A null server or result passes null to setText, which shows empty text.
        view.text = server?.testResult?.get()
    }

    @JvmStatic
    @BindingAdapter("serverForTestAnimateView")
    fun serverForTestAnimateView(view: Button, isEnabled: Boolean) {
        // Loaded on every bind, even when the branch only clears the animation.
        val anim = AnimationUtils.loadAnimation(view.context, R.anim.anim_rotate)

        if (isEnabled) {
            view.clearAnimation()
        } else {
            view.startAnimation(anim)
        }
    }

    @JvmStatic
    @BindingAdapter("serverForTestPremium")
    fun serverForTestPremium(view: AppCompatCheckedTextView, isPremium: Boolean) {
        // Premium shows as checked only for users with access, as in the city list.
        view.isChecked = (isPremium && (Settings.from(view.context)?.getAccess()?.hasAccess ?: false))
    }
}
