/*
 * Builds PreferenceStore instances from a Settings provider. The factory keeps the provider and,
 * on each get, asks it for a Settings and passes that to the PreferenceStore constructor.
 * newInstance does the construction alone, for callers that already hold a Settings.
 */
package com.braralix.vpn.settings;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PreferenceStore_Factory implements Factory<PreferenceStore> {
  private final Provider<Settings> settingsProvider;

  public PreferenceStore_Factory(Provider<Settings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PreferenceStore get() {
    // Each call asks the provider again and builds a new PreferenceStore; this method does no
    // caching of its own.
    return newInstance(settingsProvider.get());
  }

  public static PreferenceStore_Factory create(Provider<Settings> settingsProvider) {
    return new PreferenceStore_Factory(settingsProvider);
  }

  /**
   * Overload for javax.inject.Provider providers, wrapped with Providers.asDaggerProvider so both create paths store a Provider.
   */
  public static PreferenceStore_Factory create(javax.inject.Provider<Settings> settingsProvider) {
    return new PreferenceStore_Factory(Providers.asDaggerProvider(settingsProvider));
  }

  public static PreferenceStore newInstance(Settings settings) {
    // No null check, so the Settings passed here is handed to the constructor exactly as given.
    return new PreferenceStore(settings);
  }
}
