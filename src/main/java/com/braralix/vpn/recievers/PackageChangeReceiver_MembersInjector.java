package com.braralix.vpn.recievers;

import U4.c_2;

import com.braralix.vpn.data.apps.AppIconLoader;
import com.braralix.vpn.data.apps.InstalledAppsRepository;

import dagger.internal.e_2;
import dagger.internal.k_2;
import dagger.internal.t_2;
import dagger.internal.v_2;
import dagger.internal.w_2;

import m4.g_2;

@e_2
@w_2
public final class PackageChangeReceiver_MembersInjector implements g_2<PackageChangeReceiver> {
  private final t_2<InstalledAppsRepository> installedAppsProvider;

  private final t_2<AppIconLoader> iconLoaderProvider;

  public PackageChangeReceiver_MembersInjector(
      t_2<InstalledAppsRepository> installedAppsProvider,
      t_2<AppIconLoader> iconLoaderProvider) {
    this.installedAppsProvider = installedAppsProvider;
    this.iconLoaderProvider = iconLoaderProvider;
  }

  public static g_2<PackageChangeReceiver> create(
      t_2<InstalledAppsRepository> installedAppsProvider, t_2<AppIconLoader> iconLoaderProvider) {
    return new PackageChangeReceiver_MembersInjector(installedAppsProvider, iconLoaderProvider);
  }

  /**
   * Same as the t_2 overload, except each argument goes through v_2.a before it is stored.
   */
  public static g_2<PackageChangeReceiver> create(
      c_2<InstalledAppsRepository> installedAppsProvider,
      c_2<AppIconLoader> iconLoaderProvider) {
    return new PackageChangeReceiver_MembersInjector(v_2.a(installedAppsProvider), v_2.a(iconLoaderProvider));
  }

  @Override
  public void injectMembers(PackageChangeReceiver instance) {
    // The providers are asked again on every call. Whether the same objects come back depends on
    // their bindings. Fields are set in this order: installedApps, then iconLoader.
    injectInstalledApps(instance, installedAppsProvider.get());
    injectIconLoader(instance, iconLoaderProvider.get());
  }

  @k_2("com.braralix.vpn.recievers.PackageChangeReceiver.installedApps")
  public static void injectInstalledApps(PackageChangeReceiver instance,
      InstalledAppsRepository installedApps) {
    instance.installedApps = installedApps;
  }

  @k_2("com.braralix.vpn.recievers.PackageChangeReceiver.iconLoader")
  public static void injectIconLoader(PackageChangeReceiver instance, AppIconLoader iconLoader) {
    instance.iconLoader = iconLoader;
  }
}
