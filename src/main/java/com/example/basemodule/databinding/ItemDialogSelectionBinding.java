/*
 * Abstract binding for the itemDialogSelection layout, exposing its label and holding a bindable
 * item view model. Static factories fall back to DataBindingUtil.getDefaultComponent() and hand
 * the itemDialogSelection layout id to ViewDataBinding.bind or inflateInternal, while a subclass
 * supplies setItem to store the model and refresh the view.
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

public abstract class ItemDialogSelectionBinding extends ViewDataBinding {

    @NonNull
    public final TextView label;

    /**
     * Meant to be written through the subclass's setItem; a direct assignment gives the binding no
     * signal to rebind.
     */
    @Bindable
    protected com.example.basemodule.viewmodel.ItemDialogSelectionViewModel item;

    protected ItemDialogSelectionBinding(Object component, View root, int count, TextView label) {
        super(component, root, count);
        this.label = label;
    }

    public static ItemDialogSelectionBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDialogSelectionBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The cast requires that the binding the mapper builds for this layout id is of this type,
        // and the view must already carry the layout's tag.
        return (ItemDialogSelectionBinding) ViewDataBinding.bind(component, view, ModuleResources.Layout.itemDialogSelection);
    }

    @NonNull
    public static ItemDialogSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDialogSelectionBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return inflateWithGroupAndComponent(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDialogSelectionBinding inflateWithGroupAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
        // attachToParent true adds the inflated root to container.
        return ViewDataBinding.inflateInternal(inflater, ModuleResources.Layout.itemDialogSelection, container, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ItemDialogSelectionBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so no container layout parameters are applied to the root.
        return ViewDataBinding.inflateInternal(inflater, ModuleResources.Layout.itemDialogSelection, null, false, component);
    }

    @Nullable
    public com.example.basemodule.viewmodel.ItemDialogSelectionViewModel getItem() {
        // Returns the last model passed to setItem, or null before any.
        return item;
    }

    public abstract void setItem(@Nullable com.example.basemodule.viewmodel.ItemDialogSelectionViewModel item);
}
