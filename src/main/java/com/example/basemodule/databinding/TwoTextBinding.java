/*
 * Exposes the two TextViews of the TWO_TEXT layout as public final fields, with static factories
 * to inflate that layout or wrap an existing view from it. Inflation reaches
 * ViewDataBinding.inflateInternal and wrapping reaches ViewDataBinding.bind, both keyed by
 * ModuleResources.Layout.TWO_TEXT, with DataBindingUtil.getDefaultComponent() filled in where no
 * component is passed.
 */
package com.example.basemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.ModuleResources;

public abstract class TwoTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    /**
     * Stores the two views a subclass located; root and field count go to the superclass.
     */
    protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstText
        , TextView secondText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }
    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater) {
        // The two-argument overload passes a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
            , @Nullable Object component) {
        // The cast throws ClassCastException if the binding returned for TWO_TEXT is not a
        // TwoTextBinding.
        return (TwoTextBinding)ViewDataBinding.inflateInternal(inflater, ModuleResources.Layout.TWO_TEXT, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TwoTextBinding)ViewDataBinding.inflateInternal(inflater, ModuleResources.Layout.TWO_TEXT, null, false, component);
    }

    public static TwoTextBinding bind(@NonNull View view) {
        // Wraps an existing TWO_TEXT view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TwoTextBinding bind(@NonNull View view, @Nullable Object component) {
        // The library picks the binding class from the layout id.
        return (TwoTextBinding)ViewDataBinding.bind(component, view, ModuleResources.Layout.TWO_TEXT);
    }
}
