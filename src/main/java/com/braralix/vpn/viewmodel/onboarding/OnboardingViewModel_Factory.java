/*
 * Creates OnboardingViewModel instances for injection from one Settings dependency. The
 * constructor or a create overload stores the provider once. get then asks that provider for a
 * Settings value on every call and passes it to newInstance, which returns a fresh view model each
 * time.
 */
package com.braralix.vpn.viewmodel.onboarding;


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
public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  /**
   * Final and set only by the constructor, so a factory's Settings source stays fixed for its
   * lifetime.
   */
  private final Provider<Settings> mSettingsProvider;

  public OnboardingViewModel_Factory(Provider<Settings> mSettingsProvider) {
    this.mSettingsProvider = mSettingsProvider;
  }

  public static OnboardingViewModel_Factory create(javax.inject.Provider<Settings> mSettings) {
    // This overload only converts its argument with Providers.asDaggerProvider; otherwise it matches the Provider overload
    // below.
    return new OnboardingViewModel_Factory(Providers.asDaggerProvider(mSettings));
  }

  public static OnboardingViewModel_Factory create(Provider<Settings> mSettingsProvider) {
    return new OnboardingViewModel_Factory(mSettingsProvider);
  }

  /**
   * Shared by get and by callers that already have a Settings value, so both paths construct the
   * view model the same way.
   */
  public static OnboardingViewModel newInstance(Settings mSettings) {
    return new OnboardingViewModel(mSettings);
  }

  @Override
  public OnboardingViewModel get() {
    return newInstance(mSettingsProvider.get());
  }
}
