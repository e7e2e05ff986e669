package com.braralix.vpn.connection;

import U4.c_2;

import com.braralix.core.VpnClient;
import com.braralix.vpn.api.NewServersManager;
import com.braralix.vpn.data.repository.ServersRepository;
import com.braralix.vpn.data.repository.certificates.CertificatesRepository;
import com.braralix.vpn.data.repository.settings.ObfuscationSettingsRepository;
import com.braralix.vpn.domain.connection.ProfileGenerator;
import com.braralix.vpn.domain.splittunnel.SiteSplitPublisher;
import com.braralix.vpn.settings.Settings;
import com.braralix.vpn.utils.AppUtilsImpl;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.t_2;
import dagger.internal.v_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

/**
 * Builds a new VpnConnectionManager on every get(). The factory keeps no instance itself, so
 * whether one manager is shared depends on how this factory is held.
 */
@e_2
@w_2
@x_2(
    value = "javax.inject.Singleton"
)
public final class VpnConnectionManager_Factory implements h_2<VpnConnectionManager> {
  private final t_2<VpnClient> vpnClientProvider;

  private final t_2<Settings> settingsProvider;

  private final t_2<ObfuscationSettingsRepository> obfuscationProvider;

  private final t_2<AppUtilsImpl> appUtilsProvider;

  private final t_2<ProfileGenerator> profileGeneratorProvider;

  private final t_2<CertificatesRepository> certificatesProvider;

  private final t_2<NewServersManager> serversProvider;

  private final t_2<SiteSplitPublisher> siteSplitProvider;

  private final t_2<ServersRepository> serversRepositoryProvider;

  /**
   * All nine dependencies have distinct types, so a swapped argument in any of the call sites
   * below fails to compile rather than silently mixing up dependencies.
   */
  public VpnConnectionManager_Factory(t_2<VpnClient> vpnClientProvider,
      t_2<Settings> settingsProvider, t_2<ObfuscationSettingsRepository> obfuscationProvider,
      t_2<AppUtilsImpl> appUtilsProvider, t_2<ProfileGenerator> profileGeneratorProvider,
      t_2<CertificatesRepository> certificatesProvider, t_2<NewServersManager> serversProvider,
      t_2<SiteSplitPublisher> siteSplitProvider,
      t_2<ServersRepository> serversRepositoryProvider) {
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
   * Overload for c_2 providers. Each one is turned into the t_2 the constructor needs through
   * v_2.a, in the same order as the parameters.
   */
  public static VpnConnectionManager_Factory create(c_2<VpnClient> vpnClientProvider,
      c_2<Settings> settingsProvider, c_2<ObfuscationSettingsRepository> obfuscationProvider,
      c_2<AppUtilsImpl> appUtilsProvider, c_2<ProfileGenerator> profileGeneratorProvider,
      c_2<CertificatesRepository> certificatesProvider, c_2<NewServersManager> serversProvider,
      c_2<SiteSplitPublisher> siteSplitProvider,
      c_2<ServersRepository> serversRepositoryProvider) {
    return new VpnConnectionManager_Factory(v_2.a(vpnClientProvider), v_2.a(settingsProvider), v_2.a(obfuscationProvider), v_2.a(appUtilsProvider), v_2.a(profileGeneratorProvider), v_2.a(certificatesProvider), v_2.a(serversProvider), v_2.a(siteSplitProvider), v_2.a(serversRepositoryProvider));
  }

  /**
   * Constructs the manager directly from ready dependencies, with no providers involved. get()
   * also goes through here, so a change to the constructor needs only this line updated.
   */
  public static VpnConnectionManager newInstance(VpnClient vpnClient, Settings settings,
      ObfuscationSettingsRepository obfuscation, AppUtilsImpl appUtils,
      ProfileGenerator profileGenerator, CertificatesRepository certificates,
      NewServersManager servers, SiteSplitPublisher siteSplit, ServersRepository serversRepository) {
    return new VpnConnectionManager(vpnClient, settings, obfuscation, appUtils, profileGenerator, certificates, servers, siteSplit, serversRepository);
  }

  /**
   * Overload for callers that already hold t_2 providers; they are stored unchanged.
   */
  public static VpnConnectionManager_Factory create(t_2<VpnClient> vpnClientProvider,
      t_2<Settings> settingsProvider, t_2<ObfuscationSettingsRepository> obfuscationProvider,
      t_2<AppUtilsImpl> appUtilsProvider, t_2<ProfileGenerator> profileGeneratorProvider,
      t_2<CertificatesRepository> certificatesProvider, t_2<NewServersManager> serversProvider,
      t_2<SiteSplitPublisher> siteSplitProvider,
      t_2<ServersRepository> serversRepositoryProvider) {
    return new VpnConnectionManager_Factory(vpnClientProvider, settingsProvider, obfuscationProvider, appUtilsProvider, profileGeneratorProvider, certificatesProvider, serversProvider, siteSplitProvider, serversRepositoryProvider);
  }

  @Override
  public VpnConnectionManager get() {
    // Every provider is asked anew on each call, in parameter order. A dependency is shared
    // between managers only if its provider returns the same object each time.
    return newInstance(vpnClientProvider.get(), settingsProvider.get(), obfuscationProvider.get(), appUtilsProvider.get(), profileGeneratorProvider.get(), certificatesProvider.get(), serversProvider.get(), siteSplitProvider.get(), serversRepositoryProvider.get());
  }
}
