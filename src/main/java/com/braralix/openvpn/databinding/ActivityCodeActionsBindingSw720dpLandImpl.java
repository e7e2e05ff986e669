package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the layout-sw720dp-land copy of activity_code_actions. That copy holds the same views
 * as the
 * layout-sw600dp-land one, so it binds them the same way.
 */
public class ActivityCodeActionsBindingSw720dpLandImpl extends ActivityCodeActionsBindingSw600dpLandImpl {

    public ActivityCodeActionsBindingSw720dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
