/*
 * Builds MainConnectionViewModel instances from fifteen providers kept in final fields.
 * Construction, through the constructor or either create overload, only stores the providers and
 * resolves nothing. Each get() call invokes all fifteen providers once, in the fixed order of
 * newInstance's parameters, and passes the results to newInstance, which calls the view model
 * constructor. newInstance is also usable on its own when the fifteen dependencies are already in
 * hand. Only get() reads the fields, so the factory holds no other state and can be shared.
 */
package com.braralix.vpn.viewmodel.main;


import android.content.Context;

import com.braralix.core.VpnClient;
import com.braralix.vpn.api.AppInnerAuthorization;
import com.braralix.vpn.api.NewServersManager;
import com.braralix.vpn.connection.VpnConnectionManager;
import com.braralix.vpn.data.repository.QuickLinksRepository;
import com.braralix.vpn.data.repository.RequestServersRepository;
import com.braralix.vpn.data.repository.ServersRepository;
import com.braralix.vpn.data.repository.network.NetworkInfoRepository;
import com.braralix.vpn.data.repository.settings.ObfuscationSettingsRepository;
import com.braralix.vpn.domain.billing.RetryBillingQueueUseCase;
import com.braralix.vpn.domain.certificates.CertificatesUseCase;
import com.braralix.vpn.domain.servers.IpAddressSource;
import com.braralix.vpn.service.NetworkCheckingService;
import com.braralix.vpn.settings.Settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainConnectionViewModel_Factory implements Factory<MainConnectionViewModel> {
  /**
   * Supplies the Context that becomes the view model's first constructor argument.
   */
  private final Provider<Context> applicationContextProvider;

  /**
   * Yields Settings as the second argument; in MainViewModel_Factory the same provider comes first
   * instead.
   */
  private final Provider<Settings> mSettingsProvider;

  private final Provider<ObfuscationSettingsRepository> obfuscationProvider;

  private final Provider<NetworkInfoRepository> networkInfoProvider;

  /**
   * Supplies the VpnClient from the core package, passed fifth to the view model.
   */
  private final Provider<VpnClient> vpnClientProvider;

  private final Provider<NetworkCheckingService> networkCheckingServiceProvider;

  private final Provider<RequestServersRepository> requestServersProvider;

  /**
   * Yields a QuickLinksRepository; this factory is the only one here that supplies it.
   */
  private final Provider<QuickLinksRepository> quickLinksRepositoryProvider;

  private final Provider<NewServersManager> newServersManagerProvider;

  private final Provider<AppInnerAuthorization> appInnerAuthorizationProvider;

  private final Provider<ServersRepository> serversRepositoryProvider;

  /**
   * Same field name as in CodeInteractionViewModel_Factory, but this one yields a
   * CertificatesUseCase, not a CertificatesRepository, so the two factories are not
   * interchangeable on this dependency.
   */
  private final Provider<CertificatesUseCase> certificatesProvider;

  private final Provider<RetryBillingQueueUseCase> retryBillingQueueProvider;

  /**
   * Supplies the VpnConnectionManager passed fourteenth, second to last.
   */
  private final Provider<VpnConnectionManager> connectionManagerProvider;

  /**
   * Supplies the IpAddressSource, which is always the final argument to the view model.
   */
  private final Provider<IpAddressSource> ipAddressSourceProvider;

  /**
   * Assigns the fifteen providers to fields one for one without calling any of them, so
   * constructing the factory has no side effects on the dependency graph. A null argument is
   * accepted here and only surfaces as a NullPointerException when get() calls it.
   */
  public MainConnectionViewModel_Factory(Provider<Context> applicationContextProvider,
      Provider<Settings> mSettingsProvider,
      Provider<ObfuscationSettingsRepository> obfuscationProvider,
      Provider<NetworkInfoRepository> networkInfoProvider, Provider<VpnClient> vpnClientProvider,
      Provider<NetworkCheckingService> networkCheckingServiceProvider,
      Provider<RequestServersRepository> requestServersProvider,
      Provider<QuickLinksRepository> quickLinksRepositoryProvider,
      Provider<NewServersManager> newServersManagerProvider,
      Provider<AppInnerAuthorization> appInnerAuthorizationProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<CertificatesUseCase> certificatesProvider,
      Provider<RetryBillingQueueUseCase> retryBillingQueueProvider,
      Provider<VpnConnectionManager> connectionManagerProvider,
      Provider<IpAddressSource> ipAddressSourceProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.obfuscationProvider = obfuscationProvider;
    this.networkInfoProvider = networkInfoProvider;
    this.vpnClientProvider = vpnClientProvider;
    this.networkCheckingServiceProvider = networkCheckingServiceProvider;
    this.requestServersProvider = requestServersProvider;
    this.quickLinksRepositoryProvider = quickLinksRepositoryProvider;
    this.newServersManagerProvider = newServersManagerProvider;
    this.appInnerAuthorizationProvider = appInnerAuthorizationProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.certificatesProvider = certificatesProvider;
    this.retryBillingQueueProvider = retryBillingQueueProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.ipAddressSourceProvider = ipAddressSourceProvider;
  }

  @Override
  public MainConnectionViewModel get() {
    // Resolves every dependency at call time and always returns a newly constructed view model.
    // Two calls return two distinct view models, while any sharing of the underlying dependencies
    // is decided by the providers. The argument sequence must match newInstance exactly. Most of
    // the types differ, so many misorderings would not compile, but keeping the order is still the
    // rule.
    return newInstance(applicationContextProvider.get(), mSettingsProvider.get(), obfuscationProvider.get(), networkInfoProvider.get(), vpnClientProvider.get(), networkCheckingServiceProvider.get(), requestServersProvider.get(), quickLinksRepositoryProvider.get(), newServersManagerProvider.get(), appInnerAuthorizationProvider.get(), serversRepositoryProvider.get(), certificatesProvider.get(), retryBillingQueueProvider.get(), connectionManagerProvider.get(), ipAddressSourceProvider.get());
  }

  /**
   * Takes the Provider providers directly, with no wrapping.
   */
  public static MainConnectionViewModel_Factory create(Provider<Context> applicationContextProvider,
      Provider<Settings> mSettingsProvider,
      Provider<ObfuscationSettingsRepository> obfuscationProvider,
      Provider<NetworkInfoRepository> networkInfoProvider, Provider<VpnClient> vpnClientProvider,
      Provider<NetworkCheckingService> networkCheckingServiceProvider,
      Provider<RequestServersRepository> requestServersProvider,
      Provider<QuickLinksRepository> quickLinksRepositoryProvider,
      Provider<NewServersManager> newServersManagerProvider,
      Provider<AppInnerAuthorization> appInnerAuthorizationProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<CertificatesUseCase> certificatesProvider,
      Provider<RetryBillingQueueUseCase> retryBillingQueueProvider,
      Provider<VpnConnectionManager> connectionManagerProvider,
      Provider<IpAddressSource> ipAddressSourceProvider) {
    // Equivalent to the public constructor and passes the fifteen providers in the same order.
    return new MainConnectionViewModel_Factory(applicationContextProvider, mSettingsProvider, obfuscationProvider, networkInfoProvider, vpnClientProvider, networkCheckingServiceProvider, requestServersProvider, quickLinksRepositoryProvider, newServersManagerProvider, appInnerAuthorizationProvider, serversRepositoryProvider, certificatesProvider, retryBillingQueueProvider, connectionManagerProvider, ipAddressSourceProvider);
  }

  /**
   * Overload for javax.inject.Provider arguments. Every one goes through Providers.asDaggerProvider before construction, so the fields
   * hold Provider values no matter which overload built the factory.
   */
  public static MainConnectionViewModel_Factory create(
      javax.inject.Provider<Context> applicationContextProvider, javax.inject.Provider<Settings> mSettingsProvider,
      javax.inject.Provider<ObfuscationSettingsRepository> obfuscationProvider,
      javax.inject.Provider<NetworkInfoRepository> networkInfoProvider, javax.inject.Provider<VpnClient> vpnClientProvider,
      javax.inject.Provider<NetworkCheckingService> networkCheckingServiceProvider,
      javax.inject.Provider<RequestServersRepository> requestServersProvider,
      javax.inject.Provider<QuickLinksRepository> quickLinksRepositoryProvider,
      javax.inject.Provider<NewServersManager> newServersManagerProvider,
      javax.inject.Provider<AppInnerAuthorization> appInnerAuthorizationProvider,
      javax.inject.Provider<ServersRepository> serversRepositoryProvider,
      javax.inject.Provider<CertificatesUseCase> certificatesProvider,
      javax.inject.Provider<RetryBillingQueueUseCase> retryBillingQueueProvider,
      javax.inject.Provider<VpnConnectionManager> connectionManagerProvider,
      javax.inject.Provider<IpAddressSource> ipAddressSourceProvider) {
    return new MainConnectionViewModel_Factory(Providers.asDaggerProvider(applicationContextProvider), Providers.asDaggerProvider(mSettingsProvider), Providers.asDaggerProvider(obfuscationProvider), Providers.asDaggerProvider(networkInfoProvider), Providers.asDaggerProvider(vpnClientProvider), Providers.asDaggerProvider(networkCheckingServiceProvider), Providers.asDaggerProvider(requestServersProvider), Providers.asDaggerProvider(quickLinksRepositoryProvider), Providers.asDaggerProvider(newServersManagerProvider), Providers.asDaggerProvider(appInnerAuthorizationProvider), Providers.asDaggerProvider(serversRepositoryProvider), Providers.asDaggerProvider(certificatesProvider), Providers.asDaggerProvider(retryBillingQueueProvider), Providers.asDaggerProvider(connectionManagerProvider), Providers.asDaggerProvider(ipAddressSourceProvider));
  }

  public static MainConnectionViewModel newInstance(Context applicationContext, Settings mSettings,
      ObfuscationSettingsRepository obfuscation, NetworkInfoRepository networkInfo,
      VpnClient vpnClient, NetworkCheckingService networkCheckingService,
      RequestServersRepository requestServers, QuickLinksRepository quickLinksRepository,
      NewServersManager newServersManager, AppInnerAuthorization appInnerAuthorization,
      ServersRepository serversRepository, CertificatesUseCase certificates,
      RetryBillingQueueUseCase retryBillingQueue, VpnConnectionManager connectionManager,
      IpAddressSource ipAddressSource) {
    return new MainConnectionViewModel(applicationContext, mSettings, obfuscation, networkInfo, vpnClient, networkCheckingService, requestServers, quickLinksRepository, newServersManager, appInnerAuthorization, serversRepository, certificates, retryBillingQueue, connectionManager, ipAddressSource);
  }
}
