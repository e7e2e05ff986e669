/*
 * Supplies a VpnClient that VpnModule, reached via its static INSTANCE, builds from an Android
 * Context. get() reads the Context from contextProvider on each call and passes it to the static
 * provideVpnClient, which rejects a null result. VpnClient is the type
 * NetworkMonitoringModule_ProvideVpnSessionStateFactory takes.
 */
package com.braralix.vpn.core.di;

import android.content.Context;

import com.braralix.core.VpnClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The singleton mark is recorded metadata only; this class keeps no instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VpnModule_ProvideVpnClientFactory implements Factory<VpnClient> {
  private final Provider<Context> contextProvider;

  public VpnModule_ProvideVpnClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VpnClient get() {
    return provideVpnClient(contextProvider.get());
  }

  public static VpnModule_ProvideVpnClientFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new VpnModule_ProvideVpnClientFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static VpnClient provideVpnClient(Context context) {
    return Preconditions.checkNotNullFromProvides(VpnModule.INSTANCE.provideVpnClient(context));
  }

  public static VpnModule_ProvideVpnClientFactory create(Provider<Context> contextProvider) {
    return new VpnModule_ProvideVpnClientFactory(contextProvider);
  }
}
