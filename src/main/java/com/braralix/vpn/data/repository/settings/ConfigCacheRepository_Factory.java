/*
 * Builds ConfigCacheRepository instances that need a Settings and a PreferenceStore, each taken
 * from its own provider. get() resolves both on every call and passes them to newInstance in that
 * order. Both create overloads lead to the same constructor, and the factory never keeps a built
 * repository.
 */
package com.braralix.vpn.data.repository.settings;

import com.braralix.vpn.settings.PreferenceStore;
import com.braralix.vpn.settings.Settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ConfigCacheRepository_Factory implements Factory<ConfigCacheRepository> {
  private final Provider<Settings> settingsProvider;

  private final Provider<PreferenceStore> storeProvider;

  public ConfigCacheRepository_Factory(Provider<Settings> settingsProvider,
      Provider<PreferenceStore> storeProvider) {
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public ConfigCacheRepository get() {
    // The order here is settings first, then store, matching the constructor's parameter order;
    // because arguments are evaluated left to right, the settings provider is also queried first.
    return newInstance(settingsProvider.get(), storeProvider.get());
  }

  public static ConfigCacheRepository_Factory create(
      javax.inject.Provider<Settings> settingsProvider,
      javax.inject.Provider<PreferenceStore> storeProvider) {
    return new ConfigCacheRepository_Factory(Providers.asDaggerProvider(settingsProvider), Providers.asDaggerProvider(storeProvider));
  }

  public static ConfigCacheRepository_Factory create(Provider<Settings> settingsProvider,
      Provider<PreferenceStore> storeProvider) {
    return new ConfigCacheRepository_Factory(settingsProvider, storeProvider);
  }

  public static ConfigCacheRepository newInstance(Settings settings, PreferenceStore store) {
    return new ConfigCacheRepository(settings, store);
  }
}
