/*
 * Declares the typed handle for the view_test_speed layout: five view references, the bindable
 * model and view variables, and static inflate and bind entry points. A subclass supplies the
 * views through the constructor and implements setModel and setView, which decide how the
 * variables reach the views. Each inflate and bind overload ends in the ViewDataBinding helpers
 * with R.layout.view_test_speed, falling back to the default binding component when none is given.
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
import com.braralix.vpn.databinding.viewmodels.TestSpeedViewModel;

public abstract class ViewTestSpeedBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageSpeedTest;

    @NonNull
    public final ImageView imageTestSpeedAlert;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView textViewForm;

    @NonNull
    public final TextView textViewValue;

    @Bindable
    protected TestSpeedViewModel mModel;

    @Bindable
    protected View mView;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; the view
     * arguments arrive in the order the fields are declared.
     */
    protected ViewTestSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageSpeedTest, ImageView imageTestSpeedAlert, ProgressBar progressBar,
        TextView textViewForm, TextView textViewValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageSpeedTest = imageSpeedTest;
        this.imageTestSpeedAlert = imageTestSpeedAlert;
        this.progressBar = progressBar;
        this.textViewForm = textViewForm;
        this.textViewValue = textViewValue;
    }

    public abstract void setModel(@Nullable TestSpeedViewModel model);

    @Nullable
    public TestSpeedViewModel getModel() {
        return mModel;
    }

    public abstract void setView(@Nullable View view);

    @Nullable
    public View getView() {
        return mView;
    }

    @NonNull
    public static ViewTestSpeedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewTestSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewTestSpeedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the root is returned unattached.
        return ViewDataBinding.<ViewTestSpeedBinding>inflateInternal(inflater, R.layout.view_test_speed, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ViewTestSpeedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewTestSpeedBinding>inflateInternal(inflater, R.layout.view_test_speed, root, attachToRoot, component);
    }

    public static ViewTestSpeedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewTestSpeedBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view tree was inflated from view_test_speed.
        return (ViewTestSpeedBinding)bind(component, view, R.layout.view_test_speed);
    }
}
