/*
 * Supplies a GlitchTipFailureInterceptor to the dependency graph. It pulls a VpnSessionState from
 * its provider and hands it to the NetworkMonitoringModule singleton. get() resolves the provider
 * on every call, so any reuse of instances depends on the provider or the component.
 */
package com.braralix.openvpn.di;

import com.braralix.openvpn.api.interceptor.GlitchTipFailureInterceptor;
import com.braralix.openvpn.api.interceptor.VpnSessionState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NetworkMonitoringModule_ProvideGlitchTipInterceptorFactory implements Factory<GlitchTipFailureInterceptor> {
  private final Provider<VpnSessionState> sessionStateProvider;

  public NetworkMonitoringModule_ProvideGlitchTipInterceptorFactory(
      Provider<VpnSessionState> sessionStateProvider) {
    this.sessionStateProvider = sessionStateProvider;
  }

  @Override
  public GlitchTipFailureInterceptor get() {
    // Builds a new interceptor on each call unless the module returns a shared one.
    return provideGlitchTipInterceptor(sessionStateProvider.get());
  }

  /**
   * Wraps a javax.inject.Provider as Dagger's own Provider, so callers holding either kind can
   * build the factory.
   */
  public static NetworkMonitoringModule_ProvideGlitchTipInterceptorFactory create(
      javax.inject.Provider<VpnSessionState> sessionStateProvider) {
    return new NetworkMonitoringModule_ProvideGlitchTipInterceptorFactory(Providers.asDaggerProvider(sessionStateProvider));
  }

  public static NetworkMonitoringModule_ProvideGlitchTipInterceptorFactory create(
      Provider<VpnSessionState> sessionStateProvider) {
    return new NetworkMonitoringModule_ProvideGlitchTipInterceptorFactory(sessionStateProvider);
  }

  public static GlitchTipFailureInterceptor provideGlitchTipInterceptor(
      VpnSessionState sessionState) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(NetworkMonitoringModule.INSTANCE.provideGlitchTipInterceptor(sessionState));
  }
}
