/*
 * Builds SplitTunnelViewModel objects from three sources: Settings, InstalledAppsRepository and
 * AppIconLoader. The providers are stored once in the constructor, which is reached either
 * directly or through one of the two create overloads. Each get call pulls one value from each
 * provider and passes them to newInstance, which calls the view model's constructor with them in
 * that same order.
 */
package com.braralix.vpn.viewmodel.settings.splittunnel;


import com.braralix.vpn.data.apps.AppIconLoader;
import com.braralix.vpn.data.apps.InstalledAppsRepository;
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
public final class SplitTunnelViewModel_Factory implements Factory<SplitTunnelViewModel> {
  // Each of the three final fields holds one dependency source, in the same order as the
  // constructor parameters and the view model's own constructor.
  private final Provider<Settings> mSettingsProvider;

  private final Provider<InstalledAppsRepository> installedAppsRepositoryProvider;

  private final Provider<AppIconLoader> iconLoaderProvider;

  public SplitTunnelViewModel_Factory(Provider<Settings> mSettingsProvider,
      Provider<InstalledAppsRepository> installedAppsRepositoryProvider,
      Provider<AppIconLoader> iconLoaderProvider) {
    this.mSettingsProvider = mSettingsProvider;
    this.installedAppsRepositoryProvider = installedAppsRepositoryProvider;
    this.iconLoaderProvider = iconLoaderProvider;
  }

  // Queries the three providers left to right in field order, then builds a fresh view model. If a
  // provider throws, construction stops before the view model exists, and the providers after it
  // are not asked.
  @Override
  public SplitTunnelViewModel get() {
    return newInstance(mSettingsProvider.get(), installedAppsRepositoryProvider.get(), iconLoaderProvider.get());
  }

  public static SplitTunnelViewModel_Factory create(javax.inject.Provider<Settings> mSettingsProvider,
      javax.inject.Provider<InstalledAppsRepository> installedAppsRepositoryProvider,
      javax.inject.Provider<AppIconLoader> iconLoaderProvider) {
    // Wraps each of the three javax.inject.Provider sources with Providers.asDaggerProvider, one call per dependency, in the same order
    // as the fields.
    return new SplitTunnelViewModel_Factory(Providers.asDaggerProvider(mSettingsProvider), Providers.asDaggerProvider(installedAppsRepositoryProvider), Providers.asDaggerProvider(iconLoaderProvider));
  }

  // Takes Provider values as they are, with no wrapping. The argument order is Settings, installed
  // apps, icon loader, matching the fields.
  public static SplitTunnelViewModel_Factory create(Provider<Settings> mSettingsProvider,
      Provider<InstalledAppsRepository> installedAppsRepositoryProvider,
      Provider<AppIconLoader> iconLoaderProvider) {
    return new SplitTunnelViewModel_Factory(mSettingsProvider, installedAppsRepositoryProvider, iconLoaderProvider);
  }

  // Lets callers build the view model from plain values without any provider. Because get
  // delegates here, both routes share one constructor call.
  public static SplitTunnelViewModel newInstance(Settings mSettings,
      InstalledAppsRepository installedAppsRepository, AppIconLoader iconLoader) {
    return new SplitTunnelViewModel(mSettings, installedAppsRepository, iconLoader);
  }
}
