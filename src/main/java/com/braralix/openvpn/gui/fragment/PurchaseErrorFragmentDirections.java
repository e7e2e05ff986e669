/*
 * Navigation directions for the purchase-error screen: a single action without arguments that
 * leads to the purchasing history. The private constructor keeps the class static-only.
 */
package com.braralix.openvpn.gui.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.braralix.openvpn.R;

public class PurchaseErrorFragmentDirections {
  private PurchaseErrorFragmentDirections() {
  }

  public static NavDirections actionPurchaseErrorFragmentToPurchasingHistoryFragment() {
    return new ActionOnlyNavDirections(R.id.action_purchaseErrorFragment_to_purchasingHistoryFragment);
  }
}
