package com.braralix.vpn.viewmodel.main;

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

/**
 * Builds a MainViewModel from four providers, none of which is resolved until get is called.
 */
@x_2
@w_2
@e_2
public final class MainViewModel_Factory implements h_2<MainViewModel> {
  private final t_2<Settings> mSettingsProvider;

  private final t_2<Context> applicationContextProvider;

  private final t_2<VpnClient> vpnClientProvider;

  private final t_2<NewServersManager> newServersManagerProvider;

  /**
   * Settings comes before the application context here, which is the reverse of the other
   * factories in this package, so follow this parameter order when calling.
   */
  public MainViewModel_Factory(t_2<Settings> mSettingsProvider,
      t_2<Context> applicationContextProvider, t_2<VpnClient> vpnClientProvider,
      t_2<NewServersManager> newServersManagerProvider) {
    this.mSettingsProvider = mSettingsProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.vpnClientProvider = vpnClientProvider;
    this.newServersManagerProvider = newServersManagerProvider;
  }

  /**
   * Each call queries the four providers in parameter order and constructs a new view model.
   */
  @Override
  public MainViewModel get() {
    return newInstance(mSettingsProvider.get(), applicationContextProvider.get(), vpnClientProvider.get(), newServersManagerProvider.get());
  }

  public static MainViewModel_Factory create(t_2<Settings> mSettingsProvider,
      t_2<Context> applicationContextProvider, t_2<VpnClient> vpnClientProvider,
      t_2<NewServersManager> newServersManagerProvider) {
    return new MainViewModel_Factory(mSettingsProvider, applicationContextProvider, vpnClientProvider, newServersManagerProvider);
  }

  /**
   * Wraps each c_2 argument with v_2.a so the fields hold t_2 values.
   */
  public static MainViewModel_Factory create(c_2<Settings> mSettingsProvider,
      c_2<Context> applicationContextProvider, c_2<VpnClient> vpnClientProvider,
      c_2<NewServersManager> newServersManagerProvider) {
    return new MainViewModel_Factory(v_2.a(mSettingsProvider), v_2.a(applicationContextProvider), v_2.a(vpnClientProvider), v_2.a(newServersManagerProvider));
  }

  public static MainViewModel newInstance(Settings mSettings, Context applicationContext,
      VpnClient vpnClient, NewServersManager newServersManager) {
    return new MainViewModel(mSettings, applicationContext, vpnClient, newServersManager);
  }
}
