/*
 * Supplies ServerSettingsRepository instances to Dagger: get() asks the stored provider for a
 * PreferenceStore on every call and passes it to newInstance, which calls the constructor
 * directly. get() builds a new repository each time; the singleton scope appears only in the
 * metadata annotation.
 */
package com.braralix.vpn.data.repository.settings;

import com.braralix.vpn.settings.PreferenceStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ServerSettingsRepository_Factory implements Factory<ServerSettingsRepository> {
  private final Provider<PreferenceStore> storeProvider;

  public ServerSettingsRepository_Factory(Provider<PreferenceStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public ServerSettingsRepository get() {
    return newInstance(storeProvider.get());
  }

  /**
   * Wraps a javax.inject provider with Providers.asDaggerProvider, so both create overloads end up
   * holding the same Dagger Provider type.
   */
  public static ServerSettingsRepository_Factory create(javax.inject.Provider<PreferenceStore> storeProvider) {
    return new ServerSettingsRepository_Factory(Providers.asDaggerProvider(storeProvider));
  }

  public static ServerSettingsRepository_Factory create(Provider<PreferenceStore> storeProvider) {
    return new ServerSettingsRepository_Factory(storeProvider);
  }

  public static ServerSettingsRepository newInstance(PreferenceStore store) {
    return new ServerSettingsRepository(store);
  }
}
