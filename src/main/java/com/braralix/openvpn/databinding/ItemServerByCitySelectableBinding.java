/*
 * Gives typed access to the views of the item_server_by_city_selectable layout, including a
 * checkbox and a divider, and to the ServerByCitySelectable model shown there. inflate creates the
 * layout and bind wraps a view already made from it. The overloads without a component use
 * DataBindingUtil's default one and forward to the deprecated forms. The implementation supplies
 * setModel, which stores the model and schedules a rebind.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;
import com.braralix.vpn.models.ServerByCitySelectable;

public abstract class ItemServerByCitySelectableBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBoxInclude;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatCheckedTextView imageViewCountry;

  @NonNull
  public final TextView textViewCountry;

  /**
   * Model last given to setModel; it is null before the first call, and getModel returns it as
   * stored.
   */
  @Bindable
  protected ServerByCitySelectable mModel;

  /**
   * The views arrive already located by the implementation; _localFieldCount counts the
   * observables it watches, which is 1 for the model's selection flag.
   */
  protected ItemServerByCitySelectableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBoxInclude, View divider,
      AppCompatCheckedTextView imageViewCountry, TextView textViewCountry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxInclude = checkBoxInclude;
    this.divider = divider;
    this.imageViewCountry = imageViewCountry;
    this.textViewCountry = textViewCountry;
  }

  /**
   * The implementation rewires the selection listener on the next bind, so replacing the model
   * stops updates from the old one.
   */
  public abstract void setModel(@Nullable ServerByCitySelectable model);

  @Nullable
  public ServerByCitySelectable getModel() {
    return mModel;
  }

  @NonNull
  public static ItemServerByCitySelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root or only takes layout params from
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Takes the binding component as an Object. */
  @NonNull
  @Deprecated
  public static ItemServerByCitySelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemServerByCitySelectableBinding>inflateInternal(inflater, R.layout.item_server_by_city_selectable, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemServerByCitySelectableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /** Takes the binding component as an Object. */
  @NonNull
  @Deprecated
  public static ItemServerByCitySelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the root view gets no container layout params.
    return ViewDataBinding.<ItemServerByCitySelectableBinding>inflateInternal(inflater, R.layout.item_server_by_city_selectable, null, false, bindingComponent);
  }

  public static ItemServerByCitySelectableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /** Takes the binding component as an Object. */
  @Deprecated
  public static ItemServerByCitySelectableBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Returns the implementation created for that view, typed as this abstract class.
    return (ItemServerByCitySelectableBinding)bind(bindingComponent, view, R.layout.item_server_by_city_selectable);
  }
}
