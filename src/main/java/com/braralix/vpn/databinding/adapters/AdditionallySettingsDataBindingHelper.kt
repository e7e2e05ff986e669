/*
 * Binding adapters that copy settings values from observable fields and booleans into
 * SettingsMenuItemView and SettingsSelectionView items. Each method reads the value once through
 * get() and passes it to setDescripion, setViewEnabled, setVisibility or setChecked on the view.
 * Several methods share the attribute name setEnabled, and data binding picks the overload by view
 * type and by whether the bound value is an ObservableField of ConnectionTypeModel or a plain
 * Boolean.
 */
package com.braralix.vpn.databinding.adapters

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.example.basemodule.gui.view.SettingsMenuItemView
import com.example.basemodule.gui.view.SettingsSelectionView
import com.braralix.vpn.database.models.ConnectionEncodingModel
import com.braralix.vpn.database.models.ConnectionTypeModel
import com.braralix.vpn.database.models.ObfuscateTypeModel
import timber.log.Timber

object AdditionallySettingsDataBindingHelper {

    @BindingAdapter("setDescription")
    @JvmStatic
    fun setDescription(view: SettingsMenuItemView, description: ObservableField<String>) {
        description.get()?.let { view.setDescripion(it) }
    }

    @BindingAdapter("setConnectionType")
    @JvmStatic
    fun setConnectionType(view: SettingsMenuItemView, connectionType: ObservableField<ConnectionTypeModel>) {
        view.setDescripion(connectionType.get()?.title)
    }

    @BindingAdapter("setConnectionEncoding")
    @JvmStatic
    fun setConnectionEncoding(view: SettingsMenuItemView, connectionEncoding: ObservableField<ConnectionEncodingModel>) {
        // Here the title is a string resource id, so it is resolved through the view's context;
        // with no model set, null is passed as the description.
        view.setDescripion(connectionEncoding.get()?.let { view.context.getString(it.title) })
    }

    @BindingAdapter("setObfuscateType")
    @JvmStatic
    fun setObfuscateType(view: SettingsMenuItemView, obfuscateType: ObservableField<ObfuscateTypeModel>) {
        view.setDescripion(obfuscateType.get()?.let { view.context.getString(it.title) })
    }

    @BindingAdapter("setObfuscateDescription")
    @JvmStatic
    fun setObfuscateDescription(view: SettingsMenuItemView, description: ObservableField<String>) {
        view.setDescripion(description.get())
    }

    @BindingAdapter("setEnabled")
    @JvmStatic
    fun setEnabled(view: SettingsSelectionView, connectionType: ObservableField<ConnectionTypeModel>) {
        // A null connection type gives null != 3, which is true, so the view stays enabled until a
        // type with id 3 is set; the other ConnectionTypeModel overload and setEnabledEncoding
        // follow the same rule.
        view.setViewEnabled(connectionType.get()?.id != 3)
    }

    @BindingAdapter("setEnabled")
    @JvmStatic
    fun setEnabled(view: SettingsMenuItemView, connectionType: ObservableField<ConnectionTypeModel>) {
        view.setViewEnabled(connectionType.get()?.id != 3)
    }

    @BindingAdapter("setVisibility")
    @JvmStatic
    fun setVisibility(view: SettingsMenuItemView, enabled: Boolean) {
        // Hidden items use GONE, so they take no layout space; setVisible behaves the same way.
        view.setVisibility(
            if (enabled) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
    }

    @BindingAdapter("setEnabled")
    @JvmStatic
    fun setEnabled(view: SettingsSelectionView, isAccessSession: Boolean) {
        view.setViewEnabled(isAccessSession)
    }

    @BindingAdapter("setEnabled")
    @JvmStatic
    fun setEnabled(view: SettingsMenuItemView, isAccessSession: Boolean) {
        view.setViewEnabled(isAccessSession)
    }

    @BindingAdapter("setVisible")
    @JvmStatic
    fun setVisible(view: SettingsMenuItemView, isVisible: Boolean) {
        view.setVisibility(
            if (isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
    }

    @BindingAdapter("setObfuscationEnabled")
    @JvmStatic
    fun setObfuscationEnabled(view: SettingsMenuItemView, isAccessSession: Boolean) {
        view.setViewEnabled(isAccessSession)
    }

    @BindingAdapter("setEnabledTestSpeed")
    @JvmStatic
    fun setEnabledTestSpeed(view: SettingsMenuItemView, isConnected: ObservableBoolean) {
        Timber.i("isConnected: %s", isConnected.get())
        // The result is inverted: the item is enabled only while isConnected is false.
        view.setViewEnabled(!isConnected.get())
    }

    @BindingAdapter("setEnabledEncoding")
    @JvmStatic
    fun setEnabledEncoding(view: SettingsMenuItemView, connectionType: ObservableField<ConnectionTypeModel>) {
        view.setViewEnabled(connectionType.get()?.id != 3)
    }

    @BindingAdapter("setChecked")
    @JvmStatic
    fun setChecked(view: SettingsSelectionView, isChecked: ObservableBoolean) {
        view.setChecked(isChecked.get())
    }
}
