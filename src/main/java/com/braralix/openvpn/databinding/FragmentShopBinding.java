package com.braralix.openvpn.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for fragment_shop: the tariff list, the progress bar, the lost-connection notice and,
 * where the layout includes it, the billing-unavailable card.
 */
public abstract class FragmentShopBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView tariffsList;

  @NonNull
  public final TextView textViewLostConnection;

  /**
   * Null where the layout has no billing-unavailable card.
   */
  @Nullable
  public final ItemBillingUnavailableBinding unavailable;

  protected FragmentShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, RecyclerView tariffsList, TextView textViewLostConnection,
      ItemBillingUnavailableBinding unavailable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.tariffsList = tariffsList;
    this.textViewLostConnection = textViewLostConnection;
    this.unavailable = unavailable;
  }
}
