/*
 * Builds the navigation requests that leave the purchase screen. Two static factories return
 * action-only directions with no arguments, for the purchase history and error screens. The third
 * returns a mutable direction object for the restore screen. A caller takes a direction, may set
 * its response string, and passes it to a NavController, which reads getActionId and getArguments.
 */
package com.braralix.openvpn.gui.fragment;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.braralix.openvpn.R;

import java.util.HashMap;

public class PurchaseFragmentDirections {
  private PurchaseFragmentDirections() {
  }

  /**
   * Each call returns a new object with an empty argument map, so a value set on one direction
   * never appears in another.
   */
  @NonNull
  public static ActionPurchaseFragmentToRestoreFragment actionPurchaseFragmentToRestoreFragment() {
    return new ActionPurchaseFragmentToRestoreFragment();
  }

  @NonNull
  public static NavDirections actionPurchaseFragmentToPurchaseHistoryFragment() {
    return new ActionOnlyNavDirections(R.id.action_purchaseFragment_to_purchaseHistoryFragment);
  }

  @NonNull
  public static NavDirections actionPurchaseFragmentToPurchaseErrorFragment() {
    return new ActionOnlyNavDirections(R.id.action_purchaseFragment_to_purchaseErrorFragment);
  }

  /**
   * Keeps the optional "response" argument in a map; whether the key is present decides the Bundle
   * contents and takes part in equality.
   */
  public static class ActionPurchaseFragmentToRestoreFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionPurchaseFragmentToRestoreFragment() {
    }

    /**
     * Rejects null at runtime because the annotation alone does not stop Java callers; returning
     * this lets the call be chained before navigating.
     */
    @NonNull
    public ActionPurchaseFragmentToRestoreFragment setResponse(@NonNull String response) {
      if (response == null) {
        throw new IllegalArgumentException("Argument \"response\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("response", response);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // If setResponse was never called, the Bundle still gets the literal "response", so the
      // receiving screen always finds a non-null value under that key.
      if (arguments.containsKey("response")) {
        String response = (String) arguments.get("response");
        __outBundle.putString("response", response);
      } else {
        __outBundle.putString("response", "response");
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_purchaseFragment_to_restoreFragment;
    }

    /**
     * Reads only the map, so before setResponse it yields null even though getArguments would send
     * the default.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getResponse() {
      return (String) arguments.get("response");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPurchaseFragmentToRestoreFragment that = (ActionPurchaseFragmentToRestoreFragment) object;
      if (arguments.containsKey("response") != that.arguments.containsKey("response")) {
        return false;
      }
      if (getResponse() != null ? !getResponse().equals(that.getResponse()) : that.getResponse() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Without a response the hash is 31 * (31 * 1 + 0) + actionId, that is 961 plus the action
      // id.
      int result = 1;
      result = 31 * result + (getResponse() != null ? getResponse().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPurchaseFragmentToRestoreFragment(actionId=" + getActionId() + "){"
          + "response=" + getResponse()
          + "}";
    }
  }
}
