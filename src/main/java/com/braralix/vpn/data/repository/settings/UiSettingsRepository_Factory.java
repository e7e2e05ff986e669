/*
 * Supplies UiSettingsRepository instances to Dagger: get() pulls a PreferenceStore from the held
 * provider each time and passes it to newInstance, which calls the constructor. This factory keeps
 * no instance, so every get() builds a new repository; the singleton scope is only recorded in the
 * annotation.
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
public final class UiSettingsRepository_Factory implements Factory<UiSettingsRepository> {
  private final Provider<PreferenceStore> storeProvider;

  public UiSettingsRepository_Factory(Provider<PreferenceStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public UiSettingsRepository get() {
    return newInstance(storeProvider.get());
  }

  /**
   * Adapts a javax.inject provider with Providers.asDaggerProvider, so either create overload
   * stores the same Provider type.
   */
  public static UiSettingsRepository_Factory create(javax.inject.Provider<PreferenceStore> storeProvider) {
    return new UiSettingsRepository_Factory(Providers.asDaggerProvider(storeProvider));
  }

  public static UiSettingsRepository_Factory create(Provider<PreferenceStore> storeProvider) {
    return new UiSettingsRepository_Factory(storeProvider);
  }

  public static UiSettingsRepository newInstance(PreferenceStore store) {
    return new UiSettingsRepository(store);
  }
}
