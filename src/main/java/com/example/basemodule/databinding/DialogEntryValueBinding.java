/*
 * Abstract binding for the dialogEntryValue layout that exposes its edit text and input layout.
 * Every static factory supplies DataBindingUtil.getDefaultComponent() when no component is given
 * and then calls ViewDataBinding.bind or inflateInternal with this layout id, so the concrete
 * subclass is picked by the registered mapper rather than here.
 */
package com.example.basemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.ModuleResources;
import com.google.android.material.textfield.TextInputLayout;

public abstract class DialogEntryValueBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText valueEditText;

    @NonNull
    public final TextInputLayout valueInputLayout;

    protected DialogEntryValueBinding(Object component, View root, int count, AppCompatEditText valueEditText, TextInputLayout valueInputLayout) {
        // count is the number of observable fields the subclass tracks, passed straight to
        // ViewDataBinding.
        super(component, root, count);
        this.valueEditText = valueEditText;
        this.valueInputLayout = valueInputLayout;
    }

    public static DialogEntryValueBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogEntryValueBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding built for this layout id is of this type; the view must
        // already carry the layout's tag.
        return (DialogEntryValueBinding) ViewDataBinding.bind(component, view, ModuleResources.Layout.dialogEntryValue);
    }

    @NonNull
    public static DialogEntryValueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogEntryValueBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return inflateWithGroupAndComponent(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogEntryValueBinding inflateWithGroupAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
        // attachToParent true adds the inflated root to container; a null container leaves it
        // unattached.
        return ViewDataBinding.inflateInternal(inflater, ModuleResources.Layout.dialogEntryValue, container, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static DialogEntryValueBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so no container layout parameters are applied to the root.
        return ViewDataBinding.inflateInternal(inflater, ModuleResources.Layout.dialogEntryValue, null, false, component);
    }
}
