/*
 * Supplies a VpnSessionState to the dependency graph. It pulls Settings and VpnClient from two
 * providers and passes both to the NetworkMonitoringModule singleton. get() resolves both
 * providers on every call, so any reuse of instances depends on those providers or the component.
 */
package com.braralix.openvpn.di;

import com.braralix.core.VpnClient;
import com.braralix.openvpn.api.interceptor.VpnSessionState;
import com.braralix.vpn.settings.Settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NetworkMonitoringModule_ProvideVpnSessionStateFactory implements Factory<VpnSessionState> {
  private final Provider<Settings> settingsProvider;

  private final Provider<VpnClient> vpnClientProvider;

  public NetworkMonitoringModule_ProvideVpnSessionStateFactory(Provider<Settings> settingsProvider,
      Provider<VpnClient> vpnClientProvider) {
    this.settingsProvider = settingsProvider;
    this.vpnClientProvider = vpnClientProvider;
  }

  @Override
  public VpnSessionState get() {
    // The settings provider is resolved before the client provider.
    return provideVpnSessionState(settingsProvider.get(), vpnClientProvider.get());
  }

  /**
   * Wraps each javax.inject.Provider as Dagger's own Provider. The argument order matches the
   * constructor: settings first, then client.
   */
  public static NetworkMonitoringModule_ProvideVpnSessionStateFactory create(
      javax.inject.Provider<Settings> settingsProvider,
      javax.inject.Provider<VpnClient> vpnClientProvider) {
    return new NetworkMonitoringModule_ProvideVpnSessionStateFactory(Providers.asDaggerProvider(settingsProvider), Providers.asDaggerProvider(vpnClientProvider));
  }

  public static NetworkMonitoringModule_ProvideVpnSessionStateFactory create(
      Provider<Settings> settingsProvider, Provider<VpnClient> vpnClientProvider) {
    return new NetworkMonitoringModule_ProvideVpnSessionStateFactory(settingsProvider, vpnClientProvider);
  }

  public static VpnSessionState provideVpnSessionState(Settings settings, VpnClient vpnClient) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(NetworkMonitoringModule.INSTANCE.provideVpnSessionState(settings, vpnClient));
  }
}
