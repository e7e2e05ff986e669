/*
 * Supplies ThemeSettingsViewModel instances to dependency injection, with Settings as the only
 * dependency. Whichever create overload or constructor is used, the stored provider is read once
 * per get call. Its value goes through newInstance to the view model's constructor.
 */
package com.braralix.vpn.viewmodel.settings.theme;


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
public final class ThemeSettingsViewModel_Factory implements Factory<ThemeSettingsViewModel> {
  private final Provider<Settings> mSettingsProvider;

  public ThemeSettingsViewModel_Factory(Provider<Settings> mSettingsProvider) {
    this.mSettingsProvider = mSettingsProvider;
  }

  // Every call returns a new view model built from whatever Settings the provider hands back at
  // that moment.
  @Override
  public ThemeSettingsViewModel get() {
    return newInstance(mSettingsProvider.get());
  }

  // Overload for javax.inject.Provider input. Providers.asDaggerProvider adapts the argument before construction, and the result behaves
  // like the Provider overload.
  public static ThemeSettingsViewModel_Factory create(javax.inject.Provider<Settings> mSettingsProvider) {
    return new ThemeSettingsViewModel_Factory(Providers.asDaggerProvider(mSettingsProvider));
  }

  public static ThemeSettingsViewModel_Factory create(Provider<Settings> mSettingsProvider) {
    return new ThemeSettingsViewModel_Factory(mSettingsProvider);
  }

  // Used by get, and also callable on its own when a Settings value is already at hand, with no
  // provider needed.
  public static ThemeSettingsViewModel newInstance(Settings mSettings) {
    return new ThemeSettingsViewModel(mSettings);
  }
}
