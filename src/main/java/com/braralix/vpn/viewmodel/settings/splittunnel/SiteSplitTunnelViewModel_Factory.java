/*
 * Builds SiteSplitTunnelViewModel objects from two injected sources, Settings and VpnClient. Both
 * providers are fixed at construction. Each get call reads one value from each and passes the pair
 * to newInstance, which calls the view model's two-argument constructor. Both create overloads end
 * in the same constructor.
 */
package com.braralix.vpn.viewmodel.settings.splittunnel;


import com.braralix.core.VpnClient;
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SiteSplitTunnelViewModel_Factory implements Factory<SiteSplitTunnelViewModel> {
  private final Provider<Settings> mSettingsProvider;

  private final Provider<VpnClient> vpnClientProvider;

  public SiteSplitTunnelViewModel_Factory(Provider<Settings> mSettingsProvider,
      Provider<VpnClient> vpnClientProvider) {
    this.mSettingsProvider = mSettingsProvider;
    this.vpnClientProvider = vpnClientProvider;
  }

  // Java evaluates arguments left to right, so the Settings provider is queried before the
  // VpnClient provider on each call. A new view model results every time.
  @Override
  public SiteSplitTunnelViewModel get() {
    return newInstance(mSettingsProvider.get(), vpnClientProvider.get());
  }

  public static SiteSplitTunnelViewModel_Factory create(javax.inject.Provider<Settings> mSettingsProvider,
      javax.inject.Provider<VpnClient> vpnClientProvider) {
    // Each javax.inject.Provider argument goes through Providers.asDaggerProvider on its own before it reaches the constructor.
    return new SiteSplitTunnelViewModel_Factory(Providers.asDaggerProvider(mSettingsProvider), Providers.asDaggerProvider(vpnClientProvider));
  }

  public static SiteSplitTunnelViewModel_Factory create(Provider<Settings> mSettingsProvider,
      Provider<VpnClient> vpnClientProvider) {
    return new SiteSplitTunnelViewModel_Factory(mSettingsProvider, vpnClientProvider);
  }

  // Builds directly from ready values and skips the providers. Its argument order is the same as
  // the view model's constructor, Settings first and VpnClient second.
  public static SiteSplitTunnelViewModel newInstance(Settings mSettings, VpnClient vpnClient) {
    return new SiteSplitTunnelViewModel(mSettings, vpnClient);
  }
}
