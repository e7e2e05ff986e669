package com.braralix.vpn.facade.authorization;

import T4.c_2;

import android.content.Context;

import com.braralix.core.VpnClient;
import com.braralix.vpn.api.NewServersManager;
import com.braralix.vpn.settings.Settings;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.t_2;
import dagger.internal.v_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

@e_2
@w_2
@x_2
public final class AuthorizationFacadeImpl_Factory implements h_2<AuthorizationFacadeImpl> {
  /**
   * Providers are stored rather than their values, so every get call reads all four again.
   */
  private final t_2<Context> applicationContextProvider;

  private final t_2<Settings> mSettingsProvider;

  private final t_2<NewServersManager> newServersManagerProvider;

  private final t_2<VpnClient> vpnClientProvider;

  public AuthorizationFacadeImpl_Factory(t_2<Context> applicationContextProvider,
      t_2<Settings> mSettingsProvider, t_2<NewServersManager> newServersManagerProvider,
      t_2<VpnClient> vpnClientProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.newServersManagerProvider = newServersManagerProvider;
    this.vpnClientProvider = vpnClientProvider;
  }

  @Override
  public AuthorizationFacadeImpl get() {
    // Builds a new facade on every call. Values are fetched in constructor order: context,
    // settings, servers manager, VPN client.
    return newInstance(applicationContextProvider.get(), mSettingsProvider.get(), newServersManagerProvider.get(), vpnClientProvider.get());
  }

  /**
   * Overload for c_2 providers. v_2.a turns each one into the t_2 the constructor needs, so
   * callers may pass either kind.
   */
  public static AuthorizationFacadeImpl_Factory create(c_2<Context> applicationContextProvider,
      c_2<Settings> mSettingsProvider, c_2<NewServersManager> newServersManagerProvider,
      c_2<VpnClient> vpnClientProvider) {
    return new AuthorizationFacadeImpl_Factory(v_2.a(applicationContextProvider), v_2.a(mSettingsProvider), v_2.a(newServersManagerProvider), v_2.a(vpnClientProvider));
  }

  public static AuthorizationFacadeImpl_Factory create(t_2<Context> applicationContextProvider,
      t_2<Settings> mSettingsProvider, t_2<NewServersManager> newServersManagerProvider,
      t_2<VpnClient> vpnClientProvider) {
    return new AuthorizationFacadeImpl_Factory(applicationContextProvider, mSettingsProvider, newServersManagerProvider, vpnClientProvider);
  }

  /**
   * Builds the facade straight from ready values without any providers; get also goes through
   * here.
   */
  public static AuthorizationFacadeImpl newInstance(Context applicationContext, Settings mSettings,
      NewServersManager newServersManager, VpnClient vpnClient) {
    return new AuthorizationFacadeImpl(applicationContext, mSettings, newServersManager, vpnClient);
  }
}
