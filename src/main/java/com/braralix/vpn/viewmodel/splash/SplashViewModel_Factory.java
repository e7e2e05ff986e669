package com.braralix.vpn.viewmodel.splash;

import T4.c_2;

import android.content.Context;

import com.braralix.vpn.api.NewServersManager;
import com.braralix.vpn.data.repository.FirstStartFetchRepository;
import com.braralix.vpn.data.repository.ServersRepository;
import com.braralix.vpn.data.repository.account.AccountRepository;
import com.braralix.vpn.data.repository.certificates.CertificatesRepository;
import com.braralix.vpn.data.repository.servers.ServersApiRepository;
import com.braralix.vpn.facade.authorization.AuthorizationFacadeImpl;
import com.braralix.vpn.settings.Settings;
import com.braralix.vpn.utils.AppUtils;
import com.braralix.vpn.utils.RemoteConfigManager;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.t_2;
import dagger.internal.v_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

@e_2
@w_2
@x_2
public final class SplashViewModel_Factory implements h_2<SplashViewModel> {
  private final t_2<Settings> mSettingsProvider;

  private final t_2<Context> applicationContextProvider;

  private final t_2<AccountRepository> accountProvider;

  private final t_2<CertificatesRepository> certificatesProvider;

  private final t_2<ServersApiRepository> serversApiProvider;

  private final t_2<AppUtils> appUtilsProvider;

  private final t_2<NewServersManager> newServersManagerProvider;

  private final t_2<AuthorizationFacadeImpl> authFacadeProvider;

  private final t_2<FirstStartFetchRepository> firstStartFetchRepositoryProvider;

  private final t_2<ServersRepository> serversRepositoryProvider;

  private final t_2<RemoteConfigManager> remoteConfigManagerProvider;

  /**
   * The arguments are passed positionally. A new dependency must take the same position here, in
   * both create overloads, in get() and in newInstance.
   */
  public SplashViewModel_Factory(t_2<Settings> mSettingsProvider,
      t_2<Context> applicationContextProvider, t_2<AccountRepository> accountProvider,
      t_2<CertificatesRepository> certificatesProvider,
      t_2<ServersApiRepository> serversApiProvider, t_2<AppUtils> appUtilsProvider,
      t_2<NewServersManager> newServersManagerProvider,
      t_2<AuthorizationFacadeImpl> authFacadeProvider,
      t_2<FirstStartFetchRepository> firstStartFetchRepositoryProvider,
      t_2<ServersRepository> serversRepositoryProvider,
      t_2<RemoteConfigManager> remoteConfigManagerProvider) {
    this.mSettingsProvider = mSettingsProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.accountProvider = accountProvider;
    this.certificatesProvider = certificatesProvider;
    this.serversApiProvider = serversApiProvider;
    this.appUtilsProvider = appUtilsProvider;
    this.newServersManagerProvider = newServersManagerProvider;
    this.authFacadeProvider = authFacadeProvider;
    this.firstStartFetchRepositoryProvider = firstStartFetchRepositoryProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public SplashViewModel get() {
    // Each call asks all eleven providers again, in constructor order, and returns a new view
    // model. If one provider throws, the later providers are never asked and no view model is
    // built.
    return newInstance(mSettingsProvider.get(), applicationContextProvider.get(), accountProvider.get(), certificatesProvider.get(), serversApiProvider.get(), appUtilsProvider.get(), newServersManagerProvider.get(), authFacadeProvider.get(), firstStartFetchRepositoryProvider.get(), serversRepositoryProvider.get(), remoteConfigManagerProvider.get());
  }

  /**
   * Overload for c_2 providers. Each one is wrapped with v_2.a to produce the t_2 form the
   * constructor keeps.
   */
  public static SplashViewModel_Factory create(c_2<Settings> mSettingsProvider,
      c_2<Context> applicationContextProvider, c_2<AccountRepository> accountProvider,
      c_2<CertificatesRepository> certificatesProvider,
      c_2<ServersApiRepository> serversApiProvider, c_2<AppUtils> appUtilsProvider,
      c_2<NewServersManager> newServersManagerProvider,
      c_2<AuthorizationFacadeImpl> authFacadeProvider,
      c_2<FirstStartFetchRepository> firstStartFetchRepositoryProvider,
      c_2<ServersRepository> serversRepositoryProvider,
      c_2<RemoteConfigManager> remoteConfigManagerProvider) {
    return new SplashViewModel_Factory(v_2.a(mSettingsProvider), v_2.a(applicationContextProvider), v_2.a(accountProvider), v_2.a(certificatesProvider), v_2.a(serversApiProvider), v_2.a(appUtilsProvider), v_2.a(newServersManagerProvider), v_2.a(authFacadeProvider), v_2.a(firstStartFetchRepositoryProvider), v_2.a(serversRepositoryProvider), v_2.a(remoteConfigManagerProvider));
  }

  /**
   * Overload for callers already holding t_2 providers. They are passed through unchanged.
   */
  public static SplashViewModel_Factory create(t_2<Settings> mSettingsProvider,
      t_2<Context> applicationContextProvider, t_2<AccountRepository> accountProvider,
      t_2<CertificatesRepository> certificatesProvider,
      t_2<ServersApiRepository> serversApiProvider, t_2<AppUtils> appUtilsProvider,
      t_2<NewServersManager> newServersManagerProvider,
      t_2<AuthorizationFacadeImpl> authFacadeProvider,
      t_2<FirstStartFetchRepository> firstStartFetchRepositoryProvider,
      t_2<ServersRepository> serversRepositoryProvider,
      t_2<RemoteConfigManager> remoteConfigManagerProvider) {
    return new SplashViewModel_Factory(mSettingsProvider, applicationContextProvider, accountProvider, certificatesProvider, serversApiProvider, appUtilsProvider, newServersManagerProvider, authFacadeProvider, firstStartFetchRepositoryProvider, serversRepositoryProvider, remoteConfigManagerProvider);
  }

  /**
   * Builds the view model straight from already resolved dependencies, skipping the providers
   * entirely.
   */
  public static SplashViewModel newInstance(Settings mSettings, Context applicationContext,
      AccountRepository account, CertificatesRepository certificates,
      ServersApiRepository serversApi, AppUtils appUtils,
      NewServersManager newServersManager, AuthorizationFacadeImpl authFacade,
      FirstStartFetchRepository firstStartFetchRepository, ServersRepository serversRepository,
      RemoteConfigManager remoteConfigManager) {
    return new SplashViewModel(mSettings, applicationContext, account, certificates, serversApi, appUtils, newServersManager, authFacade, firstStartFetchRepository, serversRepository, remoteConfigManager);
  }
}
