/*
 * Creates LanguageViewModel objects for injection from a single Settings dependency. The provider
 * is fixed at construction, either as given or after create converts it. get reads one Settings
 * value per call and passes it to newInstance, which returns a new view model every time.
 */
package com.braralix.vpn.viewmodel.settings.language;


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
public final class LanguageViewModel_Factory implements Factory<LanguageViewModel> {
  /**
   * Final and assigned once, so every view model this factory builds takes its Settings from the
   * same provider.
   */
  private final Provider<Settings> mSettingsProvider;

  public LanguageViewModel_Factory(Provider<Settings> mSettingsProvider) {
    this.mSettingsProvider = mSettingsProvider;
  }

  public static LanguageViewModel_Factory create(javax.inject.Provider<Settings> mSettings) {
    // Same factory as the Provider overload, once the argument has been converted with Providers.asDaggerProvider.
    return new LanguageViewModel_Factory(Providers.asDaggerProvider(mSettings));
  }

  public static LanguageViewModel_Factory create(Provider<Settings> mSettingsProvider) {
    return new LanguageViewModel_Factory(mSettingsProvider);
  }

  /**
   * Also the path get uses, so direct construction and provider-based construction do not differ.
   */
  public static LanguageViewModel newInstance(Settings mSettings) {
    return new LanguageViewModel(mSettings);
  }

  @Override
  public LanguageViewModel get() {
    return newInstance(mSettingsProvider.get());
  }
}
