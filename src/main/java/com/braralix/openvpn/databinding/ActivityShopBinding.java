package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_shop. The layout declares no variables and none of its views is read through
 * the binding, so it exposes no view fields.
 */
public abstract class ActivityShopBinding extends ViewDataBinding {

    protected ActivityShopBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
