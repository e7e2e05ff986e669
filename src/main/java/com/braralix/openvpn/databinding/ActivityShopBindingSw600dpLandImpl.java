package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the layout-sw600dp-land copy of activity_shop. It declares no variables and watches
 * no observables.
 */
public class ActivityShopBindingSw600dpLandImpl extends ActivityShopBinding {

    public ActivityShopBindingSw600dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
