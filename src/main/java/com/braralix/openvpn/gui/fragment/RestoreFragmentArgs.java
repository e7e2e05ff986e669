/*
 * Carries the restore screen's single "response" string between navigation and the fragment.
 * fromBundle and fromSavedStateHandle read it, toBundle and toSavedStateHandle write it back, and
 * Builder assembles or copies an instance. When reading, a missing key becomes the literal
 * "response" and a key present with a null value is rejected. So every instance built by the two
 * readers holds a non-null value.
 */
package com.braralix.openvpn.gui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RestoreFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private RestoreFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RestoreFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RestoreFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RestoreFragmentArgs __result = new RestoreFragmentArgs();
    // Sets the class loader before any read so the Bundle unparcels its contents with the app's
    // loader.
    bundle.setClassLoader(RestoreFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("response")) {
      String response;
      response = bundle.getString("response");
      // A key that is present but maps to null throws IllegalArgumentException instead of taking
      // the default.
      if (response == null) {
        throw new IllegalArgumentException("Argument \"response\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("response", response);
    } else {
      __result.arguments.put("response", "response");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static RestoreFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RestoreFragmentArgs __result = new RestoreFragmentArgs();
    // Follows the same rules as fromBundle: an absent key gets the default, and a present null
    // throws.
    if (savedStateHandle.contains("response")) {
      String response;
      response = savedStateHandle.get("response");
      if (response == null) {
        throw new IllegalArgumentException("Argument \"response\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("response", response);
    } else {
      __result.arguments.put("response", "response");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getResponse() {
    return (String) arguments.get("response");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only an instance from the no-argument Builder can lack the key; it is then written with the
    // default, so toBundle followed by fromBundle always yields a value.
    if (arguments.containsKey("response")) {
      String response = (String) arguments.get("response");
      __result.putString("response", response);
    } else {
      __result.putString("response", "response");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("response")) {
      String response = (String) arguments.get("response");
      __result.set("response", response);
    } else {
      __result.set("response", "response");
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RestoreFragmentArgs that = (RestoreFragmentArgs) object;
    // Equality depends only on the response key and its value. hashCode uses just the response,
    // which gives 31 when it is null.
    if (arguments.containsKey("response") != that.arguments.containsKey("response")) {
      return false;
    }
    if (getResponse() != null ? !getResponse().equals(that.getResponse()) : that.getResponse() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getResponse() != null ? getResponse().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RestoreFragmentArgs{"
        + "response=" + getResponse()
        + "}";
  }

  /**
   * Starts empty or from a copy of an existing instance's map; setResponse replaces the value, and
   * build copies the map into a new instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(RestoreFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public RestoreFragmentArgs build() {
      RestoreFragmentArgs result = new RestoreFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setResponse(@NonNull String response) {
      if (response == null) {
        throw new IllegalArgumentException("Argument \"response\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("response", response);
      return this;
    }

    /**
     * Returns null when neither the original instance nor setResponse supplied a value.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getResponse() {
      return (String) arguments.get("response");
    }
  }
}
