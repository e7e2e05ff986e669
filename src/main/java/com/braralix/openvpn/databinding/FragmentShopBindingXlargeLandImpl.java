package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the layout-xlarge-land copy of fragment_shop. That copy holds the same views as the
 * layout-sw600dp one, so it binds them the same way.
 */
public class FragmentShopBindingXlargeLandImpl extends FragmentShopBindingSw600dpImpl {

    public FragmentShopBindingXlargeLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
