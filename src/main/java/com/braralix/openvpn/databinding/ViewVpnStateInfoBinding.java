/*
 * Declares the typed binding for the layout view_vpn_state_info. It exposes its three text views
 * as final fields and keeps a VpnStateViewModel in mModel, which subclasses change through
 * setModel. The static inflate and bind helpers forward to the variants that take a binding
 * component, passing DataBindingUtil's default component. Those variants then inflate or bind that
 * layout and cast the result to this type.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braralix.vpn.databinding.viewmodels.VpnStateViewModel;

public abstract class ViewVpnStateInfoBinding extends ViewDataBinding {

    /**
     * Subclasses write this field in setModel, and getModel returns it.
     */
    @Bindable
    protected VpnStateViewModel mModel;

    @NonNull
    public final TextView textViewAVersion;

    @NonNull
    public final TextView textViewConnectionInfo;

    @NonNull
    public final TextView textViewOptimalServer;

    /**
     * The views are handed in by the subclass, and _localFieldCount tells the base class how many
     * observables it tracks.
     */
    protected ViewVpnStateInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textViewAVersion, TextView textViewConnectionInfo, TextView textViewOptimalServer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textViewAVersion = textViewAVersion;
        this.textViewConnectionInfo = textViewConnectionInfo;
        this.textViewOptimalServer = textViewOptimalServer;
    }

    /**
     * Implementations must store the model and schedule a rebind.
     */
    public abstract void setModel(@Nullable VpnStateViewModel Model);

    @Nullable
    public VpnStateViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ViewVpnStateInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. attachToRoot decides whether the inflated view is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewVpnStateInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewVpnStateInfoBinding bind(@NonNull View view) {
        // Wraps a view that has already been inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewVpnStateInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the inflated layout maps to this binding type.
        return (ViewVpnStateInfoBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, com.braralix.vpn.R.layout.view_vpn_state_info, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ViewVpnStateInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ViewVpnStateInfoBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, com.braralix.vpn.R.layout.view_vpn_state_info, null, false, bindingComponent);
    }
    @Deprecated
    public static ViewVpnStateInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds the given view against the layout view_vpn_state_info.
        return (ViewVpnStateInfoBinding)bind(bindingComponent, view, com.braralix.vpn.R.layout.view_vpn_state_info);
    }
}
