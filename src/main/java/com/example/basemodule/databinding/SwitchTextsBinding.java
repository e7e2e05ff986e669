/*
 * Exposes the Switch and two TextViews of the SWITCH_TEXTS layout as public final fields, with
 * static factories that inflate that layout or wrap a view already inflated from it. Inflation
 * goes through ViewDataBinding.inflateInternal and wrapping through ViewDataBinding.bind, both
 * keyed by ModuleResources.Layout.SWITCH_TEXTS. When no component is given,
 * DataBindingUtil.getDefaultComponent() is used.
 */
package com.example.basemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.ModuleResources;

public abstract class SwitchTextsBinding extends ViewDataBinding {

    @NonNull
    public final Switch toggle;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    /**
     * Keeps the views a subclass passes in; root and local field count are stored by the
     * superclass.
     */
    protected SwitchTextsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Switch toggle
        , TextView firstText
        , TextView secondText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggle = toggle;
        this.firstText = firstText;
        this.secondText = secondText;
    }
    @NonNull
    public static SwitchTextsBinding inflate(@NonNull LayoutInflater inflater) {
        // The two-argument overload passes a null parent and attachToRoot false, so the result is
        // detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SwitchTextsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component before delegating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SwitchTextsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
            , @Nullable Object component) {
        // The cast throws ClassCastException if the library returns a binding of another type for
        // SWITCH_TEXTS.
        return (SwitchTextsBinding)ViewDataBinding.inflateInternal(inflater, ModuleResources.Layout.SWITCH_TEXTS, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SwitchTextsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SwitchTextsBinding)ViewDataBinding.inflateInternal(inflater, ModuleResources.Layout.SWITCH_TEXTS, null, false, component);
    }

    public static SwitchTextsBinding bind(@NonNull View view) {
        // Wraps an already inflated SWITCH_TEXTS view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SwitchTextsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class for the view.
        return (SwitchTextsBinding)ViewDataBinding.bind(component, view, ModuleResources.Layout.SWITCH_TEXTS);
    }
}
