package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the layout-sw800dp-land copy of activity_main_not_activated. That copy holds the same
 * views as the
 * layout-sw600dp-land one, so it binds them the same way.
 */
public class ActivityMainNotActivatedBindingSw800dpLandImpl extends ActivityMainNotActivatedBindingSw600dpLandImpl {

    public ActivityMainNotActivatedBindingSw800dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
