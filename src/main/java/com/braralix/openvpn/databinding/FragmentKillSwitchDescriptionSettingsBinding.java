/*
 * Exposes the back button, settings button, divider and title of the kill switch description
 * layout as typed fields. Static factories inflate fragment_kill_switch_description_settings or
 * attach to a view that is already inflated. Overloads without a component fill in
 * DataBindingUtil's default component and forward, so every creation path ends in inflateInternal
 * or the base bind call. There are no bindable variables, so the fields are the whole interface.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public abstract class FragmentKillSwitchDescriptionSettingsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageButton buttonBack;
    @NonNull
    public final AppCompatButton buttonSettings;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final TextView textViewTitle;

    protected FragmentKillSwitchDescriptionSettingsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatImageButton buttonBack, AppCompatButton buttonSettings,
        View divider, TextView textViewTitle) {
        // The local field count goes to the base class; the four views are stored as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBack = buttonBack;
        this.buttonSettings = buttonSettings;
        this.divider = divider;
        this.textViewTitle = textViewTitle;
    }

    @NonNull
    public static FragmentKillSwitchDescriptionSettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is fetched here, and the work is done by the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentKillSwitchDescriptionSettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated root to root; false uses root only for layout
        // params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_kill_switch_description_settings, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentKillSwitchDescriptionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentKillSwitchDescriptionSettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The root is created without a parent and left unattached, so the caller decides where it
        // goes.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_kill_switch_description_settings, null, false, component);
    }

    public static FragmentKillSwitchDescriptionSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentKillSwitchDescriptionSettingsBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The result is cast to this class, so view has to be the root of the kill switch
        // description layout.
        return (FragmentKillSwitchDescriptionSettingsBinding)bind(component, view, R.layout.fragment_kill_switch_description_settings);
    }
}
