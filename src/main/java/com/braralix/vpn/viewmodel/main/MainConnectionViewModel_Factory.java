package com.braralix.vpn.viewmodel.main;

import T4.c_2;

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

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.t_2;
import dagger.internal.v_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

/**
 * Builds a MainConnectionViewModel from fifteen providers. Only the providers are held, and
 * nothing is resolved until get is called.
 */
@x_2
@w_2
@e_2
public final class MainConnectionViewModel_Factory implements h_2<MainConnectionViewModel> {
  private final t_2<Context> applicationContextProvider;

  private final t_2<Settings> mSettingsProvider;

  private final t_2<ObfuscationSettingsRepository> obfuscationProvider;

  private final t_2<NetworkInfoRepository> networkInfoProvider;

  private final t_2<VpnClient> vpnClientProvider;

  private final t_2<NetworkCheckingService> networkCheckingServiceProvider;

  private final t_2<RequestServersRepository> requestServersProvider;

  private final t_2<QuickLinksRepository> quickLinksRepositoryProvider;

  private final t_2<NewServersManager> newServersManagerProvider;

  private final t_2<AppInnerAuthorization> appInnerAuthorizationProvider;

  private final t_2<ServersRepository> serversRepositoryProvider;

  /**
   * Here this supplies CertificatesUseCase, not the CertificatesRepository that a field of the
   * same name supplies in CodeInteractionViewModel_Factory.
   */
  private final t_2<CertificatesUseCase> certificatesProvider;

  private final t_2<RetryBillingQueueUseCase> retryBillingQueueProvider;

  private final t_2<VpnConnectionManager> connectionManagerProvider;

  private final t_2<IpAddressSource> ipAddressSourceProvider;

  /**
   * All fifteen providers are stored unchanged. Their order must match the view model constructor,
   * because newInstance passes them on by position.
   */
  public MainConnectionViewModel_Factory(t_2<Context> applicationContextProvider,
      t_2<Settings> mSettingsProvider,
      t_2<ObfuscationSettingsRepository> obfuscationProvider,
      t_2<NetworkInfoRepository> networkInfoProvider, t_2<VpnClient> vpnClientProvider,
      t_2<NetworkCheckingService> networkCheckingServiceProvider,
      t_2<RequestServersRepository> requestServersProvider,
      t_2<QuickLinksRepository> quickLinksRepositoryProvider,
      t_2<NewServersManager> newServersManagerProvider,
      t_2<AppInnerAuthorization> appInnerAuthorizationProvider,
      t_2<ServersRepository> serversRepositoryProvider,
      t_2<CertificatesUseCase> certificatesProvider,
      t_2<RetryBillingQueueUseCase> retryBillingQueueProvider,
      t_2<VpnConnectionManager> connectionManagerProvider,
      t_2<IpAddressSource> ipAddressSourceProvider) {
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

  /**
   * Each call queries all fifteen providers once and constructs a new view model, so instances are
   * never shared between calls. Arguments are evaluated left to right, so the providers are asked
   * in parameter order, starting with the application context and ending with the IP address
   * source.
   */
  @Override
  public MainConnectionViewModel get() {
    return newInstance(applicationContextProvider.get(), mSettingsProvider.get(), obfuscationProvider.get(), networkInfoProvider.get(), vpnClientProvider.get(), networkCheckingServiceProvider.get(), requestServersProvider.get(), quickLinksRepositoryProvider.get(), newServersManagerProvider.get(), appInnerAuthorizationProvider.get(), serversRepositoryProvider.get(), certificatesProvider.get(), retryBillingQueueProvider.get(), connectionManagerProvider.get(), ipAddressSourceProvider.get());
  }

  /**
   * Takes the t_2 providers directly, with no wrapping.
   */
  public static MainConnectionViewModel_Factory create(t_2<Context> applicationContextProvider,
      t_2<Settings> mSettingsProvider,
      t_2<ObfuscationSettingsRepository> obfuscationProvider,
      t_2<NetworkInfoRepository> networkInfoProvider, t_2<VpnClient> vpnClientProvider,
      t_2<NetworkCheckingService> networkCheckingServiceProvider,
      t_2<RequestServersRepository> requestServersProvider,
      t_2<QuickLinksRepository> quickLinksRepositoryProvider,
      t_2<NewServersManager> newServersManagerProvider,
      t_2<AppInnerAuthorization> appInnerAuthorizationProvider,
      t_2<ServersRepository> serversRepositoryProvider,
      t_2<CertificatesUseCase> certificatesProvider,
      t_2<RetryBillingQueueUseCase> retryBillingQueueProvider,
      t_2<VpnConnectionManager> connectionManagerProvider,
      t_2<IpAddressSource> ipAddressSourceProvider) {
    return new MainConnectionViewModel_Factory(applicationContextProvider, mSettingsProvider, obfuscationProvider, networkInfoProvider, vpnClientProvider, networkCheckingServiceProvider, requestServersProvider, quickLinksRepositoryProvider, newServersManagerProvider, appInnerAuthorizationProvider, serversRepositoryProvider, certificatesProvider, retryBillingQueueProvider, connectionManagerProvider, ipAddressSourceProvider);
  }

  /**
   * Overload for c_2 arguments. Every one goes through v_2.a before construction, so the fields
   * hold t_2 values no matter which overload built the factory.
   */
  public static MainConnectionViewModel_Factory create(
      c_2<Context> applicationContextProvider, c_2<Settings> mSettingsProvider,
      c_2<ObfuscationSettingsRepository> obfuscationProvider,
      c_2<NetworkInfoRepository> networkInfoProvider, c_2<VpnClient> vpnClientProvider,
      c_2<NetworkCheckingService> networkCheckingServiceProvider,
      c_2<RequestServersRepository> requestServersProvider,
      c_2<QuickLinksRepository> quickLinksRepositoryProvider,
      c_2<NewServersManager> newServersManagerProvider,
      c_2<AppInnerAuthorization> appInnerAuthorizationProvider,
      c_2<ServersRepository> serversRepositoryProvider,
      c_2<CertificatesUseCase> certificatesProvider,
      c_2<RetryBillingQueueUseCase> retryBillingQueueProvider,
      c_2<VpnConnectionManager> connectionManagerProvider,
      c_2<IpAddressSource> ipAddressSourceProvider) {
    return new MainConnectionViewModel_Factory(v_2.a(applicationContextProvider), v_2.a(mSettingsProvider), v_2.a(obfuscationProvider), v_2.a(networkInfoProvider), v_2.a(vpnClientProvider), v_2.a(networkCheckingServiceProvider), v_2.a(requestServersProvider), v_2.a(quickLinksRepositoryProvider), v_2.a(newServersManagerProvider), v_2.a(appInnerAuthorizationProvider), v_2.a(serversRepositoryProvider), v_2.a(certificatesProvider), v_2.a(retryBillingQueueProvider), v_2.a(connectionManagerProvider), v_2.a(ipAddressSourceProvider));
  }

  /**
   * The fifteen arguments are positional and all of different types. Reordering them here without
   * changing the view model constructor will not compile. Adding a dependency means changing this
   * method, get, both create overloads, the fields and the constructor together.
   */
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
