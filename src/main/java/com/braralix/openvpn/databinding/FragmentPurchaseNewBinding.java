/*
 * Declares the view handles and the VpnItem model slot for the purchase layout, together with the
 * static inflate and bind entry points. The concrete binding passes the views it found into the
 * constructor and implements setModel, which is the only way to change mModel from outside.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;
import com.braralix.vpn.billing.model.VpnItem;

/**
 * Abstract so that the inflate and bind calls can return a layout-specific implementation while
 * callers use only these fields and methods.
 */
public abstract class FragmentPurchaseNewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomSheet;
    @NonNull
    public final AppCompatButton buttonAction;
    @NonNull
    public final EditText editTextEmail;
    @NonNull
    public final ImageView imageViewHint;
    @NonNull
    public final ImageButton imageViewSend;
    @NonNull
    public final TextView textDescription;
    @NonNull
    public final TextView textTariffPrice;
    @NonNull
    public final TextView textTariffTimeAction;

    @Bindable
    protected VpnItem mModel;

    /**
     * _localFieldCount is the number of observable fields the subclass watches. The views are
     * stored as handed in, with no null checks.
     */
    protected FragmentPurchaseNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout bottomSheet, AppCompatButton buttonAction, EditText editTextEmail,
        ImageView imageViewHint, ImageButton imageViewSend, TextView textDescription,
        TextView textTariffPrice, TextView textTariffTimeAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheet = bottomSheet;
        this.buttonAction = buttonAction;
        this.editTextEmail = editTextEmail;
        this.imageViewHint = imageViewHint;
        this.imageViewSend = imageViewSend;
        this.textDescription = textDescription;
        this.textTariffPrice = textTariffPrice;
        this.textTariffTimeAction = textTariffTimeAction;
    }

    /**
     * Subclasses store the item and schedule a rebind; null is accepted.
     */
    public abstract void setModel(@Nullable VpnItem Model);

    @Nullable
    public VpnItem getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentPurchaseNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set through DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPurchaseNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_purchase_new under root. When attachToRoot is false, root
        // only supplies layout parameters.
        return ViewDataBinding.<FragmentPurchaseNewBinding>inflateInternal(inflater, R.layout.fragment_purchase_new, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentPurchaseNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPurchaseNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root view is not attached to any view group.
        return ViewDataBinding.<FragmentPurchaseNewBinding>inflateInternal(inflater, R.layout.fragment_purchase_new, null, false, component);
    }
    @NonNull
    public static FragmentPurchaseNewBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from the purchase layout, again using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPurchaseNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view comes from R.layout.fragment_purchase_new.
        return (FragmentPurchaseNewBinding)bind(component, view, R.layout.fragment_purchase_new);
    }
}
