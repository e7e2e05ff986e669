package com.braralix.vpn.viewmodel.shop;

import T4.c_2;

import android.content.Context;

import com.braralix.vpn.data.repository.billing.BillingApiRepository;
import com.braralix.vpn.data.repository.network.NetworkInfoRepository;
import com.braralix.vpn.recievers.NetworkReceiver;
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
public final class ShopViewModel_Factory implements h_2<ShopViewModel> {
  private final t_2<BillingApiRepository> billingProvider;

  private final t_2<NetworkInfoRepository> networkInfoProvider;

  private final t_2<Settings> mSettingsProvider;

  private final t_2<NetworkReceiver> mNetworkReceiverProvider;

  private final t_2<Context> applicationContextProvider;

  public ShopViewModel_Factory(t_2<BillingApiRepository> billingProvider,
      t_2<NetworkInfoRepository> networkInfoProvider, t_2<Settings> mSettingsProvider,
      t_2<NetworkReceiver> mNetworkReceiverProvider,
      t_2<Context> applicationContextProvider) {
    this.billingProvider = billingProvider;
    this.networkInfoProvider = networkInfoProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mNetworkReceiverProvider = mNetworkReceiverProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public ShopViewModel get() {
    // The five sources are read left to right in constructor order. If one of them throws,
    // construction stops before the view model exists.
    return newInstance(billingProvider.get(), networkInfoProvider.get(), mSettingsProvider.get(), mNetworkReceiverProvider.get(), applicationContextProvider.get());
  }

  public static ShopViewModel_Factory create(c_2<BillingApiRepository> billingProvider,
      c_2<NetworkInfoRepository> networkInfoProvider, c_2<Settings> mSettingsProvider,
      c_2<NetworkReceiver> mNetworkReceiverProvider,
      c_2<Context> applicationContextProvider) {
    // Converts each c_2 with v_2.a. The argument order must follow the fields so that each source
    // lands in its own slot.
    return new ShopViewModel_Factory(v_2.a(billingProvider), v_2.a(networkInfoProvider), v_2.a(mSettingsProvider), v_2.a(mNetworkReceiverProvider), v_2.a(applicationContextProvider));
  }

  public static ShopViewModel_Factory create(t_2<BillingApiRepository> billingProvider,
      t_2<NetworkInfoRepository> networkInfoProvider, t_2<Settings> mSettingsProvider,
      t_2<NetworkReceiver> mNetworkReceiverProvider,
      t_2<Context> applicationContextProvider) {
    return new ShopViewModel_Factory(billingProvider, networkInfoProvider, mSettingsProvider, mNetworkReceiverProvider, applicationContextProvider);
  }

  // Static path that takes resolved values rather than sources.
  public static ShopViewModel newInstance(BillingApiRepository billing,
      NetworkInfoRepository networkInfo, Settings mSettings, NetworkReceiver mNetworkReceiver,
      Context applicationContext) {
    return new ShopViewModel(billing, networkInfo, mSettings, mNetworkReceiver, applicationContext);
  }
}
