/*
 * Abstract binding for the purchased-code row layout item_bought_code. It holds the divider, share
 * icon, row container, two SettingsAttributeView rows and the code text as final fields, plus a
 * CodeModel variable. The inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or bind with R.layout.item_bought_code. When no component is
 * given, DataBindingUtil.getDefaultComponent() is used. ItemBoughtCodeBindingImpl implements
 * setModel and fills the views from the model's fields.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.gui.view.SettingsAttributeView;
import com.braralix.openvpn.R;
import com.braralix.vpn.databinding.viewmodels.purchase.CodeModel;

public abstract class ItemBoughtCodeBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected CodeModel mModel;

  public final View divider;

  public final ImageView imageViewShareCode;

  public final ConstraintLayout itemConstraintLayout;

  public final SettingsAttributeView settingsAttributeViewActivationState;

  public final SettingsAttributeView settingsAttributeViewLeftTime;

  public final TextView textViewCode;

  /**
   * Views arrive already cast by the subclass; _localFieldCount is how many observables it can
   * register, two in ItemBoughtCodeBindingImpl.
   */
  protected ItemBoughtCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView imageViewShareCode, ConstraintLayout itemConstraintLayout,
      SettingsAttributeView settingsAttributeViewActivationState,
      SettingsAttributeView settingsAttributeViewLeftTime, TextView textViewCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.imageViewShareCode = imageViewShareCode;
    this.itemConstraintLayout = itemConstraintLayout;
    this.settingsAttributeViewActivationState = settingsAttributeViewActivationState;
    this.settingsAttributeViewLeftTime = settingsAttributeViewLeftTime;
    this.textViewCode = textViewCode;
  }

  /**
   * ItemBoughtCodeBindingImpl stores the model, sets its dirty bit and requests a rebind; views
   * change only when that rebind runs.
   */
  public abstract void setModel(@Nullable CodeModel Model);

  @Nullable
  public CodeModel getModel() {
    // Null until a model is set.
    return mModel;
  }

  @NonNull
  public static ItemBoughtCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the row joins root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBoughtCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBoughtCodeBinding>inflateInternal(inflater, R.layout.item_bought_code, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBoughtCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBoughtCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes root to null and attachToRoot to false.
    return ViewDataBinding.<ItemBoughtCodeBinding>inflateInternal(inflater, R.layout.item_bought_code, null, false, component);
  }

  @NonNull
  public static ItemBoughtCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBoughtCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_bought_code layout, otherwise the cast fails.
    return (ItemBoughtCodeBinding)bind(component, view, R.layout.item_bought_code);
  }
}
