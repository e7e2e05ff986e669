package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the layout-sw600dp-land copy of activity_code_actions. It declares no variables and
 * watches no observables.
 */
public class ActivityCodeActionsBindingSw600dpLandImpl extends ActivityCodeActionsBinding {

    public ActivityCodeActionsBindingSw600dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
