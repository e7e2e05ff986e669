/*
 * Sets the item's title to the on or off string from the bound boolean, which changes only the
 * text and not the checked state.
 */
package com.braralix.vpn.databinding.adapters

import androidx.databinding.BindingAdapter
import com.example.basemodule.gui.view.SettingsSelectionView
import com.braralix.openvpn.R

object SettingsSelectionViewDataBindingAdapter {

    @BindingAdapter("setAllowedAppsCheck")
    @JvmStatic
    fun setAllowedAppsCheck(view: SettingsSelectionView, isChecked: Boolean) {
        view.setTitle(
            if (isChecked) view.context.getString(R.string.text_switch_on) else view.context.getString(R.string.text_switch_off)
        )
    }
}
