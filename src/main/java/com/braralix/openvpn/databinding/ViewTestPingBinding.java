/*
 * Declares the typed handle for the view_test_ping layout: four view references, the bindable
 * model and view variables, and static inflate and bind entry points. The views are handed in by a
 * subclass constructor. setModel and setView are left to that subclass, which decides how each
 * variable reaches the views. Every inflate and bind overload ends in the ViewDataBinding helpers
 * with R.layout.view_test_ping, using the default binding component unless one is given.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;
import com.braralix.vpn.databinding.viewmodels.TestPingViewModel;

public abstract class ViewTestPingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imagePingTest;

    @NonNull
    public final ImageView imageTestSpeedAlert;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView textViewResult;

    @Bindable
    protected TestPingViewModel mModel;

    @Bindable
    protected View mView;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register;
     * the view arguments arrive in the order the fields are declared.
     */
    protected ViewTestPingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imagePingTest, ImageView imageTestSpeedAlert, ProgressBar progressBar,
        TextView textViewResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imagePingTest = imagePingTest;
        this.imageTestSpeedAlert = imageTestSpeedAlert;
        this.progressBar = progressBar;
        this.textViewResult = textViewResult;
    }

    public abstract void setModel(@Nullable TestPingViewModel model);

    @Nullable
    public TestPingViewModel getModel() {
        return mModel;
    }

    public abstract void setView(@Nullable View view);

    @Nullable
    public View getView() {
        return mView;
    }

    @NonNull
    public static ViewTestPingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewTestPingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is created unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewTestPingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ViewTestPingBinding>inflateInternal(inflater, R.layout.view_test_ping, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ViewTestPingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewTestPingBinding>inflateInternal(inflater, R.layout.view_test_ping, root, attachToRoot, component);
    }

    public static ViewTestPingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewTestPingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view tree was inflated from view_test_ping.
        return (ViewTestPingBinding)bind(component, view, R.layout.view_test_ping);
    }
}
