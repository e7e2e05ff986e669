/*
 * Builds SignOtherDeviceViewModel objects for dependency injection from a single Settings source.
 * The constructor or either create overload stores the provider. Each get call then asks it for a
 * Settings value and hands that value to newInstance, which runs the view model's constructor.
 */
package com.braralix.vpn.viewmodel.settings.signother;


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
public final class SignOtherDeviceViewModel_Factory implements Factory<SignOtherDeviceViewModel> {
  // Source of the Settings passed to every view model this factory builds. It is set once in the
  // constructor and never reassigned.
  private final Provider<Settings> mSettingsProvider;

  public SignOtherDeviceViewModel_Factory(Provider<Settings> mSettingsProvider) {
    this.mSettingsProvider = mSettingsProvider;
  }

  // Produces a new view model on every call, since newInstance always runs the constructor and
  // nothing is cached here.
  @Override
  public SignOtherDeviceViewModel get() {
    return newInstance(mSettingsProvider.get());
  }

  // Takes the javax.inject.Provider form and passes it through Providers.asDaggerProvider, so both overloads end in the same constructor
  // and field type.
  public static SignOtherDeviceViewModel_Factory create(javax.inject.Provider<Settings> mSettingsProvider) {
    return new SignOtherDeviceViewModel_Factory(Providers.asDaggerProvider(mSettingsProvider));
  }

  public static SignOtherDeviceViewModel_Factory create(Provider<Settings> mSettingsProvider) {
    return new SignOtherDeviceViewModel_Factory(mSettingsProvider);
  }

  public static SignOtherDeviceViewModel newInstance(Settings mSettings) {
    return new SignOtherDeviceViewModel(mSettings);
  }
}
