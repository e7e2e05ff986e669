/*
 * Wraps one SharedPreferences file kept in device-protected storage, with typed get and set
 * methods keyed by string. It also manages large values stored as separate files next to the
 * preferences. Logout clearing removes both preference keys and large-value files whose key
 * PreferenceLifetime says does not survive logout. The shared instance is the one held by
 * AndroidApplication and is reached through of or from.
 */
package com.braralix.vpn.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braralix.vpn.application.AndroidApplication;
import com.braralix.vpn.domain.connection.StatusLine;

import java.io.File;
import java.util.Map;

public final class Settings {
  /**
   * Name of the preferences file opened in the constructor; changing it makes values saved under
   * the old name unreachable.
   */
  public static final String PREFERENCES = "hideMe";

  // Large values are kept in files named pref-<key>.cache inside the files dir
  // of the device-protected storage context used for the preferences.
  private static final String LARGE_VALUE_PREFIX = "pref-";

  private static final String LARGE_VALUE_SUFFIX = ".cache";

  private SharedPreferences mPreferences;

  /**
   * Holds the device-protected context rather than the caller's context, so large-value files
   * share the preferences' storage area.
   */
  private Context mContext;

  @NonNull
  public static Settings of(@NonNull Context context) {
    Settings settings = from(context);
    if (settings == null) {
      throw new IllegalStateException("Settings.of() called with a context whose Application is not AndroidApplication: "
          + context.getApplicationContext().getClass().getName());
    }
    return settings;
  }

  @Nullable
  public static Settings from(@NonNull Context context) {
    if (context == null) {
      return null;
    }
    Context appContext = context.getApplicationContext();
    if (appContext instanceof AndroidApplication) {
      return ((AndroidApplication) appContext).mSettings;
    }
    return null;
  }

  public Settings(@NonNull final Context context) {
    // Device-protected storage can be read before the user first unlocks the device, and both the
    // preferences and the files dir come from this context.
    Context deviceProtectedContext = context.createDeviceProtectedStorageContext();
    mPreferences = deviceProtectedContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    mContext = deviceProtectedContext;
  }

  /**
   * Removes all SharedPreferences entries.
   * @return true if the cleared values were written successfully, otherwise false
   */
  public boolean clearAll() {
    return mPreferences.edit().clear().commit();
  }

  /**
   * Removes preference entries and large-value files whose keys do not survive a logout.
   */
  public boolean clearAllExceptDeviceScoped() {
    SharedPreferences.Editor ed = mPreferences.edit();
    for (String key : mPreferences.getAll().keySet()) {
      if (!PreferenceLifetime.survivesLogout(key)) {
        ed.remove(key);
      }
    }
    // The file deletions happen right away, before the commit, and do not affect the returned
    // value, which reflects only the preference commit.
    clearLargeValuesOnLogout();
    // commit writes synchronously and returns whether the removals were saved; keys kept by
    // survivesLogout stay untouched.
    return ed.commit();
  }

  public boolean getBooleanState(String number, boolean def) {
    return mPreferences.getBoolean(number, def);
  }

  public String getInfoState() {
    // Returns an empty string when no context is held; otherwise StatusLine builds the text from
    // this Settings and the current time in milliseconds.
    if (mContext == null) return "";
    return StatusLine.INSTANCE.build(mContext, this, System.currentTimeMillis());
  }

  public int getIntState(String number, int def) {
    return mPreferences.getInt(number, def);
  }

  public long getLongState(String number, long def) {
    return mPreferences.getLong(number, def);
  }

  public String getStringState(String number) {
    // A missing key comes back as an empty string, never null; use the two-argument overload to
    // tell a missing key apart from one stored as empty.
    return mPreferences.getString(number, "");
  }

  public String getStringState(String number, String def) {
    return mPreferences.getString(number, def);
  }

  public boolean hasKey(String key) {
    return mPreferences.contains(key);
  }

  /**
   * Returns the file backing the large value for the given key
   * (pref-<key>.cache in the files dir), or null if no files dir is available.
   */
  @Nullable
  public File largeValueFile(String key) {
    File dir = largeValueDir();
    if (dir == null) return null;
    // For example, key "abc" maps to pref-abc.cache; the key is joined into the name unchanged.
    return new File(dir, LARGE_VALUE_PREFIX + key + LARGE_VALUE_SUFFIX);
  }

  @Nullable
  private File largeValueDir() {
    if (mContext == null) return null;
    return mContext.getFilesDir();
  }

  private void clearLargeValuesOnLogout() {
    File dir = largeValueDir();
    if (dir == null) return;
    // listFiles returns null if the directory cannot be listed, and in that case nothing is
    // deleted.
    File[] files = dir.listFiles();
    if (files == null) return;
    for (File f : files) {
      String name = f.getName();
      if (!name.startsWith(LARGE_VALUE_PREFIX) || !name.endsWith(LARGE_VALUE_SUFFIX)) continue;
      // For pref-abc.cache (14 chars) this takes substring(5, 8), giving "abc"; no '.' can fall
      // inside "pref-", so a matching name is at least 11 characters and the range is never
      // negative.
      String key = name.substring(LARGE_VALUE_PREFIX.length(), name.length() - LARGE_VALUE_SUFFIX.length());
      if (!PreferenceLifetime.survivesLogout(key)) {
        f.delete();
      }
    }
  }

  public void removeState(String key) {
    SharedPreferences.Editor ed = mPreferences.edit();
    ed.remove(key);
    // apply updates memory at once and writes to disk in the background, returns no result, and
    // does not wait.
    ed.apply();
  }

  public void setBooleanStateBlocking(String key, boolean value) {
    // Unlike setBooleanStateFor, commit blocks until the value has been written; its success
    // result is ignored.
    mPreferences.edit().putBoolean(key, value).commit();
  }

  public void setBooleanStateFor(String key, boolean value) {
    SharedPreferences.Editor ed = mPreferences.edit();
    ed.putBoolean(key, value);
    ed.apply();
  }

  public void setBooleanStates(Map<String, Boolean> pairs) {
    SharedPreferences.Editor ed = mPreferences.edit();
    // All pairs go into one editor and one apply, so they are stored together; an empty map
    // changes nothing.
    for (Map.Entry<String, Boolean> entry : pairs.entrySet()) {
      ed.putBoolean(entry.getKey(), entry.getValue());
    }
    ed.apply();
  }

  public void setIntState(String key, int value) {
    SharedPreferences.Editor ed = mPreferences.edit();
    ed.putInt(key, value);
    ed.apply();
  }

  public void setLongStateFor(String key, long value) {
    SharedPreferences.Editor ed = mPreferences.edit();
    ed.putLong(key, value);
    ed.apply();
  }

  public void setStringState(String key, String value) {
    SharedPreferences.Editor ed = mPreferences.edit();
    ed.putString(key, value);
    ed.apply();
  }

  public void setStringStateBlocking(String key, String value) {
    // A blocking write like setBooleanStateBlocking; callers do not see the result of the commit.
    mPreferences.edit().putString(key, value).commit();
  }
}
