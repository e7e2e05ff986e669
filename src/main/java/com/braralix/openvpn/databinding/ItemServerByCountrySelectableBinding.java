/*
 * Gives typed access to the ten child views of the item_server_by_country_selectable layout and to
 * the ServerByCountrySelectable model bound to it. Instances come from inflate, which creates the
 * layout, or from bind, which wraps an existing view made from it. Overloads without a component
 * take DataBindingUtil's default and forward to the deprecated forms. setModel is left abstract,
 * so the implementation decides which views follow the model.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braralix.openvpn.R;
import com.braralix.vpn.models.ServerByCountrySelectable;

public abstract class ItemServerByCountrySelectableBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewFlag;

  @NonNull
  public final CheckBox checkBoxInclude;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView imageViewChevron;

  @NonNull
  public final ImageView imageViewCountry;

  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * Only a reference to the nested list is kept; nothing in this class gives it an adapter or
   * items.
   */
  @NonNull
  public final RecyclerView recyclerViewServers;

  @NonNull
  public final TextView textViewCountry;

  @NonNull
  public final TextView textViewServers;

  /**
   * Model from the last setModel call; it is null until then and getModel returns it unchanged.
   */
  @Bindable
  protected ServerByCountrySelectable mModel;

  /**
   * All ten views are final and non-null; they arrive found and cast by the implementation, and
   * _localFieldCount is how many observables it watches.
   */
  protected ItemServerByCountrySelectableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardViewFlag, CheckBox checkBoxInclude, View dividerBottom,
      View dividerTop, ImageView imageViewChevron, ImageView imageViewCountry,
      ConstraintLayout parentLayout, RecyclerView recyclerViewServers, TextView textViewCountry,
      TextView textViewServers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewFlag = cardViewFlag;
    this.checkBoxInclude = checkBoxInclude;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.imageViewChevron = imageViewChevron;
    this.imageViewCountry = imageViewCountry;
    this.parentLayout = parentLayout;
    this.recyclerViewServers = recyclerViewServers;
    this.textViewCountry = textViewCountry;
    this.textViewServers = textViewServers;
  }

  public abstract void setModel(@Nullable ServerByCountrySelectable model);

  @Nullable
  public ServerByCountrySelectable getModel() {
    return mModel;
  }

  @NonNull
  public static ItemServerByCountrySelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false it only borrows root's layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Takes the binding component as an Object. */
  @NonNull
  @Deprecated
  public static ItemServerByCountrySelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemServerByCountrySelectableBinding>inflateInternal(inflater, R.layout.item_server_by_country_selectable, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemServerByCountrySelectableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view is neither attached nor given container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /** Takes the binding component as an Object. */
  @NonNull
  @Deprecated
  public static ItemServerByCountrySelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemServerByCountrySelectableBinding>inflateInternal(inflater, R.layout.item_server_by_country_selectable, null, false, bindingComponent);
  }

  public static ItemServerByCountrySelectableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /** Takes the binding component as an Object. */
  @Deprecated
  public static ItemServerByCountrySelectableBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Looks up the binding from the view and this layout's id, then returns it as the abstract
    // type.
    return (ItemServerByCountrySelectableBinding)bind(bindingComponent, view, R.layout.item_server_by_country_selectable);
  }
}
