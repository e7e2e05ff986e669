/*
 * Exposes the five views of the SWITCH_LAYOUT layout, an ImageView, the ConstraintLayout
 * container, a Switch and two TextViews, as public final fields. The static inflate overloads
 * funnel into ViewDataBinding.inflateInternal and the bind overloads into ViewDataBinding.bind,
 * each keyed by ModuleResources.Layout.SWITCH_LAYOUT. The overloads that take no component supply
 * DataBindingUtil.getDefaultComponent(). A subclass locates the views and passes them to the
 * constructor.
 */
package com.example.basemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.ModuleResources;

public abstract class SwitchLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    /**
     * The container holding the other views.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final Switch toggle;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /**
     * Stores the views a subclass located; the root and local field count go to the superclass.
     */
    protected SwitchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , ConstraintLayout container
        , Switch toggle
        , TextView titleText
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.toggle = toggle;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    @NonNull
    public static SwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The two-argument overload inflates with a null parent and attachToRoot false, so the
        // result is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SwitchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SwitchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
            , @Nullable Object component) {
        // The cast throws ClassCastException if the binding returned for SWITCH_LAYOUT is not a
        // SwitchLayoutBinding.
        return (SwitchLayoutBinding)ViewDataBinding.inflateInternal(inflater, ModuleResources.Layout.SWITCH_LAYOUT, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SwitchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SwitchLayoutBinding)ViewDataBinding.inflateInternal(inflater, ModuleResources.Layout.SWITCH_LAYOUT, null, false, component);
    }

    public static SwitchLayoutBinding bind(@NonNull View view) {
        // Wraps an already inflated SWITCH_LAYOUT view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SwitchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The library chooses the binding class from the layout id.
        return (SwitchLayoutBinding)ViewDataBinding.bind(component, view, ModuleResources.Layout.SWITCH_LAYOUT);
    }
}
