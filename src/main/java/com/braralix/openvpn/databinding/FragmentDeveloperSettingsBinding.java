/*
 * Declares typed fields for the seven views of the developer settings screen and a bindable
 * DeveloperModel, plus static entry points that create or attach the binding. Each inflate
 * overload without a component fetches DataBindingUtil's default component and forwards to the
 * deprecated overload, which calls ViewDataBinding.inflateInternal with
 * fragment_developer_settings. bind does the same for a view that is already inflated. Subclasses
 * implement setModel and fill mModel, which getModel only reads back.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.gui.view.SettingsMenuItemView;
import com.braralix.openvpn.R;
import com.braralix.vpn.database.models.DeveloperModel;

public abstract class FragmentDeveloperSettingsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageButton buttonBack;
    @NonNull
    public final ConstraintLayout layoutMain;
    @NonNull
    public final SettingsMenuItemView settingsMenuItemResetSettings;
    @NonNull
    public final SettingsMenuItemView settingsMenuItemSetDomain;
    @NonNull
    public final SettingsMenuItemView settingsMenuItemSetPadding;
    @NonNull
    public final SettingsMenuItemView settingsMenuItemSetWs;
    @NonNull
    public final TextView textViewTitle;
    @Bindable
    protected DeveloperModel mModel;

    protected FragmentDeveloperSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageButton buttonBack, ConstraintLayout layoutMain,
        SettingsMenuItemView settingsMenuItemResetSettings, SettingsMenuItemView settingsMenuItemSetDomain,
        SettingsMenuItemView settingsMenuItemSetPadding, SettingsMenuItemView settingsMenuItemSetWs,
        TextView textViewTitle) {
        // _localFieldCount tells the base class how many observable objects this binding can hold
        // listeners on at once.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBack = buttonBack;
        this.layoutMain = layoutMain;
        this.settingsMenuItemResetSettings = settingsMenuItemResetSettings;
        this.settingsMenuItemSetDomain = settingsMenuItemSetDomain;
        this.settingsMenuItemSetPadding = settingsMenuItemSetPadding;
        this.settingsMenuItemSetWs = settingsMenuItemSetWs;
        this.textViewTitle = textViewTitle;
    }

    /**
     * Implementations store the model and schedule a rebind so that the menu items pick up its
     * values.
     */
    public abstract void setModel(@Nullable DeveloperModel model);

    @Nullable
    public DeveloperModel getModel() {
        // Returns null until setModel is called, or after it is called with null.
        return mModel;
    }

    @NonNull
    public static FragmentDeveloperSettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the root view gets layout params suited to root
        // but is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDeveloperSettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding for it, typed as this class
        // by inference.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_developer_settings, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDeveloperSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDeveloperSettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with no attachment leaves the returned root detached, so the caller must
        // add it to a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_developer_settings, null, false, component);
    }

    public static FragmentDeveloperSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDeveloperSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of fragment_developer_settings, because the
        // layout id selects which binding class is built.
        return (FragmentDeveloperSettingsBinding)bind(component, view, R.layout.fragment_developer_settings);
    }
}
