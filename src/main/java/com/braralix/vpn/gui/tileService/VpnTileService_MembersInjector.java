/*
 * Fills a VpnTileService's seven injected fields, each from its own provider. The constructor and
 * both create overloads store the providers without calling them; injectMembers then calls get on
 * each provider in a fixed order and hands the result to the matching static inject method, which
 * assigns one field directly. The static methods can also be called alone to set a single field.
 */
package com.braralix.vpn.gui.tileService;


import com.braralix.core.VpnClient;
import com.braralix.vpn.api.NewServersManager;
import com.braralix.vpn.connection.VpnConnectionManager;
import com.braralix.vpn.data.repository.certificates.CertificatesRepository;
import com.braralix.vpn.domain.connection.ProfileGenerator;
import com.braralix.vpn.settings.Settings;
import com.braralix.vpn.utils.AppUtilsImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "cast",
})
public final class VpnTileService_MembersInjector implements MembersInjector<VpnTileService> {
  // Each provider pairs with the inject method of the same name; get is called on every
  // injectMembers run, so whether a service gets a shared or a new instance depends on how the
  // binding is scoped.
  private final Provider<VpnClient> vpnClientProvider;

  private final Provider<CertificatesRepository> certificatesProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<AppUtilsImpl> appUtilsProvider;

  private final Provider<NewServersManager> newServersManagerProvider;

  private final Provider<ProfileGenerator> profileGeneratorProvider;

  private final Provider<VpnConnectionManager> connectionManagerProvider;

  // All seven parameter types differ, so a provider in the wrong slot fails to compile.
  public VpnTileService_MembersInjector(Provider<VpnClient> vpnClientProvider,
      Provider<CertificatesRepository> certificatesProvider,
      Provider<Settings> mSettingsProvider, Provider<AppUtilsImpl> appUtilsProvider,
      Provider<NewServersManager> newServersManagerProvider,
      Provider<ProfileGenerator> profileGeneratorProvider,
      Provider<VpnConnectionManager> connectionManagerProvider) {
    this.vpnClientProvider = vpnClientProvider;
    this.certificatesProvider = certificatesProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.appUtilsProvider = appUtilsProvider;
    this.newServersManagerProvider = newServersManagerProvider;
    this.profileGeneratorProvider = profileGeneratorProvider;
    this.connectionManagerProvider = connectionManagerProvider;
  }

  // Same as calling the constructor, but returns the result typed as the MembersInjector
  // interface.
  public static MembersInjector<VpnTileService> create(Provider<VpnClient> vpnClientProvider,
      Provider<CertificatesRepository> certificatesProvider,
      Provider<Settings> mSettingsProvider, Provider<AppUtilsImpl> appUtilsProvider,
      Provider<NewServersManager> newServersManagerProvider,
      Provider<ProfileGenerator> profileGeneratorProvider,
      Provider<VpnConnectionManager> connectionManagerProvider) {
    // Arguments pass straight through, in declaration order, to the constructor.
    return new VpnTileService_MembersInjector(vpnClientProvider, certificatesProvider, mSettingsProvider, appUtilsProvider, newServersManagerProvider, profileGeneratorProvider, connectionManagerProvider);
  }

  @InjectedFieldSignature("com.braralix.vpn.gui.tileService.VpnTileService.appUtils")
  public static void injectAppUtils(VpnTileService instance, AppUtilsImpl appUtils) {
    // Assigns without a null check, so a null from the provider is stored as is.
    instance.appUtils = appUtils;
  }

  @InjectedFieldSignature("com.braralix.vpn.gui.tileService.VpnTileService.certificates")
  public static void injectCertificates(VpnTileService instance,
      CertificatesRepository certificates) {
    instance.certificates = certificates;
  }

  @InjectedFieldSignature("com.braralix.vpn.gui.tileService.VpnTileService.connectionManager")
  public static void injectConnectionManager(VpnTileService instance,
      VpnConnectionManager connectionManager) {
    // Sets only this field; the others on the instance are left untouched.
    instance.connectionManager = connectionManager;
  }

  @InjectedFieldSignature("com.braralix.vpn.gui.tileService.VpnTileService.mSettings")
  public static void injectMSettings(VpnTileService instance, Settings mSettings) {
    instance.mSettings = mSettings;
  }

  @InjectedFieldSignature("com.braralix.vpn.gui.tileService.VpnTileService.newServersManager")
  public static void injectNewServersManager(VpnTileService instance,
      NewServersManager newServersManager) {
    instance.newServersManager = newServersManager;
  }

  @InjectedFieldSignature("com.braralix.vpn.gui.tileService.VpnTileService.profileGenerator")
  public static void injectProfileGenerator(VpnTileService instance,
      ProfileGenerator profileGenerator) {
    // Package-level access to the field is required because the assignment happens from outside
    // the service class.
    instance.profileGenerator = profileGenerator;
  }

  @InjectedFieldSignature("com.braralix.vpn.gui.tileService.VpnTileService.vpnClient")
  public static void injectVpnClient(VpnTileService instance, VpnClient vpnClient) {
    // Like the other static injectors, this one overwrites any value the field already held, so
    // calling it twice replaces the first instance.
    instance.vpnClient = vpnClient;
  }

  // Wraps each javax.inject.Provider with Providers.asDaggerProvider. The argument order must match the
  // constructor's, or the providers land on the wrong fields.
  public static MembersInjector<VpnTileService> create(
      javax.inject.Provider<VpnClient> vpnClientProvider,
      javax.inject.Provider<CertificatesRepository> certificatesProvider,
      javax.inject.Provider<Settings> mSettingsProvider, javax.inject.Provider<AppUtilsImpl> appUtilsProvider,
      javax.inject.Provider<NewServersManager> newServersManagerProvider,
      javax.inject.Provider<ProfileGenerator> profileGeneratorProvider,
      javax.inject.Provider<VpnConnectionManager> connectionManagerProvider) {
    return new VpnTileService_MembersInjector(Providers.asDaggerProvider(vpnClientProvider), Providers.asDaggerProvider(certificatesProvider), Providers.asDaggerProvider(mSettingsProvider), Providers.asDaggerProvider(appUtilsProvider), Providers.asDaggerProvider(newServersManagerProvider), Providers.asDaggerProvider(profileGeneratorProvider), Providers.asDaggerProvider(connectionManagerProvider));
  }

  @Override
  public void injectMembers(VpnTileService instance) {
    // Fields are set in this order; if a provider's get throws, the fields before it stay assigned
    // and the rest keep their earlier values.
    injectVpnClient(instance, vpnClientProvider.get());
    injectCertificates(instance, certificatesProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
    injectAppUtils(instance, appUtilsProvider.get());
    injectNewServersManager(instance, newServersManagerProvider.get());
    injectProfileGenerator(instance, profileGeneratorProvider.get());
    // connectionManager is fetched last, after every other field on the instance has been set.
    injectConnectionManager(instance, connectionManagerProvider.get());
  }
}
