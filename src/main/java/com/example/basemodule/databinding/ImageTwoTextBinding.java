/*
 * Exposes the ImageView and two TextViews of the IMAGE_TWO_TEXT layout as public final fields,
 * together with static factories that inflate that layout or wrap a view already inflated from it.
 * Inflation goes through ViewDataBinding.inflateInternal and wrapping through
 * ViewDataBinding.bind, both keyed by ModuleResources.Layout.IMAGE_TWO_TEXT. The overloads without
 * a component fill in DataBindingUtil.getDefaultComponent().
 */
package com.example.basemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.ModuleResources;

public abstract class ImageTwoTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    /**
     * Keeps the views that a subclass passes in; root and local field count are handled by the
     * superclass.
     */
    protected ImageTwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , TextView firstText
        , TextView secondText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
    }
    @NonNull
    public static ImageTwoTextBinding inflate(@NonNull LayoutInflater inflater) {
        // The two-argument overload passes a null parent and attachToRoot false, so the new view
        // stays detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageTwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageTwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
            , @Nullable Object component) {
        // The cast throws ClassCastException if the library returns a binding of another type for
        // IMAGE_TWO_TEXT.
        return (ImageTwoTextBinding)ViewDataBinding.inflateInternal(inflater, ModuleResources.Layout.IMAGE_TWO_TEXT, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ImageTwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ImageTwoTextBinding)ViewDataBinding.inflateInternal(inflater, ModuleResources.Layout.IMAGE_TWO_TEXT, null, false, component);
    }

    public static ImageTwoTextBinding bind(@NonNull View view) {
        // Wraps an already inflated view from this layout with the default component rather than
        // inflating.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageTwoTextBinding bind(@NonNull View view, @Nullable Object component) {
        // The library uses the layout id to choose the binding class for the view.
        return (ImageTwoTextBinding)ViewDataBinding.bind(component, view, ModuleResources.Layout.IMAGE_TWO_TEXT);
    }
}
