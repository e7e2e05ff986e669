package com.braralix.vpn.viewmodel.settings.splittunnel;

import T4.c_2;

import com.braralix.core.VpnClient;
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SiteSplitTunnelViewModel_Factory implements h_2<SiteSplitTunnelViewModel> {
  private final t_2<Settings> mSettingsProvider;

  private final t_2<VpnClient> vpnClientProvider;

  public SiteSplitTunnelViewModel_Factory(t_2<Settings> mSettingsProvider,
      t_2<VpnClient> vpnClientProvider) {
    this.mSettingsProvider = mSettingsProvider;
    this.vpnClientProvider = vpnClientProvider;
  }

  @Override
  public SiteSplitTunnelViewModel get() {
    // Settings is read before VpnClient, in constructor parameter order. The arguments are
    // positional, so keep this in step with newInstance.
    return newInstance(mSettingsProvider.get(), vpnClientProvider.get());
  }

  public static SiteSplitTunnelViewModel_Factory create(c_2<Settings> mSettingsProvider,
      c_2<VpnClient> vpnClientProvider) {
    // Each c_2 argument goes through v_2.a on its own before it reaches the constructor.
    return new SiteSplitTunnelViewModel_Factory(v_2.a(mSettingsProvider), v_2.a(vpnClientProvider));
  }

  public static SiteSplitTunnelViewModel_Factory create(t_2<Settings> mSettingsProvider,
      t_2<VpnClient> vpnClientProvider) {
    return new SiteSplitTunnelViewModel_Factory(mSettingsProvider, vpnClientProvider);
  }

  public static SiteSplitTunnelViewModel newInstance(Settings mSettings, VpnClient vpnClient) {
    return new SiteSplitTunnelViewModel(mSettings, vpnClient);
  }
}
