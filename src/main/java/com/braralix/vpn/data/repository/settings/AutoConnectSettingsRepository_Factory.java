/*
 * Produces AutoConnectSettingsRepository objects, each built from a PreferenceStore that is
 * resolved when get() is called. The factory stores only the provider, and construction goes
 * through newInstance. Either provider type may be passed to create.
 */
package com.braralix.vpn.data.repository.settings;

import com.braralix.vpn.settings.PreferenceStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AutoConnectSettingsRepository_Factory implements Factory<AutoConnectSettingsRepository> {
  private final Provider<PreferenceStore> storeProvider;

  public AutoConnectSettingsRepository_Factory(Provider<PreferenceStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public AutoConnectSettingsRepository get() {
    return newInstance(storeProvider.get());
  }

  public static AutoConnectSettingsRepository_Factory create(
      javax.inject.Provider<PreferenceStore> storeProvider) {
    // Adapts the javax.inject provider so the constructor, which takes only the dagger.internal
    // Provider, can accept it.
    return new AutoConnectSettingsRepository_Factory(Providers.asDaggerProvider(storeProvider));
  }

  public static AutoConnectSettingsRepository_Factory create(
      Provider<PreferenceStore> storeProvider) {
    return new AutoConnectSettingsRepository_Factory(storeProvider);
  }

  public static AutoConnectSettingsRepository newInstance(PreferenceStore store) {
    return new AutoConnectSettingsRepository(store);
  }
}
