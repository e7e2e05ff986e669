/*
 * Supplies UpdateSettingsRepository instances to Dagger: get() obtains a PreferenceStore from the
 * stored provider on each call and passes it to newInstance, which invokes the constructor
 * directly. get() returns a fresh repository every time; the singleton scope is expressed only in
 * the metadata annotation.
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
public final class UpdateSettingsRepository_Factory implements Factory<UpdateSettingsRepository> {
  private final Provider<PreferenceStore> storeProvider;

  public UpdateSettingsRepository_Factory(Provider<PreferenceStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public UpdateSettingsRepository get() {
    return newInstance(storeProvider.get());
  }

  /**
   * Wraps a javax.inject provider via Providers.asDaggerProvider, so both overloads construct the
   * factory with the same Dagger Provider type.
   */
  public static UpdateSettingsRepository_Factory create(javax.inject.Provider<PreferenceStore> storeProvider) {
    return new UpdateSettingsRepository_Factory(Providers.asDaggerProvider(storeProvider));
  }

  public static UpdateSettingsRepository_Factory create(Provider<PreferenceStore> storeProvider) {
    return new UpdateSettingsRepository_Factory(storeProvider);
  }

  public static UpdateSettingsRepository newInstance(PreferenceStore store) {
    return new UpdateSettingsRepository(store);
  }
}
