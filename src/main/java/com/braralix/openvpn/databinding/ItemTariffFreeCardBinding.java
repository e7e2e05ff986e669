/*
 * Declares the views and model slot for the free-tariff card layout item_tariff_free_card, leaving
 * setModel and the view updates to a subclass. The subclass maps the inflated layout into a
 * bindings array and passes the ten views to the constructor, which stores them in final fields
 * that callers can reach directly. The static inflate and bind methods all go through
 * ViewDataBinding with this layout id. Those without a component argument use DataBindingUtil's
 * default component.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;
import com.braralix.vpn.billing.model.VpnItem;

public abstract class ItemTariffFreeCardBinding extends ViewDataBinding {
  /**
   * Each public view field is assigned once by the constructor and never reassigned afterwards.
   */
  @NonNull
  public final AppCompatButton buttonTryTariff;

  @NonNull
  public final LinearLayout layoutPricePerMonth;

  @NonNull
  public final LinearLayout mainCard;

  @NonNull
  public final TextView textCurrency;

  @NonNull
  public final TextView textDescriptionTariff;

  @NonNull
  public final TextView textFullPrice;

  @NonNull
  public final TextView textPerMonth;

  @NonNull
  public final TextView textPricePerMonth;

  @NonNull
  public final TextView textSpecialOffer;

  @NonNull
  public final TextView textTariffTimeAction;

  /**
   * The model last given to setModel, possibly null; getModel returns it as it is.
   */
  @Bindable
  protected VpnItem mModel;

  /**
   * The local field count is passed on to ViewDataBinding, which sizes its observable
   * registrations from it.
   */
  protected ItemTariffFreeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonTryTariff, LinearLayout layoutPricePerMonth, LinearLayout mainCard,
      TextView textCurrency, TextView textDescriptionTariff, TextView textFullPrice,
      TextView textPerMonth, TextView textPricePerMonth, TextView textSpecialOffer,
      TextView textTariffTimeAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonTryTariff = buttonTryTariff;
    this.layoutPricePerMonth = layoutPricePerMonth;
    this.mainCard = mainCard;
    this.textCurrency = textCurrency;
    this.textDescriptionTariff = textDescriptionTariff;
    this.textFullPrice = textFullPrice;
    this.textPerMonth = textPerMonth;
    this.textPricePerMonth = textPricePerMonth;
    this.textSpecialOffer = textSpecialOffer;
    this.textTariffTimeAction = textTariffTimeAction;
  }

  public abstract void setModel(@Nullable VpnItem model);

  @Nullable
  public VpnItem getModel() {
    return mModel;
  }

  @NonNull
  public static ItemTariffFreeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so every inflate path ends in inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTariffFreeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the card is not added
    // to it.
    return ViewDataBinding.<ItemTariffFreeCardBinding>inflateInternal(inflater, R.layout.item_tariff_free_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTariffFreeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTariffFreeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the card starts detached and without parent layout parameters.
    return ViewDataBinding.<ItemTariffFreeCardBinding>inflateInternal(inflater, R.layout.item_tariff_free_card, null, false, component);
  }

  public static ItemTariffFreeCardBinding bind(@NonNull View view) {
    // Binds a view that is already inflated; the cast in the component variant holds because the
    // lookup is keyed on item_tariff_free_card.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTariffFreeCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTariffFreeCardBinding)bind(component, view, R.layout.item_tariff_free_card);
  }
}
