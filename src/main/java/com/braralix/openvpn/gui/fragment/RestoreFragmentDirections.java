/*
 * Creates the argument-free navigation request that moves from the restore screen to the purchase
 * history screen.
 */
package com.braralix.openvpn.gui.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.braralix.openvpn.R;

public class RestoreFragmentDirections {
  private RestoreFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionRestoreFragmentToPurchaseHistoryFragment() {
    return new ActionOnlyNavDirections(R.id.action_restoreFragment_to_purchaseHistoryFragment);
  }
}
