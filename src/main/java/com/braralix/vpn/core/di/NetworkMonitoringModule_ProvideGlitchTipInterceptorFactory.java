/*
 * Yields a GlitchTipFailureInterceptor, the type that ApplicationModule_ProvideRetrofitFactory
 * feeds into Retrofit, built from a VpnSessionState. NetworkMonitoringModule is reached through
 * its static INSTANCE, so unlike the ApplicationModule factories there is no module field or
 * module argument. get() resolves the session state at call time and passes it to the static
 * provideGlitchTipInterceptor.
 */
package com.braralix.vpn.core.di;

import com.braralix.vpn.data.network.interceptor.GlitchTipFailureInterceptor;
import com.braralix.vpn.data.network.interceptor.VpnSessionState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The singleton scope is recorded as metadata only; the factory itself caches nothing.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetworkMonitoringModule_ProvideGlitchTipInterceptorFactory implements Factory<GlitchTipFailureInterceptor> {
  private final Provider<VpnSessionState> sessionStateProvider;

  public NetworkMonitoringModule_ProvideGlitchTipInterceptorFactory(
      Provider<VpnSessionState> sessionStateProvider) {
    this.sessionStateProvider = sessionStateProvider;
  }

  @Override
  public GlitchTipFailureInterceptor get() {
    return provideGlitchTipInterceptor(sessionStateProvider.get());
  }

  public static NetworkMonitoringModule_ProvideGlitchTipInterceptorFactory create(
      javax.inject.Provider<VpnSessionState> sessionStateProvider) {
    return new NetworkMonitoringModule_ProvideGlitchTipInterceptorFactory(Providers.asDaggerProvider(sessionStateProvider));
  }

  public static GlitchTipFailureInterceptor provideGlitchTipInterceptor(
      VpnSessionState sessionState) {
    // A null interceptor from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkMonitoringModule.INSTANCE.provideGlitchTipInterceptor(sessionState));
  }

  public static NetworkMonitoringModule_ProvideGlitchTipInterceptorFactory create(
      Provider<VpnSessionState> sessionStateProvider) {
    return new NetworkMonitoringModule_ProvideGlitchTipInterceptorFactory(sessionStateProvider);
  }
}
