/*
 * Binds the tariff card layout to a VpnItem. It holds the card's buttons, containers and text
 * views plus one model slot. The static inflate and bind methods create an instance. The concrete
 * subclasses fill the view fields from the inflated tree and copy the model's values into those
 * views. A caller hands over the model through setModel, and the views are updated on the next
 * rebind.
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

import com.braralix.vpn.billing.model.VpnItem;
import com.braralix.openvpn.R;

public abstract class ItemTariffCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonBuyTariff;

  @NonNull
  public final AppCompatButton buttonOpenSite;

  @NonNull
  public final LinearLayout cardUnavailable;

  @NonNull
  public final LinearLayout layoutPricePerMonth;

  @NonNull
  public final LinearLayout layoutUnavailable;

  @NonNull
  public final LinearLayout mainCard;

  @NonNull
  public final TextView textCurrency;

  @NonNull
  public final TextView textDescriptionTariff;

  @NonNull
  public final TextView textFullPrice;

  /**
   * This is the only view that may be null: ItemTariffCardBindingSw400dpImpl passes null here
   * because its layout has no such view, so check it before use.
   */
  @Nullable
  public final TextView textPerMonth;

  @NonNull
  public final TextView textPricePerMonth;

  @NonNull
  public final TextView textSpecialOffer;

  @NonNull
  public final TextView textTariffTimeAction;

  /**
   * Holds the value last passed to setModel and is null until the first call; getModel returns it
   * unchanged.
   */
  @Bindable
  protected VpnItem mModel;

  /**
   * Stores each view that a subclass hands over. _localFieldCount is the number of observable
   * fields the subclass watches, which both subclasses shown pass as zero.
   */
  protected ItemTariffCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonBuyTariff, AppCompatButton buttonOpenSite, LinearLayout cardUnavailable,
      LinearLayout layoutPricePerMonth, LinearLayout layoutUnavailable, LinearLayout mainCard,
      TextView textCurrency, TextView textDescriptionTariff, TextView textFullPrice,
      TextView textPerMonth, TextView textPricePerMonth, TextView textSpecialOffer,
      TextView textTariffTimeAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBuyTariff = buttonBuyTariff;
    this.buttonOpenSite = buttonOpenSite;
    this.cardUnavailable = cardUnavailable;
    this.layoutPricePerMonth = layoutPricePerMonth;
    this.layoutUnavailable = layoutUnavailable;
    this.mainCard = mainCard;
    this.textCurrency = textCurrency;
    this.textDescriptionTariff = textDescriptionTariff;
    this.textFullPrice = textFullPrice;
    this.textPerMonth = textPerMonth;
    this.textPricePerMonth = textPricePerMonth;
    this.textSpecialOffer = textSpecialOffer;
    this.textTariffTimeAction = textTariffTimeAction;
  }

  /**
   * Each subclass stores the model here, marks the binding dirty and schedules a rebind of the
   * card's views.
   */
  public abstract void setModel(@Nullable VpnItem model);

  @Nullable
  public VpnItem getModel() {
    return mModel;
  }

  /**
   * Inflates item_tariff_card with the default binding component, under root, and attaches it only
   * when attachToRoot is true.
   */
  @NonNull
  public static ItemTariffCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static ItemTariffCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from item_tariff_card instead of inflating a new one.
   */
  public static ItemTariffCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTariffCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTariffCardBinding>inflateInternal(inflater, R.layout.item_tariff_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTariffCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTariffCardBinding>inflateInternal(inflater, R.layout.item_tariff_card, null, false, component);
  }

  @Deprecated
  public static ItemTariffCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTariffCardBinding)bind(component, view, R.layout.item_tariff_card);
  }
}
