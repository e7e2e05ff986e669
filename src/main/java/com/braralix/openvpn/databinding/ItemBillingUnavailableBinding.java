/*
 * Gives typed access to the buy button, price-per-month row and main card of the
 * item_billing_unavailable layout. It declares no bindable variables, so it only holds views. The
 * inflate and bind overloads all resolve to ViewDataBinding.inflateInternal or bind with
 * R.layout.item_billing_unavailable. Those without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public abstract class ItemBillingUnavailableBinding extends ViewDataBinding {

  public final AppCompatButton buttonBuyTariff;

  public final LinearLayout layoutPricePerMonth;

  public final LinearLayout mainCard;

  /**
   * The concrete subclass passes its views already cast; _localFieldCount goes straight to the
   * superclass.
   */
  protected ItemBillingUnavailableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton buttonBuyTariff, LinearLayout layoutPricePerMonth,
      LinearLayout mainCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBuyTariff = buttonBuyTariff;
    this.layoutPricePerMonth = layoutPricePerMonth;
    this.mainCard = mainCard;
  }

  @NonNull
  public static ItemBillingUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is used; root and attachToRoot decide whether the card is added to a
    // parent during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBillingUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBillingUnavailableBinding>inflateInternal(inflater, R.layout.item_billing_unavailable, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBillingUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and takes no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBillingUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach flag are fixed here, matching the overload above.
    return ViewDataBinding.<ItemBillingUnavailableBinding>inflateInternal(inflater, R.layout.item_billing_unavailable, null, false, component);
  }

  @NonNull
  public static ItemBillingUnavailableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBillingUnavailableBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view is the root of an item_billing_unavailable layout.
    return (ItemBillingUnavailableBinding)bind(component, view, R.layout.item_billing_unavailable);
  }
}
