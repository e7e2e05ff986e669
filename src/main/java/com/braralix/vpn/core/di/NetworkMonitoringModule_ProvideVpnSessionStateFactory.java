/*
 * Creates a VpnSessionState, the type the GlitchTip interceptor factory consumes, by combining
 * Settings with a VpnClient of the type VpnModule_ProvideVpnClientFactory supplies. The module is
 * used through NetworkMonitoringModule.INSTANCE, so only the two dependency providers are stored.
 * get() resolves both when it runs and passes them to the static provideVpnSessionState, which
 * forwards to the module and rejects null.
 */
package com.braralix.vpn.core.di;

import com.braralix.core.VpnClient;
import com.braralix.vpn.data.network.interceptor.VpnSessionState;
import com.braralix.vpn.settings.Settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope is singleton in metadata only; each get() call reaches the module anew.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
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
    // Settings is resolved before VpnClient because Java evaluates arguments left to right.
    return provideVpnSessionState(settingsProvider.get(), vpnClientProvider.get());
  }

  public static NetworkMonitoringModule_ProvideVpnSessionStateFactory create(
      javax.inject.Provider<Settings> settingsProvider,
      javax.inject.Provider<VpnClient> vpnClientProvider) {
    // Both javax.inject providers are adapted to Dagger's Provider type before construction.
    return new NetworkMonitoringModule_ProvideVpnSessionStateFactory(Providers.asDaggerProvider(settingsProvider), Providers.asDaggerProvider(vpnClientProvider));
  }

  public static VpnSessionState provideVpnSessionState(Settings settings, VpnClient vpnClient) {
    return Preconditions.checkNotNullFromProvides(NetworkMonitoringModule.INSTANCE.provideVpnSessionState(settings, vpnClient));
  }

  public static NetworkMonitoringModule_ProvideVpnSessionStateFactory create(
      Provider<Settings> settingsProvider, Provider<VpnClient> vpnClientProvider) {
    return new NetworkMonitoringModule_ProvideVpnSessionStateFactory(settingsProvider, vpnClientProvider);
  }
}
