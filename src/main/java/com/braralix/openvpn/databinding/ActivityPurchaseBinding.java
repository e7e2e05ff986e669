/*
 * Gives typed access to the activity_purchase layout, exposing a ConstraintLayout and a
 * FrameLayout container. Static factories inflate that layout or bind to a view already inflated
 * from it. Each factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_purchase, using DataBindingUtil's default component unless a deprecated
 * overload is given one. The caller always receives a concrete subclass produced on that path.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public abstract class ActivityPurchaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout frameContainer;

  protected ActivityPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, FrameLayout frameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    // Both views are final and assigned only in this constructor, so they stay fixed for the
    // binding's life.
    this.constraintLayout = constraintLayout;
    this.frameContainer = frameContainer;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root provides layout params and attachToRoot decides
    // whether the new view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root carries no layout params yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPurchaseBinding>inflateInternal(inflater, R.layout.activity_purchase, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPurchaseBinding>inflateInternal(inflater, R.layout.activity_purchase, null, false, component);
  }

  public static ActivityPurchaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPurchaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for view cast to this type, which requires view to be the root of an
    // activity_purchase inflation.
    return (ActivityPurchaseBinding)bind(component, view, R.layout.activity_purchase);
  }
}
