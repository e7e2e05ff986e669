/*
 * Holds the three boolean navigation arguments of the main screen, isExpiredCode, isTimeout and
 * isInternet, in a raw HashMap keyed by those names. fromBundle and fromSavedStateHandle fill
 * every key, using false, false and true when a key is missing. toBundle and toSavedStateHandle
 * write the same keys back with the same defaults, so a round trip keeps the values. The Builder
 * edits a separate map that build copies, and the getters, equals, hashCode and toString all read
 * the map.
 */
package com.braralix.vpn.gui.activity.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MainActivityArgs implements NavArgs {
  /**
   * Keys are the argument names and values are boxed Booleans; an instance from fromBundle or
   * fromSavedStateHandle always holds all three keys.
   */
  private final HashMap arguments = new HashMap();

  private MainActivityArgs() {
  }

  @SuppressWarnings("unchecked")
  private MainActivityArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static MainActivityArgs fromBundle(@NonNull Bundle bundle) {
    MainActivityArgs __result = new MainActivityArgs();
    // The class loader is set before the first containsKey, since that lookup unparcels the bundle
    // contents.
    bundle.setClassLoader(MainActivityArgs.class.getClassLoader());
    if (bundle.containsKey("isExpiredCode")) {
      boolean isExpiredCode;
      isExpiredCode = bundle.getBoolean("isExpiredCode");
      __result.arguments.put("isExpiredCode", isExpiredCode);
    } else {
      // A missing key takes its default here; isInternet alone defaults to true.
      __result.arguments.put("isExpiredCode", false);
    }
    if (bundle.containsKey("isTimeout")) {
      boolean isTimeout;
      isTimeout = bundle.getBoolean("isTimeout");
      __result.arguments.put("isTimeout", isTimeout);
    } else {
      __result.arguments.put("isTimeout", false);
    }
    if (bundle.containsKey("isInternet")) {
      boolean isInternet;
      isInternet = bundle.getBoolean("isInternet");
      __result.arguments.put("isInternet", isInternet);
    } else {
      __result.arguments.put("isInternet", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static MainActivityArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MainActivityArgs __result = new MainActivityArgs();
    if (savedStateHandle.contains("isExpiredCode")) {
      // The stored value is unboxed on assignment, so it must be a non-null Boolean.
      boolean isExpiredCode = savedStateHandle.get("isExpiredCode");
      __result.arguments.put("isExpiredCode", isExpiredCode);
    } else {
      __result.arguments.put("isExpiredCode", false);
    }
    if (savedStateHandle.contains("isTimeout")) {
      boolean isTimeout = savedStateHandle.get("isTimeout");
      __result.arguments.put("isTimeout", isTimeout);
    } else {
      __result.arguments.put("isTimeout", false);
    }
    if (savedStateHandle.contains("isInternet")) {
      boolean isInternet = savedStateHandle.get("isInternet");
      __result.arguments.put("isInternet", isInternet);
    } else {
      __result.arguments.put("isInternet", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsExpiredCode() {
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

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes all three keys, defaulting any that are absent, so fromBundle on the result rebuilds
    // an equal instance when this one holds all three keys.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("isExpiredCode")) {
      boolean isExpiredCode = (boolean) arguments.get("isExpiredCode");
      __result.set("isExpiredCode", isExpiredCode);
    } else {
      __result.set("isExpiredCode", false);
    }
    if (arguments.containsKey("isTimeout")) {
      boolean isTimeout = (boolean) arguments.get("isTimeout");
      __result.set("isTimeout", isTimeout);
    } else {
      __result.set("isTimeout", false);
    }
    if (arguments.containsKey("isInternet")) {
      boolean isInternet = (boolean) arguments.get("isInternet");
      __result.set("isInternet", isInternet);
    } else {
      __result.set("isInternet", true);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) return true;
    if (object == null || getClass() != object.getClass()){
      return false;
    }
    MainActivityArgs that = (MainActivityArgs) object;
    // Presence of each key is compared before its value, so an instance lacking a key never equals
    // one holding it, even when the held value is the default.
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
    return true;
  }

  @Override
  public int hashCode() {
    // Each flag adds 1 or 0 in order; the defaults false, false, true give ((1*31+0)*31+0)*31+1 =
    // 29792.
    int result = 1;
    result = 31 * result + (getIsExpiredCode() ? 1 : 0);
    result = 31 * result + (getIsTimeout() ? 1 : 0);
    result = 31 * result + (getIsInternet() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // With the defaults this gives MainActivityArgs{isExpiredCode=false, isTimeout=false,
    // isInternet=true}.
    return "MainActivityArgs{"
        + "isExpiredCode=" + getIsExpiredCode()
        + ", isTimeout=" + getIsTimeout()
        + ", isInternet=" + getIsInternet()
        + "}";
  }

  public static final class Builder {
    /**
     * The no-argument constructor leaves this empty; keys never set stay absent after build rather
     * than taking defaults.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull MainActivityArgs original) {
      // Copies the entries, so setters on this Builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public MainActivityArgs build() {
      MainActivityArgs result = new MainActivityArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIsExpiredCode(boolean isExpiredCode) {
      this.arguments.put("isExpiredCode", isExpiredCode);
      return this;
    }

    @NonNull
    public Builder setIsTimeout(boolean isTimeout) {
      this.arguments.put("isTimeout", isTimeout);
      return this;
    }

    @NonNull
    public Builder setIsInternet(boolean isInternet) {
      this.arguments.put("isInternet", isInternet);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsExpiredCode() {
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
  }
}
