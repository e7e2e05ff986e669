/*
 * Declares the binding type for the last-used-servers list item. It holds the bound
 * ConfigurationServersEntity in mModel, leaves setModel abstract, and offers static inflate and
 * bind entry points. Every entry point ends in a ViewDataBinding call keyed by
 * R.layout.item_last_used_servers. Overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public abstract class ItemLastUsedServersBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected com.braralix.openvpn.entities.ConfigurationServersEntity mModel;
    public abstract void setModel(@Nullable com.braralix.openvpn.entities.ConfigurationServersEntity Model);
    @Nullable
    public com.braralix.openvpn.entities.ConfigurationServersEntity getModel() {
        return mModel;
    }


    /**
     * The count of watched observables is passed straight through to ViewDataBinding.
     */
    protected ItemLastUsedServersBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
        public static ItemLastUsedServersBinding inflate(@NonNull LayoutInflater inflater) {
            // Inflates with no parent and without attaching, then delegates to the component
            // overload.
            return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }


        public static ItemLastUsedServersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }




        @Deprecated
    public static ItemLastUsedServersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
            // The cast assumes the binding created for item_last_used_servers is of this type.
            return (ItemLastUsedServersBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_last_used_servers, root, attachToRoot, bindingComponent);
        }
        @Deprecated
    public static ItemLastUsedServersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
            return (ItemLastUsedServersBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_last_used_servers, null, false, bindingComponent);
        }
    public static ItemLastUsedServersBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemLastUsedServersBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view of this layout rather than inflating a new one.
        return (ItemLastUsedServersBinding)bind(bindingComponent, view, R.layout.item_last_used_servers);
    }
}
