package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for activity_main_not_activated. The layout declares no variables and none of its views
 * is read through the
 * binding, so it exposes no view fields.
 */
public abstract class ActivityMainNotActivatedBinding extends NoVariablesBinding {

    protected ActivityMainNotActivatedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
