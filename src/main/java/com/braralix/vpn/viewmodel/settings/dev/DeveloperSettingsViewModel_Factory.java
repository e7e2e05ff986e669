/*
 * Provides DeveloperSettingsViewModel instances to dependency injection from one Settings source.
 * The provider is stored once by the constructor or a create overload. Each get call fetches a
 * Settings value from it and passes that value to newInstance, so every call builds a separate
 * view model.
 */
package com.braralix.vpn.viewmodel.settings.dev;


import com.braralix.vpn.settings.Settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DeveloperSettingsViewModel_Factory implements Factory<DeveloperSettingsViewModel> {
  /**
   * Set once in the constructor without a null check, so a null provider only fails later, inside
   * get.
   */
  private final Provider<Settings> mSettingsProvider;

  public DeveloperSettingsViewModel_Factory(Provider<Settings> mSettingsProvider) {
    this.mSettingsProvider = mSettingsProvider;
  }

  public static DeveloperSettingsViewModel_Factory create(javax.inject.Provider<Settings> mSettings) {
    // Converts the javax.inject.Provider source with Providers.asDaggerProvider and then behaves exactly like the Provider overload.
    return new DeveloperSettingsViewModel_Factory(Providers.asDaggerProvider(mSettings));
  }

  public static DeveloperSettingsViewModel_Factory create(Provider<Settings> mSettingsProvider) {
    return new DeveloperSettingsViewModel_Factory(mSettingsProvider);
  }

  /**
   * Builds the view model from a Settings value the caller already holds, without using a
   * provider.
   */
  public static DeveloperSettingsViewModel newInstance(Settings mSettings) {
    return new DeveloperSettingsViewModel(mSettings);
  }

  @Override
  public DeveloperSettingsViewModel get() {
    return newInstance(mSettingsProvider.get());
  }
}
