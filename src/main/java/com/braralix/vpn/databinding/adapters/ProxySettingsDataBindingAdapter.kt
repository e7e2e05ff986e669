/*
 * Binding adapters that fill proxy settings items from observable fields. Login and port fall back
 * to fixed text when their field is null, and the password is never shown in the clear, only as a
 * row of asterisks.
 */
package com.braralix.vpn.databinding.adapters

import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.example.basemodule.gui.view.SettingsMenuItemView
import com.example.basemodule.gui.view.SettingsSelectionView
import com.braralix.vpn.models.ProxySettingsModel.ProxyType

object ProxySettingsDataBindingAdapter {

    @BindingAdapter("setLogin")
    @JvmStatic
    fun setLogin(view: SettingsMenuItemView, observable: ObservableField<String>) {
        // Only null triggers the fallback; an empty string is shown as an empty description.
        observable.get()?.let { view.setDescripion(it) } ?: view.setDescripion("example@gmail.com")
    }

    @BindingAdapter("setPassword")
    @JvmStatic
    fun setPassword(view: SettingsMenuItemView, observable: ObservableField<String>) {
        // A null password shows ten asterisks, while a set one shows one per character, so "abc"
        // becomes "***" and an empty string gives an empty description.
        var stars = StringBuilder("**********")
        observable.get()?.let {
            stars = StringBuilder()
            for (i in 0 until it.length) {
                stars.append('*')
            }
        }
        view.setDescripion(stars.toString())
    }

    @BindingAdapter("setChecked")
    @JvmStatic
    fun setChecked(view: SettingsSelectionView, observableBoolean: ObservableBoolean) {
        view.setChecked(observableBoolean.get())
    }

    @BindingAdapter("setProxyType")
    @JvmStatic
    fun setProxyType(view: SettingsMenuItemView, connectionType: ObservableField<ProxyType>) {
        // Shows the enum constant's name as written in code, or null when no type is set.
        view.setDescripion(connectionType.get()?.name)
    }

    @BindingAdapter("setPort")
    @JvmStatic
    fun setPort(view: SettingsMenuItemView, port: ObservableField<String>) {
        port.get()?.let { view.setDescripion(it) } ?: view.setDescripion("5555")
    }
}
