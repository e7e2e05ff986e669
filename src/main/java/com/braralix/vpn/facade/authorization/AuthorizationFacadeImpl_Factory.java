/*
 * Builds AuthorizationFacadeImpl objects from four providers: an application context, the
 * settings, a NewServersManager and a VpnClient. Callers get a factory from one of the create
 * overloads; each get() then pulls a current value from each provider and builds a new facade
 * through newInstance. The scope annotation carries no scope and this class keeps no instance, so
 * each get() returns a new object. The four arguments are positional in each constructor and in
 * newInstance, so adding or reordering a dependency means changing every one of them in the same
 * order.
 */
package com.braralix.vpn.facade.authorization;


import android.content.Context;

import com.braralix.core.VpnClient;
import com.braralix.vpn.api.NewServersManager;
import com.braralix.vpn.settings.Settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AuthorizationFacadeImpl_Factory implements Factory<AuthorizationFacadeImpl> {
  /**
   * Only providers are stored, so no dependency is created until get() is called.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<NewServersManager> newServersManagerProvider;

  private final Provider<VpnClient> vpnClientProvider;

  public AuthorizationFacadeImpl_Factory(Provider<Context> applicationContextProvider,
      Provider<Settings> mSettingsProvider, Provider<NewServersManager> newServersManagerProvider,
      Provider<VpnClient> vpnClientProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.newServersManagerProvider = newServersManagerProvider;
    this.vpnClientProvider = vpnClientProvider;
  }

  @Override
  public AuthorizationFacadeImpl get() {
    // Each provider is called once for each get(), from the context to the VPN client; if one
    // throws, no facade is built and the later providers are not called.
    return newInstance(applicationContextProvider.get(), mSettingsProvider.get(), newServersManagerProvider.get(), vpnClientProvider.get());
  }

  /**
   * Overload for javax.inject.Provider providers. Providers.asDaggerProvider turns each one into the Provider the constructor needs, so
   * callers may pass either kind.
   */
  public static AuthorizationFacadeImpl_Factory create(javax.inject.Provider<Context> applicationContextProvider,
      javax.inject.Provider<Settings> mSettingsProvider, javax.inject.Provider<NewServersManager> newServersManagerProvider,
      javax.inject.Provider<VpnClient> vpnClientProvider) {
    return new AuthorizationFacadeImpl_Factory(Providers.asDaggerProvider(applicationContextProvider), Providers.asDaggerProvider(mSettingsProvider), Providers.asDaggerProvider(newServersManagerProvider), Providers.asDaggerProvider(vpnClientProvider));
  }

  /**
   * Stores the given providers without wrapping; the other overload ends at this same constructor.
   */
  public static AuthorizationFacadeImpl_Factory create(Provider<Context> applicationContextProvider,
      Provider<Settings> mSettingsProvider, Provider<NewServersManager> newServersManagerProvider,
      Provider<VpnClient> vpnClientProvider) {
    return new AuthorizationFacadeImpl_Factory(applicationContextProvider, mSettingsProvider, newServersManagerProvider, vpnClientProvider);
  }

  /**
   * Lets code build a facade directly from values it already has, with no providers involved.
   */
  public static AuthorizationFacadeImpl newInstance(Context applicationContext, Settings mSettings,
      NewServersManager newServersManager, VpnClient vpnClient) {
    return new AuthorizationFacadeImpl(applicationContext, mSettings, newServersManager, vpnClient);
  }
}
