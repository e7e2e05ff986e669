/*
 * Declares the view fields and the serversGroup variable for the item_servers_group_by_country
 * layout, and leaves setServersGroup to a subclass that schedules the rebind. The static inflate
 * and bind methods create a binding for that layout or attach one to it. The overloads without a
 * component forward DataBindingUtil's default component to the deprecated overloads, which call
 * into ViewDataBinding. Every view field is final and is set once, in the constructor.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;
import com.braralix.openvpn.models.ServersGroupByCountry;

public abstract class ItemServersGroupByCountryBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewFlag;

  @NonNull
  public final ImageView imageViewChevron;

  @NonNull
  public final ImageView imageViewCountry;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView textViewCountry;

  @NonNull
  public final TextView textViewServers;

  /**
   * Written by the subclass's setServersGroup and returned by getServersGroup. It is null until a
   * group is set.
   */
  @Bindable
  protected ServersGroupByCountry mServersGroup;

  /**
   * _localFieldCount is the number of observable slots the subclass watches.
   */
  protected ItemServersGroupByCountryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardViewFlag, ImageView imageViewChevron,
      ImageView imageViewCountry, ConstraintLayout parentLayout, TextView textViewCountry,
      TextView textViewServers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewFlag = cardViewFlag;
    this.imageViewChevron = imageViewChevron;
    this.imageViewCountry = imageViewCountry;
    this.parentLayout = parentLayout;
    this.textViewCountry = textViewCountry;
    this.textViewServers = textViewServers;
  }

  /**
   * Implementations store the group and request a rebind. Null is accepted.
   */
  public abstract void setServersGroup(@Nullable ServersGroupByCountry serversGroup);

  @Nullable
  public ServersGroupByCountry getServersGroup() {
    return mServersGroup;
  }

  @NonNull
  public static ItemServersGroupByCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemServersGroupByCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: with attachToRoot true the view is added to root, and a null
    // root means nothing is attached.
    return ViewDataBinding.<ItemServersGroupByCountryBinding>inflateInternal(inflater, R.layout.item_servers_group_by_country, root, attachToRoot, component);
  }

  @NonNull
  public static ItemServersGroupByCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemServersGroupByCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller adds the view itself.
    return ViewDataBinding.<ItemServersGroupByCountryBinding>inflateInternal(inflater, R.layout.item_servers_group_by_country, null, false, component);
  }

  @NonNull
  public static ItemServersGroupByCountryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemServersGroupByCountryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an item_servers_group_by_country layout.
    return (ItemServersGroupByCountryBinding)bind(component, view, R.layout.item_servers_group_by_country);
  }
}
