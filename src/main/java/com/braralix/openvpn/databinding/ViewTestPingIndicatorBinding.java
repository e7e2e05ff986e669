/*
 * Declares the view references and bindable state for the view_test_ping_indicator layout, along
 * with the static ways to obtain a binding for it. The inflate overloads inflate that layout, and
 * the bind overloads attach to a view that is already inflated; both fall back to the default
 * component when none is given. Subclasses supply setView and setModel and carry out the actual
 * view updates.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;
import com.braralix.openvpn.databinding.viewmodel.TestPingViewModel;

public abstract class ViewTestPingIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imagePingSignal;

  @NonNull
  public final ImageView imagePingTestNoResult;

  @NonNull
  public final ImageView imageTestSpeedAlert;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Held here and returned by getView; any use of it is left to the subclass.
   */
  @Bindable
  protected View mView;

  @Bindable
  protected TestPingViewModel mModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the four views are stored
   * as final references once the subclass has mapped them.
   */
  protected ViewTestPingIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imagePingSignal, ImageView imagePingTestNoResult, ImageView imageTestSpeedAlert,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePingSignal = imagePingSignal;
    this.imagePingTestNoResult = imagePingTestNoResult;
    this.imageTestSpeedAlert = imageTestSpeedAlert;
    this.progressBar = progressBar;
  }

  public View getView() {
    return mView;
  }

  public TestPingViewModel getModel() {
    return mModel;
  }

  public abstract void setView(@Nullable View view);

  public abstract void setModel(@Nullable TestPingViewModel model);

  @NonNull
  public static ViewTestPingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTestPingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ViewTestPingIndicatorBinding>inflateInternal(inflater, R.layout.view_test_ping_indicator, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTestPingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTestPingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates a detached view that has no parent layout
    // parameters.
    return ViewDataBinding.<ViewTestPingIndicatorBinding>inflateInternal(inflater, R.layout.view_test_ping_indicator, null, false, component);
  }

  public static ViewTestPingIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTestPingIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from view_test_ping_indicator, since bind
    // looks up the binding for that layout id.
    return (ViewTestPingIndicatorBinding)bind(component, view, R.layout.view_test_ping_indicator);
  }
}
