/*
 * Declares the single TextView of the SINGLE_TEXT layout and a bindable ItemIpAddressViewModel
 * that a subclass turns into view state. getViewModel reads the protected field and setViewModel
 * is left abstract, so the subclass decides how a new model triggers a rebind. The static inflate
 * and bind factories reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * ModuleResources.Layout.SINGLE_TEXT, supplying DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package com.example.basemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.ModuleResources;
import com.example.basemodule.viewmodel.ItemIpAddressViewModel;

/**
 * Base type for the SINGLE_TEXT layout, holding one TextView and a bindable ItemIpAddressViewModel.
 */
public abstract class SingleTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;
    /**
     * Written only by the subclass's setViewModel and read during binding; it may be null.
     */
    @Bindable protected ItemIpAddressViewModel viewModel;
    /**
     * Stores the TextView found by a subclass; root and local field count go to the superclass.
     */
    protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
    @Nullable
    public ItemIpAddressViewModel getViewModel() {
        // Returns whatever was last set, or null before any model is set.
        return viewModel;
    }
    /**
     * Implementations must store the model and request a rebind; the getter only reads the field.
     */
    public abstract void setViewModel(@Nullable ItemIpAddressViewModel viewModel);
    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater) {
        // The two-argument overload inflates with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
            , @Nullable Object component) {
        // The cast throws ClassCastException if the binding returned for SINGLE_TEXT is not a
        // SingleTextBinding.
        return (SingleTextBinding)ViewDataBinding.inflateInternal(inflater, ModuleResources.Layout.SINGLE_TEXT, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SingleTextBinding)ViewDataBinding.inflateInternal(inflater, ModuleResources.Layout.SINGLE_TEXT, null, false, component);
    }

    public static SingleTextBinding bind(@NonNull View view) {
        // Binds an existing SINGLE_TEXT view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SingleTextBinding bind(@NonNull View view, @Nullable Object component) {
        // The library picks the binding class from the layout id.
        return (SingleTextBinding)ViewDataBinding.bind(component, view, ModuleResources.Layout.SINGLE_TEXT);
    }
}
