package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the layout-sw720dp-land copy of activity_servers_speed_test. That copy holds the same
 * views as the
 * layout-sw600dp-land one, so it binds them the same way.
 */
public class ActivityServersSpeedTestBindingSw720dpLandImpl extends ActivityServersSpeedTestBindingSw600dpLandImpl {

    public ActivityServersSpeedTestBindingSw720dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
