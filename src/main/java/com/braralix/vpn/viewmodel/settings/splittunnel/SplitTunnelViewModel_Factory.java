package com.braralix.vpn.viewmodel.settings.splittunnel;

import T4.c_2;

import com.braralix.vpn.data.apps.AppIconLoader;
import com.braralix.vpn.data.apps.InstalledAppsRepository;
import com.braralix.vpn.settings.Settings;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.t_2;
import dagger.internal.v_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

@e_2
@w_2
@x_2
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplitTunnelViewModel_Factory implements h_2<SplitTunnelViewModel> {
  private final t_2<Settings> mSettingsProvider;

  private final t_2<InstalledAppsRepository> installedAppsRepositoryProvider;

  private final t_2<AppIconLoader> iconLoaderProvider;

  public SplitTunnelViewModel_Factory(t_2<Settings> mSettingsProvider,
      t_2<InstalledAppsRepository> installedAppsRepositoryProvider,
      t_2<AppIconLoader> iconLoaderProvider) {
    this.mSettingsProvider = mSettingsProvider;
    this.installedAppsRepositoryProvider = installedAppsRepositoryProvider;
    this.iconLoaderProvider = iconLoaderProvider;
  }

  @Override
  public SplitTunnelViewModel get() {
    // Values are fetched left to right and passed by position. Any change to the view model
    // constructor has to be made here and in newInstance as well.
    return newInstance(mSettingsProvider.get(), installedAppsRepositoryProvider.get(), iconLoaderProvider.get());
  }

  public static SplitTunnelViewModel_Factory create(c_2<Settings> mSettingsProvider,
      c_2<InstalledAppsRepository> installedAppsRepositoryProvider,
      c_2<AppIconLoader> iconLoaderProvider) {
    // Wraps each of the three c_2 sources with v_2.a, one call per dependency, in the same order
    // as the fields.
    return new SplitTunnelViewModel_Factory(v_2.a(mSettingsProvider), v_2.a(installedAppsRepositoryProvider), v_2.a(iconLoaderProvider));
  }

  public static SplitTunnelViewModel_Factory create(t_2<Settings> mSettingsProvider,
      t_2<InstalledAppsRepository> installedAppsRepositoryProvider,
      t_2<AppIconLoader> iconLoaderProvider) {
    return new SplitTunnelViewModel_Factory(mSettingsProvider, installedAppsRepositoryProvider, iconLoaderProvider);
  }

  // Static path that ignores the stored sources and takes already resolved values.
  public static SplitTunnelViewModel newInstance(Settings mSettings,
      InstalledAppsRepository installedAppsRepository, AppIconLoader iconLoader) {
    return new SplitTunnelViewModel(mSettings, installedAppsRepository, iconLoader);
  }
}
