/*
 * Produces the single navigation request from the purchase history screen to the restore screen.
 * It carries an optional "response" string, which getArguments packs into the Bundle that a
 * NavController reads together with getActionId.
 */
package com.braralix.openvpn.gui.fragment;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.braralix.openvpn.R;

import java.util.HashMap;

public class PurchaseHistoryFragmentDirections {
  private PurchaseHistoryFragmentDirections() {
  }

  /**
   * Returns a fresh object each time; no argument is stored until setResponse is called on it.
   */
  @NonNull
  public static ActionPurchaseHistoryFragmentToRestoreFragment actionPurchaseHistoryFragmentToRestoreFragment(
      ) {
    return new ActionPurchaseHistoryFragmentToRestoreFragment();
  }

  public static class ActionPurchaseHistoryFragmentToRestoreFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionPurchaseHistoryFragmentToRestoreFragment() {
    }

    @NonNull
    public ActionPurchaseHistoryFragmentToRestoreFragment setResponse(@NonNull String response) {
      // Throws IllegalArgumentException for null. Otherwise it returns the same object, so
      // actionPurchaseHistoryFragmentToRestoreFragment().setResponse(text) can be passed straight
      // to navigation.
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
      // A missing key falls back to the literal "response", the same default RestoreFragmentArgs
      // applies when it reads the arguments.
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
      return R.id.action_purchaseHistoryFragment_to_restoreFragment;
    }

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
      ActionPurchaseHistoryFragmentToRestoreFragment that = (ActionPurchaseHistoryFragmentToRestoreFragment) object;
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
      int result = 1;
      result = 31 * result + (getResponse() != null ? getResponse().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPurchaseHistoryFragmentToRestoreFragment(actionId=" + getActionId() + "){"
          + "response=" + getResponse()
          + "}";
    }
  }
}
