/*
 * Supplies NotActivatedViewModel objects to dependency injection from a single Settings source. A
 * factory is built with either create overload or the constructor and keeps the provider it is
 * given. Each get call reads one Settings value from that provider and hands it to newInstance, so
 * every call constructs a new view model and nothing is cached here.
 */
package com.braralix.vpn.viewmodel.notactivated;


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
public final class NotActivatedViewModel_Factory implements Factory<NotActivatedViewModel> {
  /**
   * Assigned once in the constructor without a null check, so a null provider fails with a
   * NullPointerException only when get runs.
   */
  private final Provider<Settings> mSettingsProvider;

  public NotActivatedViewModel_Factory(Provider<Settings> mSettingsProvider) {
    this.mSettingsProvider = mSettingsProvider;
  }

  /**
   * Converts the javax.inject.Provider source with Providers.asDaggerProvider, so both create overloads end up holding the same provider
   * type.
   */
  public static NotActivatedViewModel_Factory create(javax.inject.Provider<Settings> mSettings) {
    return new NotActivatedViewModel_Factory(Providers.asDaggerProvider(mSettings));
  }

  public static NotActivatedViewModel_Factory create(Provider<Settings> mSettingsProvider) {
    return new NotActivatedViewModel_Factory(mSettingsProvider);
  }

  /**
   * Builds the view model straight from a Settings value the caller already holds, skipping the
   * provider.
   */
  public static NotActivatedViewModel newInstance(Settings mSettings) {
    return new NotActivatedViewModel(mSettings);
  }

  @Override
  public NotActivatedViewModel get() {
    return newInstance(mSettingsProvider.get());
  }
}
