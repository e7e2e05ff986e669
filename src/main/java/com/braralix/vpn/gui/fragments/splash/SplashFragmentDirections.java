/*
 * Builds the navigation actions that leave the splash screen: one toward the main activity
 * carrying three boolean arguments, and two that carry none. The main-activity action collects
 * values from chained setters into a map, then getArguments turns them into a Bundle, filling any
 * unset key with its default.
 */
package com.braralix.vpn.gui.fragments.splash;

import android.os.Bundle;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.braralix.vpn.R;

import java.util.HashMap;

public class SplashFragmentDirections {
  private SplashFragmentDirections() {
  }

  @NonNull
  @CheckResult
  public static ActionSplashFragmentToMainActivity actionSplashFragmentToMainActivity() {
    return new ActionSplashFragmentToMainActivity();
  }

  @NonNull
  @CheckResult
  public static NavDirections actionSplashFragmentToMainNotActivatedActivity() {
    // Carries just the action id, with an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_mainNotActivatedActivity);
  }

  @NonNull
  @CheckResult
  public static NavDirections actionSplashFragmentToOnboardingActivity() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_onboardingActivity);
  }

  public static class ActionSplashFragmentToMainActivity implements NavDirections {
    /**
     * Holds only values passed to setters; whether a key is present also affects equals.
     */
    private final HashMap arguments = new HashMap();

    private ActionSplashFragmentToMainActivity() {
    }

    @NonNull
    public ActionSplashFragmentToMainActivity setIsExpiredCode(boolean isExpiredCode) {
      // Autoboxes the flag into the raw map; each setter returns this so calls can be chained.
      this.arguments.put("isExpiredCode", isExpiredCode);
      return this;
    }

    @NonNull
    public ActionSplashFragmentToMainActivity setIsTimeout(boolean isTimeout) {
      this.arguments.put("isTimeout", isTimeout);
      return this;
    }

    @NonNull
    public ActionSplashFragmentToMainActivity setIsInternet(boolean isInternet) {
      this.arguments.put("isInternet", isInternet);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Defaults are false for isExpiredCode and isTimeout and true for isInternet, so an action
      // with nothing set yields false, false, true.
      Bundle __result = new Bundle();
      if (arguments.containsKey("isExpiredCode")) {
        boolean isExpiredCode = (boolean) arguments.get("isExpiredCode");
        __result.putBoolean("isExpiredCode", isExpiredCode);
      } else {
        __result.putBoolean("isExpiredCode", false);
      }
      if (arguments.containsKey("isTimeout")) {
        boolean isTimeout = (boolean) arguments.get("isTimeout");
        __result.putBoolean("isTimeout", isTimeout);
      } else {
        __result.putBoolean("isTimeout", false);
      }
      if (arguments.containsKey("isInternet")) {
        boolean isInternet = (boolean) arguments.get("isInternet");
        __result.putBoolean("isInternet", isInternet);
      } else {
        __result.putBoolean("isInternet", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_splashFragment_to_mainActivity;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsExpiredCode() {
      // Reads the map directly, not the defaults, so the key must have been set; an absent key
      // gives null, and unboxing it throws NullPointerException.
      return (boolean) arguments.get("isExpiredCode");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsTimeout() {
      return (boolean) arguments.get("isTimeout");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsInternet() {
      return (boolean) arguments.get("isInternet");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSplashFragmentToMainActivity that = (ActionSplashFragmentToMainActivity) object;
      // Compares presence before value for each key, then the action id.
      if (arguments.containsKey("isExpiredCode") != that.arguments.containsKey("isExpiredCode")) {
        return false;
      }
      if (getIsExpiredCode() != that.getIsExpiredCode()) {
        return false;
      }
      if (arguments.containsKey("isTimeout") != that.arguments.containsKey("isTimeout")) {
        return false;
      }
      if (getIsTimeout() != that.getIsTimeout()) {
        return false;
      }
      if (arguments.containsKey("isInternet") != that.arguments.containsKey("isInternet")) {
        return false;
      }
      if (getIsInternet() != that.getIsInternet()) {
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
      // Uses the getters, so all three setters must have run; with false, false, true the result
      // goes 1, 31, 961, 29792, then 923552 plus the action id.
      result = 31 * result + (getIsExpiredCode() ? 1 : 0);
      result = 31 * result + (getIsTimeout() ? 1 : 0);
      result = 31 * result + (getIsInternet() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Calls the same getters, so every key must be set here as well.
      return "ActionSplashFragmentToMainActivity(actionId=" + getActionId() + "){"
          + "isExpiredCode=" + getIsExpiredCode()
          + ", isTimeout=" + getIsTimeout()
          + ", isInternet=" + getIsInternet()
          + "}";
    }
  }
}
