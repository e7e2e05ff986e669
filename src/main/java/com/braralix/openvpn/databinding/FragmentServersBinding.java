/*
 * Holds the servers screen's ping and speed test layouts, its RecyclerView and the
 * ServersFragmentViewModel given to it. Static helpers inflate fragment_servers or bind an
 * existing view. The non-deprecated helpers pass DataBindingUtil's default component to the
 * deprecated ones, which create the binding through ViewDataBinding.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braralix.openvpn.R;
import com.braralix.openvpn.databinding.viewmodel.ServersFragmentViewModel;

public abstract class FragmentServersBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutTestPing;

  @NonNull
  public final LinearLayout layoutTestSpeed;

  @NonNull
  public final RecyclerView rcShowServers;

  /**
   * Stays null until setModel is called; getModel returns it unchanged.
   */
  @Bindable
  protected ServersFragmentViewModel mModel;

  protected FragmentServersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutTestPing, LinearLayout layoutTestSpeed, RecyclerView rcShowServers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTestPing = layoutTestPing;
    this.layoutTestSpeed = layoutTestSpeed;
    this.rcShowServers = rcShowServers;
  }

  /**
   * Concrete subclasses supply how the model is stored and how the views refresh from it.
   */
  public abstract void setModel(@Nullable ServersFragmentViewModel model);

  @Nullable
  public ServersFragmentViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentServersBinding>inflateInternal(inflater, R.layout.fragment_servers, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentServersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and gets no parent layout
    // params.
    return ViewDataBinding.<FragmentServersBinding>inflateInternal(inflater, R.layout.fragment_servers, null, false, component);
  }

  public static FragmentServersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentServersBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentServersBinding)bind(component, view, R.layout.fragment_servers);
  }
}
