package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the layout-w720dp-land copy of activity_main_new. That copy holds the same views as
 * the default one, so it binds them the same way.
 */
public class ActivityMainNewBindingW720dpLandImpl extends ActivityMainNewBindingImpl {

    public ActivityMainNewBindingW720dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
