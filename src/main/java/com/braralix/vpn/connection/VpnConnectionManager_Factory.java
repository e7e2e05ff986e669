/*
 * Builds VpnConnectionManager objects for the dependency graph from nine providers, one per
 * constructor argument. The create overloads only construct the factory and store the providers.
 * Nothing is resolved until get(), which pulls a value from each provider in turn and hands the
 * values to newInstance(), the one place that calls the VpnConnectionManager constructor. Because
 * newInstance() is public and static, a caller that already holds the objects can build one
 * without any provider.
 */
package com.braralix.vpn.connection;


import com.braralix.core.VpnClient;
import com.braralix.vpn.api.NewServersManager;
import com.braralix.vpn.data.repository.ServersRepository;
import com.braralix.vpn.data.repository.certificates.CertificatesRepository;
import com.braralix.vpn.data.repository.settings.ObfuscationSettingsRepository;
import com.braralix.vpn.domain.connection.ProfileGenerator;
import com.braralix.vpn.domain.splittunnel.SiteSplitPublisher;
import com.braralix.vpn.settings.Settings;
import com.braralix.vpn.utils.AppUtilsImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded as metadata: get() makes a new VpnConnectionManager on
 * every call, so sharing one instance depends on the component caching this factory's result, not
 * on this class.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata(
    value = "javax.inject.Singleton"
)
public final class VpnConnectionManager_Factory implements Factory<VpnConnectionManager> {
  /**
   * Each field keeps a provider rather than its value, so every dependency is looked up at get()
   * time, and building the factory never creates a VpnClient or any other dependency.
   */
  private final Provider<VpnClient> vpnClientProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<ObfuscationSettingsRepository> obfuscationProvider;

  private final Provider<AppUtilsImpl> appUtilsProvider;

  private final Provider<ProfileGenerator> profileGeneratorProvider;

  private final Provider<CertificatesRepository> certificatesProvider;

  private final Provider<NewServersManager> serversProvider;

  private final Provider<SiteSplitPublisher> siteSplitProvider;

  private final Provider<ServersRepository> serversRepositoryProvider;

  /**
   * All nine parameter types are distinct, so passing providers in the wrong order fails to
   * compile instead of wiring the wrong object. Adding a dependency means changing this
   * constructor, both create overloads, newInstance and get together.
   */
  public VpnConnectionManager_Factory(Provider<VpnClient> vpnClientProvider,
      Provider<Settings> settingsProvider, Provider<ObfuscationSettingsRepository> obfuscationProvider,
      Provider<AppUtilsImpl> appUtilsProvider, Provider<ProfileGenerator> profileGeneratorProvider,
      Provider<CertificatesRepository> certificatesProvider, Provider<NewServersManager> serversProvider,
      Provider<SiteSplitPublisher> siteSplitProvider,
      Provider<ServersRepository> serversRepositoryProvider) {
    this.vpnClientProvider = vpnClientProvider;
    this.settingsProvider = settingsProvider;
    this.obfuscationProvider = obfuscationProvider;
    this.appUtilsProvider = appUtilsProvider;
    this.profileGeneratorProvider = profileGeneratorProvider;
    this.certificatesProvider = certificatesProvider;
    this.serversProvider = serversProvider;
    this.siteSplitProvider = siteSplitProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
  }

  /**
   * Overload for javax.inject.Provider providers. Each one is turned into the Provider the constructor needs through
   * Providers.asDaggerProvider, in the same order as the parameters.
   */
  public static VpnConnectionManager_Factory create(javax.inject.Provider<VpnClient> vpnClientProvider,
      javax.inject.Provider<Settings> settingsProvider, javax.inject.Provider<ObfuscationSettingsRepository> obfuscationProvider,
      javax.inject.Provider<AppUtilsImpl> appUtilsProvider, javax.inject.Provider<ProfileGenerator> profileGeneratorProvider,
      javax.inject.Provider<CertificatesRepository> certificatesProvider, javax.inject.Provider<NewServersManager> serversProvider,
      javax.inject.Provider<SiteSplitPublisher> siteSplitProvider,
      javax.inject.Provider<ServersRepository> serversRepositoryProvider) {
    return new VpnConnectionManager_Factory(Providers.asDaggerProvider(vpnClientProvider), Providers.asDaggerProvider(settingsProvider), Providers.asDaggerProvider(obfuscationProvider), Providers.asDaggerProvider(appUtilsProvider), Providers.asDaggerProvider(profileGeneratorProvider), Providers.asDaggerProvider(certificatesProvider), Providers.asDaggerProvider(serversProvider), Providers.asDaggerProvider(siteSplitProvider), Providers.asDaggerProvider(serversRepositoryProvider));
  }

  /**
   * No null check is made here; each argument goes to the constructor unchanged and in the same
   * order.
   */
  public static VpnConnectionManager newInstance(VpnClient vpnClient, Settings settings,
      ObfuscationSettingsRepository obfuscation, AppUtilsImpl appUtils,
      ProfileGenerator profileGenerator, CertificatesRepository certificates,
      NewServersManager servers, SiteSplitPublisher siteSplit, ServersRepository serversRepository) {
    return new VpnConnectionManager(vpnClient, settings, obfuscation, appUtils, profileGenerator, certificates, servers, siteSplit, serversRepository);
  }

  /**
   * Overload for callers that already hold Provider providers; they are stored unchanged.
   */
  public static VpnConnectionManager_Factory create(Provider<VpnClient> vpnClientProvider,
      Provider<Settings> settingsProvider, Provider<ObfuscationSettingsRepository> obfuscationProvider,
      Provider<AppUtilsImpl> appUtilsProvider, Provider<ProfileGenerator> profileGeneratorProvider,
      Provider<CertificatesRepository> certificatesProvider, Provider<NewServersManager> serversProvider,
      Provider<SiteSplitPublisher> siteSplitProvider,
      Provider<ServersRepository> serversRepositoryProvider) {
    return new VpnConnectionManager_Factory(vpnClientProvider, settingsProvider, obfuscationProvider, appUtilsProvider, profileGeneratorProvider, certificatesProvider, serversProvider, siteSplitProvider, serversRepositoryProvider);
  }

  @Override
  public VpnConnectionManager get() {
    // Java evaluates the arguments left to right, so vpnClientProvider is asked first and
    // serversRepositoryProvider last. If one provider throws, the later ones are never asked and
    // no VpnConnectionManager is made. Providers without their own scope can return a new object
    // on each call, so two get() calls may receive different Settings or repository instances.
    return newInstance(vpnClientProvider.get(), settingsProvider.get(), obfuscationProvider.get(), appUtilsProvider.get(), profileGeneratorProvider.get(), certificatesProvider.get(), serversProvider.get(), siteSplitProvider.get(), serversRepositoryProvider.get());
  }
}
