/*
 * Builds SplashViewModel instances from eleven dependencies, each held as a Provider: settings,
 * the application Context, the account, certificate and server repositories, app utilities, the
 * server manager, the authorization facade, the first-start fetch repository and the remote-config
 * manager. The factory is made once through a create overload or the constructor. Each get() then
 * resolves every provider and passes the results to newInstance, which calls the SplashViewModel
 * constructor with the same parameter order. Calls to get() share nothing except the providers
 * themselves.
 */
package com.braralix.vpn.viewmodel.splash;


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

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  /**
   * Provider fields are final and resolved lazily, so a dependency that fails to build surfaces
   * only when get() runs, not when the factory is made.
   */
  private final Provider<Settings> mSettingsProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<AccountRepository> accountProvider;

  private final Provider<CertificatesRepository> certificatesProvider;

  /**
   * ServersApiRepository and ServersRepository are separate types with separate providers;
   * newInstance takes serversApi fifth and serversRepository tenth.
   */
  private final Provider<ServersApiRepository> serversApiProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<NewServersManager> newServersManagerProvider;

  /**
   * Typed to the concrete AuthorizationFacadeImpl rather than an interface, so the bound provider
   * must supply that exact class.
   */
  private final Provider<AuthorizationFacadeImpl> authFacadeProvider;

  private final Provider<FirstStartFetchRepository> firstStartFetchRepositoryProvider;

  private final Provider<ServersRepository> serversRepositoryProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  /**
   * The constructor stores each provider in the field of the same name with no checks; a null
   * provider surfaces only as a NullPointerException when get() dereferences it.
   */
  public SplashViewModel_Factory(Provider<Settings> mSettingsProvider,
      Provider<Context> applicationContextProvider, Provider<AccountRepository> accountProvider,
      Provider<CertificatesRepository> certificatesProvider,
      Provider<ServersApiRepository> serversApiProvider, Provider<AppUtils> appUtilsProvider,
      Provider<NewServersManager> newServersManagerProvider,
      Provider<AuthorizationFacadeImpl> authFacadeProvider,
      Provider<FirstStartFetchRepository> firstStartFetchRepositoryProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    // The assignment order follows the parameter list and has no effect on behaviour, since
    // nothing is resolved here.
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
    // Java evaluates arguments left to right, so the providers are resolved in order from settings
    // through remoteConfigManager, and any side effects of those calls happen in that order. Each
    // call returns a new SplashViewModel.
    return newInstance(mSettingsProvider.get(), applicationContextProvider.get(), accountProvider.get(), certificatesProvider.get(), serversApiProvider.get(), appUtilsProvider.get(), newServersManagerProvider.get(), authFacadeProvider.get(), firstStartFetchRepositoryProvider.get(), serversRepositoryProvider.get(), remoteConfigManagerProvider.get());
  }

  /**
   * Overload for javax.inject.Provider providers. Each one is wrapped with Providers.asDaggerProvider to produce the Provider form the
   * constructor keeps.
   */
  public static SplashViewModel_Factory create(javax.inject.Provider<Settings> mSettingsProvider,
      javax.inject.Provider<Context> applicationContextProvider, javax.inject.Provider<AccountRepository> accountProvider,
      javax.inject.Provider<CertificatesRepository> certificatesProvider,
      javax.inject.Provider<ServersApiRepository> serversApiProvider, javax.inject.Provider<AppUtils> appUtilsProvider,
      javax.inject.Provider<NewServersManager> newServersManagerProvider,
      javax.inject.Provider<AuthorizationFacadeImpl> authFacadeProvider,
      javax.inject.Provider<FirstStartFetchRepository> firstStartFetchRepositoryProvider,
      javax.inject.Provider<ServersRepository> serversRepositoryProvider,
      javax.inject.Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new SplashViewModel_Factory(Providers.asDaggerProvider(mSettingsProvider), Providers.asDaggerProvider(applicationContextProvider), Providers.asDaggerProvider(accountProvider), Providers.asDaggerProvider(certificatesProvider), Providers.asDaggerProvider(serversApiProvider), Providers.asDaggerProvider(appUtilsProvider), Providers.asDaggerProvider(newServersManagerProvider), Providers.asDaggerProvider(authFacadeProvider), Providers.asDaggerProvider(firstStartFetchRepositoryProvider), Providers.asDaggerProvider(serversRepositoryProvider), Providers.asDaggerProvider(remoteConfigManagerProvider));
  }

  /**
   * Overload for callers already holding Provider providers. They are passed through unchanged.
   */
  public static SplashViewModel_Factory create(Provider<Settings> mSettingsProvider,
      Provider<Context> applicationContextProvider, Provider<AccountRepository> accountProvider,
      Provider<CertificatesRepository> certificatesProvider,
      Provider<ServersApiRepository> serversApiProvider, Provider<AppUtils> appUtilsProvider,
      Provider<NewServersManager> newServersManagerProvider,
      Provider<AuthorizationFacadeImpl> authFacadeProvider,
      Provider<FirstStartFetchRepository> firstStartFetchRepositoryProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new SplashViewModel_Factory(mSettingsProvider, applicationContextProvider, accountProvider, certificatesProvider, serversApiProvider, appUtilsProvider, newServersManagerProvider, authFacadeProvider, firstStartFetchRepositoryProvider, serversRepositoryProvider, remoteConfigManagerProvider);
  }

  /**
   * Builds a SplashViewModel directly from resolved values, bypassing the providers. get() also
   * goes through this method, so a change to the constructor's parameters needs matching changes
   * here, in get(), in the constructor and in both create overloads.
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
