package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the layout-xlarge-land copy of activity_main_new. That copy holds the same views as
 * the default one, so it binds them the same way.
 */
public class ActivityMainNewBindingXlargeLandImpl extends ActivityMainNewBindingImpl {

    public ActivityMainNewBindingXlargeLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
