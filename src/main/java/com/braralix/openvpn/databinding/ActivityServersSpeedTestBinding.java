/*
 * Gives typed access to the activity_servers_speed_test layout through its single FrameLayout,
 * frameServersContainer. Static factories either inflate the layout or attach to a view already
 * inflated from it. All of them reach ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_servers_speed_test, and the overloads without a component argument substitute
 * DataBindingUtil's default one. What comes back is a concrete subclass built on that path.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public abstract class ActivityServersSpeedTestBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameServersContainer;

  protected ActivityServersSpeedTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameServersContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final field set once here from the view the subclass found in the layout.
    this.frameServersContainer = frameServersContainer;
  }

  @NonNull
  public static ActivityServersSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; a null root means no parent layout params, and attachToRoot adds
    // the view to root when true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityServersSpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and parentless, leaving attachment to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityServersSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityServersSpeedTestBinding>inflateInternal(inflater, R.layout.activity_servers_speed_test, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityServersSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityServersSpeedTestBinding>inflateInternal(inflater, R.layout.activity_servers_speed_test, null, false, component);
  }

  public static ActivityServersSpeedTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServersSpeedTestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from activity_servers_speed_test, the layout id passed
    // alongside.
    return (ActivityServersSpeedTestBinding)bind(component, view, R.layout.activity_servers_speed_test);
  }
}
