/*
 * Declares the view fields of the IP-address list layout and the static entry points that create a
 * binding for R.layout.layout_settings_connection_ip_addresses. The inflate overloads inflate that
 * layout through ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated.
 * Overloads without a component fill in DataBindingUtil's default component. A subclass supplies
 * the views through the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braralix.openvpn.R;

public abstract class LayoutSettingsConnectionIpAddressesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonCloseThis;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewIpAddresses;

  @NonNull
  public final TextView textViewSynchronization;

  @NonNull
  public final TextView titleLayout;

  /**
   * Takes the views already found in the layout; _localFieldCount is the number of observable
   * slots the subclass watches.
   */
  protected LayoutSettingsConnectionIpAddressesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView buttonCloseThis, ProgressBar progressBar,
      RecyclerView recyclerViewIpAddresses, TextView textViewSynchronization, TextView titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCloseThis = buttonCloseThis;
    this.progressBar = progressBar;
    this.recyclerViewIpAddresses = recyclerViewIpAddresses;
    this.textViewSynchronization = textViewSynchronization;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static LayoutSettingsConnectionIpAddressesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload, passing the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSettingsConnectionIpAddressesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; root also supplies layout
    // parameters.
    return ViewDataBinding.<LayoutSettingsConnectionIpAddressesBinding>inflateInternal(inflater, R.layout.layout_settings_connection_ip_addresses, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSettingsConnectionIpAddressesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSettingsConnectionIpAddressesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the root view comes back detached.
    return ViewDataBinding.<LayoutSettingsConnectionIpAddressesBinding>inflateInternal(inflater, R.layout.layout_settings_connection_ip_addresses, null, false, component);
  }

  public static LayoutSettingsConnectionIpAddressesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSettingsConnectionIpAddressesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view inflated from this layout, cast to this type.
    return (LayoutSettingsConnectionIpAddressesBinding)bind(component, view, R.layout.layout_settings_connection_ip_addresses);
  }
}
