/*
 * Abstract binding for the item_allowed_app row layout. It holds the row container, checkbox,
 * divider, icon and two text views as final fields, plus an AllowedAppViewModel variable. All the
 * static inflate and bind overloads end in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_allowed_app. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). ItemAllowedAppBindingImpl supplies setViewModel and the
 * code that writes model values into these views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;
import com.braralix.vpn.databinding.viewmodels.AllowedAppViewModel;

public abstract class ItemAllowedAppBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected AllowedAppViewModel mViewModel;

  public final ConstraintLayout ConstraintLayout;

  public final CheckBox chbAppAllowed;

  public final View divider;

  public final ImageView ivAppIcon;

  public final TextView tvAppName;

  public final TextView tvPackageName;

  /**
   * The subclass passes the views already cast from its bindings array; _localFieldCount is the
   * number of observables it may register.
   */
  protected ItemAllowedAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ConstraintLayout, CheckBox chbAppAllowed, View divider, ImageView ivAppIcon,
      TextView tvAppName, TextView tvPackageName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ConstraintLayout = ConstraintLayout;
    this.chbAppAllowed = chbAppAllowed;
    this.divider = divider;
    this.ivAppIcon = ivAppIcon;
    this.tvAppName = tvAppName;
    this.tvPackageName = tvPackageName;
  }

  /**
   * ItemAllowedAppBindingImpl stores the model, marks it dirty and requests a rebind rather than
   * updating views at once.
   */
  public abstract void setViewModel(@Nullable AllowedAppViewModel ViewModel);

  @Nullable
  public AllowedAppViewModel getViewModel() {
    // Returns null until setViewModel has been called with a model.
    return mViewModel;
  }

  @NonNull
  public static ItemAllowedAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the parent for resolving layout parameters; attachToRoot decides whether the
    // inflated row is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAllowedAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAllowedAppBinding>inflateInternal(inflater, R.layout.item_allowed_app, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAllowedAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAllowedAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the row is inflated detached and no parent layout
    // parameters are applied.
    return ViewDataBinding.<ItemAllowedAppBinding>inflateInternal(inflater, R.layout.item_allowed_app, null, false, component);
  }

  @NonNull
  public static ItemAllowedAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAllowedAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_allowed_app layout for the cast to hold.
    return (ItemAllowedAppBinding)bind(component, view, R.layout.item_allowed_app);
  }
}
