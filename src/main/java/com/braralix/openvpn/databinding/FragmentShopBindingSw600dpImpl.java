package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the layout-sw600dp copy of fragment_shop. It declares no variables and watches no
 * observables.
 */
public class FragmentShopBindingSw600dpImpl extends FragmentShopBinding {

    public FragmentShopBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
