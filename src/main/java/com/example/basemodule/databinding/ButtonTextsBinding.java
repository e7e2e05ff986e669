/*
 * Exposes the four views of the BUTTON_TEXTS layout, one Button and three TextViews, as public
 * final fields. It also offers static factories that either inflate that layout or wrap a view
 * already inflated from it. Each inflate overload ends in ViewDataBinding.inflateInternal and each
 * bind overload in ViewDataBinding.bind, both keyed by ModuleResources.Layout.BUTTON_TEXTS. The
 * shorter overloads only add DataBindingUtil.getDefaultComponent() as the component.
 */
package com.example.basemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.ModuleResources;

public abstract class ButtonTextsBinding extends ViewDataBinding {

    @NonNull
    public final Button button;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    /**
     * Stores the views that a subclass has already located; root and local field count go to the
     * library superclass, which keeps them.
     */
    protected ButtonTextsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button
        , TextView firstText
        , TextView secondText
        , TextView thirdText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
    @NonNull
    public static ButtonTextsBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, which passes a null parent and attachToRoot
        // false, so the result is not attached to any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ButtonTextsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ButtonTextsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
            , @Nullable Object component) {
        // The cast throws ClassCastException if the binding built for BUTTON_TEXTS is not a
        // ButtonTextsBinding.
        return (ButtonTextsBinding)ViewDataBinding.inflateInternal(inflater, ModuleResources.Layout.BUTTON_TEXTS, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ButtonTextsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ButtonTextsBinding)ViewDataBinding.inflateInternal(inflater, ModuleResources.Layout.BUTTON_TEXTS, null, false, component);
    }

    public static ButtonTextsBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one, using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonTextsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library pick the binding class; the result is cast the same way
        // as in inflate.
        return (ButtonTextsBinding)ViewDataBinding.bind(component, view, ModuleResources.Layout.BUTTON_TEXTS);
    }
}
