/*
 * Declares the view fields and the serverEntity variable for the item_server_for_speed_test
 * layout, and leaves setServerEntity to a subclass that schedules the rebind. The static inflate
 * and bind methods create a binding for that layout or attach one to it. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, which call into
 * ViewDataBinding. Every view field is final and is assigned once, in the constructor.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;
import com.braralix.vpn.gui.adapters.server.ServersForSpeedTestRvAdapter.ServerForSpeedTestEntity;

public abstract class ItemServerForSpeedTestBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonRefresh;

  @NonNull
  public final AppCompatCheckedTextView imageViewCountry;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ConstraintLayout refreshArea;

  @NonNull
  public final TextView textViewCountry;

  @NonNull
  public final TextView textViewSpeedTestResult;

  /**
   * Written by the subclass's setServerEntity and read by getServerEntity and by the subclass's
   * binding pass.
   */
  @Bindable
  protected ServerForSpeedTestEntity mServerEntity;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the view arguments
   * are stored in the matching final fields.
   */
  protected ItemServerForSpeedTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonRefresh, AppCompatCheckedTextView imageViewCountry,
      ConstraintLayout parentLayout, ConstraintLayout refreshArea, TextView textViewCountry,
      TextView textViewSpeedTestResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonRefresh = buttonRefresh;
    this.imageViewCountry = imageViewCountry;
    this.parentLayout = parentLayout;
    this.refreshArea = refreshArea;
    this.textViewCountry = textViewCountry;
    this.textViewSpeedTestResult = textViewSpeedTestResult;
  }

  /**
   * Implementations store the entity and request a rebind. Null is accepted.
   */
  public abstract void setServerEntity(@Nullable ServerForSpeedTestEntity serverEntity);

  @Nullable
  public ServerForSpeedTestEntity getServerEntity() {
    return mServerEntity;
  }

  @NonNull
  public static ItemServerForSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any component previously set through DataBindingUtil applies
    // here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemServerForSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: with attachToRoot true the new view is added to root, and with
    // a null root there is nothing to attach to.
    return ViewDataBinding.<ItemServerForSpeedTestBinding>inflateInternal(inflater, R.layout.item_server_for_speed_test, root, attachToRoot, component);
  }

  @NonNull
  public static ItemServerForSpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemServerForSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout params are applied and nothing is attached.
    return ViewDataBinding.<ItemServerForSpeedTestBinding>inflateInternal(inflater, R.layout.item_server_for_speed_test, null, false, component);
  }

  @NonNull
  public static ItemServerForSpeedTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemServerForSpeedTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_server_for_speed_test layout for this bind to find its
    // child views.
    return (ItemServerForSpeedTestBinding)bind(component, view, R.layout.item_server_for_speed_test);
  }
}
