/*
 * Provides TrialViewModel instances to dependency injection, built from one Settings dependency.
 * The provider is fixed at construction. Each get call reads it and passes the value through
 * newInstance to the view model's constructor.
 */
package com.braralix.vpn.viewmodel.shop;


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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrialViewModel_Factory implements Factory<TrialViewModel> {
  private final Provider<Settings> mSettingsProvider;

  public TrialViewModel_Factory(Provider<Settings> mSettingsProvider) {
    this.mSettingsProvider = mSettingsProvider;
  }

  // Yields a new view model on every call, with the Settings value requested from the provider
  // anew each time.
  @Override
  public TrialViewModel get() {
    return newInstance(mSettingsProvider.get());
  }

  // The javax.inject.Provider input is adapted through Providers.asDaggerProvider and is then handled like the Provider overload.
  public static TrialViewModel_Factory create(javax.inject.Provider<Settings> mSettingsProvider) {
    return new TrialViewModel_Factory(Providers.asDaggerProvider(mSettingsProvider));
  }

  public static TrialViewModel_Factory create(Provider<Settings> mSettingsProvider) {
    return new TrialViewModel_Factory(mSettingsProvider);
  }

  // Skips the provider entirely, for callers that already hold a Settings value.
  public static TrialViewModel newInstance(Settings mSettings) {
    return new TrialViewModel(mSettings);
  }
}
