package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the layout-w720dp-land copy of fragment_shop. That copy holds the same views as the
 * layout-sw600dp one, so it binds them the same way.
 */
public class FragmentShopBindingW720dpLandImpl extends FragmentShopBindingSw600dpImpl {

    public FragmentShopBindingW720dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
