/*
 * Supplies SessionSettingsRepository instances to Dagger: each get() call fetches a
 * PreferenceStore from the stored provider and hands it to newInstance, which invokes the
 * constructor. No instance is cached here, so repeated get() calls give distinct repositories; the
 * singleton scope is only declared in the metadata.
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
public final class SessionSettingsRepository_Factory implements Factory<SessionSettingsRepository> {
  private final Provider<PreferenceStore> storeProvider;

  public SessionSettingsRepository_Factory(Provider<PreferenceStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public SessionSettingsRepository get() {
    return newInstance(storeProvider.get());
  }

  /**
   * Accepts a javax.inject provider and adapts it through Providers.asDaggerProvider so the
   * constructor always receives a Dagger Provider.
   */
  public static SessionSettingsRepository_Factory create(
      javax.inject.Provider<PreferenceStore> storeProvider) {
    return new SessionSettingsRepository_Factory(Providers.asDaggerProvider(storeProvider));
  }

  public static SessionSettingsRepository_Factory create(
      Provider<PreferenceStore> storeProvider) {
    return new SessionSettingsRepository_Factory(storeProvider);
  }

  public static SessionSettingsRepository newInstance(PreferenceStore store) {
    return new SessionSettingsRepository(store);
  }
}
