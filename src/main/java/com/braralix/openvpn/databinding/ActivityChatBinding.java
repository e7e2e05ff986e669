/*
 * Abstract data binding for the activity_chat layout: it holds the five view references and a
 * bindable VpnStateViewModel, while a subclass per layout variant fills the views and implements
 * setModel. The static inflate and bind methods all end in ViewDataBinding or DataBindingUtil,
 * which return the subclass that matches the inflated layout. The overloads without a component
 * use DataBindingUtil's default one.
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

import com.braralix.openvpn.R;
import com.braralix.vpn.databinding.viewmodels.VpnStateViewModel;
import com.braralix.vpn.gui.views.VpnStateInfoView;

public abstract class ActivityChatBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageButton imageButtonBack;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final TextView textViewTitle;
    @NonNull
    public final View viewDividerBottom;
    @NonNull
    public final VpnStateInfoView vpnStateInfoView;
    /**
     * Written only by subclass setModel implementations and read back by getModel.
     */
    @Bindable
    protected VpnStateViewModel mModel;

    /**
     * Subclasses pass views already cast from their bindings array, in the slot order set by their
     * own id tables.
     */
    protected ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageButton imageButtonBack, ConstraintLayout mainLayout, TextView textViewTitle,
            View viewDividerBottom, VpnStateInfoView vpnStateInfoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageButtonBack = imageButtonBack;
        this.mainLayout = mainLayout;
        this.textViewTitle = textViewTitle;
        this.viewDividerBottom = viewDividerBottom;
        this.vpnStateInfoView = vpnStateInfoView;
    }

    @Nullable
    public VpnStateViewModel getModel() {
        return mModel;
    }

    /**
     * The implementations in this package store the model only; none of them marks the binding
     * dirty.
     */
    public abstract void setModel(@Nullable VpnStateViewModel model);

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater rules: when true the inflated layout is added to
        // root.
        return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the root view
        // somewhere.
        return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, null, false, component);
    }

    @NonNull
    public static ActivityChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChatBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an inflated activity_chat layout; this component
        // overload is deprecated in favour of the one-argument form.
        return (ActivityChatBinding)bind(component, view, R.layout.activity_chat);
    }
}
