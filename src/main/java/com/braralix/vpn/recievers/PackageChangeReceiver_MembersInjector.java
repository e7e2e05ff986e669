/*
 * Sets a PackageChangeReceiver's InstalledAppsRepository and AppIconLoader fields from two
 * providers. The providers are stored when the injector is built, but they are read only inside
 * injectMembers, so each call takes its values at that moment. The two static inject methods also
 * let callers that already hold the values set the fields without going through a provider.
 */
package com.braralix.vpn.recievers;


import com.braralix.vpn.data.apps.AppIconLoader;
import com.braralix.vpn.data.apps.InstalledAppsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class PackageChangeReceiver_MembersInjector implements MembersInjector<PackageChangeReceiver> {
  private final Provider<InstalledAppsRepository> installedAppsProvider;

  private final Provider<AppIconLoader> iconLoaderProvider;

  public PackageChangeReceiver_MembersInjector(
      Provider<InstalledAppsRepository> installedAppsProvider,
      Provider<AppIconLoader> iconLoaderProvider) {
    this.installedAppsProvider = installedAppsProvider;
    this.iconLoaderProvider = iconLoaderProvider;
  }

  /**
   * Builds an injector that keeps both providers as given; the values are read later, in
   * injectMembers.
   */
  public static MembersInjector<PackageChangeReceiver> create(
      Provider<InstalledAppsRepository> installedAppsProvider, Provider<AppIconLoader> iconLoaderProvider) {
    return new PackageChangeReceiver_MembersInjector(installedAppsProvider, iconLoaderProvider);
  }

  /**
   * Same as the Provider overload, except each argument goes through Providers.asDaggerProvider before it is stored.
   */
  public static MembersInjector<PackageChangeReceiver> create(
      javax.inject.Provider<InstalledAppsRepository> installedAppsProvider,
      javax.inject.Provider<AppIconLoader> iconLoaderProvider) {
    return new PackageChangeReceiver_MembersInjector(Providers.asDaggerProvider(installedAppsProvider), Providers.asDaggerProvider(iconLoaderProvider));
  }

  @Override
  public void injectMembers(PackageChangeReceiver instance) {
    // Each call does one get per provider, installedApps first and then iconLoader, and stores
    // whatever those calls return.
    injectInstalledApps(instance, installedAppsProvider.get());
    injectIconLoader(instance, iconLoaderProvider.get());
  }

  @InjectedFieldSignature("com.braralix.vpn.recievers.PackageChangeReceiver.installedApps")
  public static void injectInstalledApps(PackageChangeReceiver instance,
      InstalledAppsRepository installedApps) {
    // A direct field write with no check, so passing null leaves the receiver's field null.
    instance.installedApps = installedApps;
  }

  @InjectedFieldSignature("com.braralix.vpn.recievers.PackageChangeReceiver.iconLoader")
  public static void injectIconLoader(PackageChangeReceiver instance, AppIconLoader iconLoader) {
    // The field is written from this class, so it has to stay visible inside the package for this
    // assignment to compile.
    instance.iconLoader = iconLoader;
  }
}
