/*
 * Makes AccountSettingsRepository objects on top of a PreferenceStore supplied by a provider.
 * get() resolves the store and forwards it to newInstance, so construction logic is not
 * duplicated. Either create overload returns an equivalent factory.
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
public final class AccountSettingsRepository_Factory implements Factory<AccountSettingsRepository> {
  private final Provider<PreferenceStore> storeProvider;

  public AccountSettingsRepository_Factory(Provider<PreferenceStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public AccountSettingsRepository get() {
    // No result is remembered, so each call returns a new repository around whatever store the
    // provider yields at that moment.
    return newInstance(storeProvider.get());
  }

  public static AccountSettingsRepository_Factory create(
      javax.inject.Provider<PreferenceStore> storeProvider) {
    return new AccountSettingsRepository_Factory(Providers.asDaggerProvider(storeProvider));
  }

  public static AccountSettingsRepository_Factory create(Provider<PreferenceStore> storeProvider) {
    return new AccountSettingsRepository_Factory(storeProvider);
  }

  public static AccountSettingsRepository newInstance(PreferenceStore store) {
    return new AccountSettingsRepository(store);
  }
}
