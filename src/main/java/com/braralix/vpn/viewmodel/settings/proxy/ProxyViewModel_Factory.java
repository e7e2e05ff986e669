/*
 * Produces ProxyViewModel objects from a single Settings provider. get() fetches the Settings when
 * called and passes it to newInstance, which calls the constructor.
 */
package com.braralix.vpn.viewmodel.settings.proxy;


import com.braralix.vpn.settings.Settings;

import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProxyViewModel_Factory implements Factory<ProxyViewModel> {
  private final Provider<Settings> mSettingsProvider;

  public ProxyViewModel_Factory(Provider<Settings> mSettingsProvider) {
    this.mSettingsProvider = mSettingsProvider;
  }

  @Override
  public ProxyViewModel get() {
    // A new ProxyViewModel is built on each call, and its Settings value is whatever the provider
    // returns at that moment.
    return newInstance(mSettingsProvider.get());
  }

  public static ProxyViewModel_Factory create(javax.inject.Provider<Settings> mSettingsProvider) {
    // Wraps the javax.inject.Provider so that both create overloads store a Provider.
    return new ProxyViewModel_Factory(Providers.<Settings>asDaggerProvider(mSettingsProvider));
  }

  public static ProxyViewModel_Factory create(Provider<Settings> mSettingsProvider) {
    return new ProxyViewModel_Factory(mSettingsProvider);
  }

  /**
   * Skips the provider for callers that already hold a Settings.
   */
  public static ProxyViewModel newInstance(Settings mSettings) {
    return new ProxyViewModel(mSettings);
  }
}
