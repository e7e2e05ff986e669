/*
 * Creates ShopViewModel objects from five injected sources: BillingApiRepository,
 * NetworkInfoRepository, Settings, NetworkReceiver and the application Context. The providers are
 * held in final fields set by the constructor, which both create overloads call. Each get call
 * reads every provider once and passes the values to newInstance, which calls the view model's
 * constructor. As a result, each call yields a new view model.
 */
package com.braralix.vpn.viewmodel.shop;


import android.content.Context;

import com.braralix.vpn.data.repository.billing.BillingApiRepository;
import com.braralix.vpn.data.repository.network.NetworkInfoRepository;
import com.braralix.vpn.recievers.NetworkReceiver;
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
public final class ShopViewModel_Factory implements Factory<ShopViewModel> {
  // Source of the billing repository. It is the first constructor argument, and the one read first
  // in get.
  private final Provider<BillingApiRepository> billingProvider;

  private final Provider<NetworkInfoRepository> networkInfoProvider;

  private final Provider<Settings> mSettingsProvider;

  // Provider for the NetworkReceiver, which is handed to the view model as its fourth constructor
  // argument.
  private final Provider<NetworkReceiver> mNetworkReceiverProvider;

  private final Provider<Context> applicationContextProvider;

  public ShopViewModel_Factory(Provider<BillingApiRepository> billingProvider,
      Provider<NetworkInfoRepository> networkInfoProvider, Provider<Settings> mSettingsProvider,
      Provider<NetworkReceiver> mNetworkReceiverProvider,
      Provider<Context> applicationContextProvider) {
    this.billingProvider = billingProvider;
    this.networkInfoProvider = networkInfoProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mNetworkReceiverProvider = mNetworkReceiverProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  // Providers are asked in field order, billing first and Context last, because Java evaluates
  // arguments left to right. A failure in any of them propagates out of get, and no view model is
  // built.
  @Override
  public ShopViewModel get() {
    return newInstance(billingProvider.get(), networkInfoProvider.get(), mSettingsProvider.get(), mNetworkReceiverProvider.get(), applicationContextProvider.get());
  }

  public static ShopViewModel_Factory create(javax.inject.Provider<BillingApiRepository> billingProvider,
      javax.inject.Provider<NetworkInfoRepository> networkInfoProvider, javax.inject.Provider<Settings> mSettingsProvider,
      javax.inject.Provider<NetworkReceiver> mNetworkReceiverProvider,
      javax.inject.Provider<Context> applicationContextProvider) {
    // Converts each javax.inject.Provider with Providers.asDaggerProvider. The argument order must follow the fields so that each source
    // lands in its own slot.
    return new ShopViewModel_Factory(Providers.asDaggerProvider(billingProvider), Providers.asDaggerProvider(networkInfoProvider), Providers.asDaggerProvider(mSettingsProvider), Providers.asDaggerProvider(mNetworkReceiverProvider), Providers.asDaggerProvider(applicationContextProvider));
  }

  // Keeps the given providers as they are, without adapting them, and passes them in field order.
  public static ShopViewModel_Factory create(Provider<BillingApiRepository> billingProvider,
      Provider<NetworkInfoRepository> networkInfoProvider, Provider<Settings> mSettingsProvider,
      Provider<NetworkReceiver> mNetworkReceiverProvider,
      Provider<Context> applicationContextProvider) {
    return new ShopViewModel_Factory(billingProvider, networkInfoProvider, mSettingsProvider, mNetworkReceiverProvider, applicationContextProvider);
  }

  // Builds the view model directly from values in the order billing, network info, settings,
  // receiver, context. get relies on this method for the actual construction, so both paths create
  // the object the same way.
  public static ShopViewModel newInstance(BillingApiRepository billing,
      NetworkInfoRepository networkInfo, Settings mSettings, NetworkReceiver mNetworkReceiver,
      Context applicationContext) {
    return new ShopViewModel(billing, networkInfo, mSettings, mNetworkReceiver, applicationContext);
  }
}
