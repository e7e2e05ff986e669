/*
 * Dagger factory that creates a RegionReadiness from a single Settings provider. get() reads the
 * provider and calls newInstance, which invokes the constructor. The scope metadata records
 * Singleton, but the factory itself keeps no instance and builds a new one per call. Both create
 * overloads return an equivalent factory, the javax.inject one after wrapping its argument with
 * asDaggerProvider.
 */
package com.braralix.vpn.domain.region;

import static dagger.internal.Providers.asDaggerProvider;

import com.braralix.vpn.settings.Settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RegionReadiness_Factory implements Factory<RegionReadiness> {
  private final Provider<Settings> settingsProvider;

  public RegionReadiness_Factory(Provider<Settings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RegionReadiness get() {
    return newInstance(settingsProvider.get());
  }

  public static RegionReadiness_Factory create(
      javax.inject.Provider<Settings> settingsProvider) {
    return new RegionReadiness_Factory(asDaggerProvider(settingsProvider));
  }

  public static RegionReadiness_Factory create(Provider<Settings> settingsProvider) {
    return new RegionReadiness_Factory(settingsProvider);
  }

  public static RegionReadiness newInstance(Settings settings) {
    return new RegionReadiness(settings);
  }
}
