package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the default copy of activity_main_new. That copy holds the same views as the
 * layout-sw600dp one, so it binds them the same way.
 */
public class ActivityMainNewBindingImpl extends ActivityMainNewBindingSw600dpImpl {

    public ActivityMainNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
