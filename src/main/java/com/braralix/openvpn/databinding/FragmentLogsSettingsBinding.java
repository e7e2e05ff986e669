/*
 * Gives typed access to the logs screen: a back button, three floating action buttons for
 * clearing, copying and sharing, a log ListView and a title. Static inflate and bind methods
 * resolve a binding for fragment_logs_settings through ViewDataBinding, filling in
 * DataBindingUtil's default component when the caller gives none. The constructor only records the
 * views. With no bindable variables, the list's adapter and the button listeners have to be set on
 * these fields by the calling code.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentLogsSettingsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageButton buttonBack;
    @NonNull
    public final FloatingActionButton buttonClearLogs;
    @NonNull
    public final FloatingActionButton buttonCopyLogs;
    @NonNull
    public final FloatingActionButton buttonShareLogs;
    /**
     * A ListView, so its rows come from an adapter the caller sets, not from a binding expression.
     */
    @NonNull
    public final ListView listViewLogs;
    @NonNull
    public final TextView textViewTitle;

    protected FragmentLogsSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageButton buttonBack, FloatingActionButton buttonClearLogs,
        FloatingActionButton buttonCopyLogs, FloatingActionButton buttonShareLogs,
        ListView listViewLogs, TextView textViewTitle) {
        // The base class receives the local field count; the six views are kept as final fields in
        // the order passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBack = buttonBack;
        this.buttonClearLogs = buttonClearLogs;
        this.buttonCopyLogs = buttonCopyLogs;
        this.buttonShareLogs = buttonShareLogs;
        this.listViewLogs = listViewLogs;
        this.textViewTitle = textViewTitle;
    }

    @NonNull
    public static FragmentLogsSettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates, so both inflate paths share
        // inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLogsSettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only shapes the layout params of the returned root view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_logs_settings, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLogsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLogsSettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent means the root keeps no parent-specific layout params until it is added
        // somewhere.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_logs_settings, null, false, component);
    }

    public static FragmentLogsSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLogsSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only when view is the root of fragment_logs_settings.
        return (FragmentLogsSettingsBinding)bind(component, view, R.layout.fragment_logs_settings);
    }
}
