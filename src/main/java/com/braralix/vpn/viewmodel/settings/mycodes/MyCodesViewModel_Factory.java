/*
 * Creates MyCodesViewModel objects from eight providers: an application Context, Settings,
 * AppUtils, AccountRepository, CertificatesRepository, ServersApiRepository,
 * AuthorizationFacadeImpl and ServersRepository. Either create overload or the public constructor
 * stores the providers. get() then asks each provider for a value and passes the eight values to
 * newInstance, which calls the view model constructor. The factory holds no other state, and each
 * get() yields a separate view model.
 */
package com.braralix.vpn.viewmodel.settings.mycodes;


import android.content.Context;

import com.braralix.vpn.data.repository.ServersRepository;
import com.braralix.vpn.data.repository.account.AccountRepository;
import com.braralix.vpn.data.repository.certificates.CertificatesRepository;
import com.braralix.vpn.data.repository.servers.ServersApiRepository;
import com.braralix.vpn.facade.authorization.AuthorizationFacadeImpl;
import com.braralix.vpn.settings.Settings;
import com.braralix.vpn.utils.AppUtils;

import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

/**
 * The empty scope and qualifier metadata mean no qualifier is attached to these bindings, and the
 * result of get() is not retained.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyCodesViewModel_Factory implements Factory<MyCodesViewModel> {
  /**
   * There are eight final provider fields, assigned once in the constructor in the same order as
   * the newInstance parameters.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<AccountRepository> accountProvider;

  private final Provider<CertificatesRepository> certificatesProvider;

  private final Provider<ServersApiRepository> serversApiProvider;

  private final Provider<AuthorizationFacadeImpl> authFacadeProvider;

  private final Provider<ServersRepository> serversRepositoryProvider;

  /**
   * Public, so callers can pass Provider values straight in; the javax.inject path goes through
   * the first create overload instead.
   */
  public MyCodesViewModel_Factory(Provider<Context> applicationContextProvider,
      Provider<Settings> settingsProvider, Provider<AppUtils> appUtilsProvider,
      Provider<AccountRepository> accountProvider,
      Provider<CertificatesRepository> certificatesProvider,
      Provider<ServersApiRepository> serversApiProvider,
      Provider<AuthorizationFacadeImpl> authFacadeProvider,
      Provider<ServersRepository> serversRepositoryProvider) {
    // This only assigns fields and invokes no provider, so building the factory triggers no
    // dependency creation.
    this.applicationContextProvider = applicationContextProvider;
    this.settingsProvider = settingsProvider;
    this.appUtilsProvider = appUtilsProvider;
    this.accountProvider = accountProvider;
    this.certificatesProvider = certificatesProvider;
    this.serversApiProvider = serversApiProvider;
    this.authFacadeProvider = authFacadeProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
  }

  @Override
  public MyCodesViewModel get() {
    // Arguments are evaluated left to right, so the context provider is queried first and
    // serversRepositoryProvider last. A provider that throws stops the remaining ones from being
    // called, and no MyCodesViewModel is created.
    return newInstance(applicationContextProvider.get(), settingsProvider.get(), appUtilsProvider.get(), accountProvider.get(), certificatesProvider.get(), serversApiProvider.get(), authFacadeProvider.get(), serversRepositoryProvider.get());
  }

  public static MyCodesViewModel_Factory create(
      javax.inject.Provider<Context> applicationContextProvider, javax.inject.Provider<Settings> settingsProvider,
      javax.inject.Provider<AppUtils> appUtilsProvider, javax.inject.Provider<AccountRepository> accountProvider,
      javax.inject.Provider<CertificatesRepository> certificatesProvider,
      javax.inject.Provider<ServersApiRepository> serversApiProvider,
      javax.inject.Provider<AuthorizationFacadeImpl> authFacadeProvider,
      javax.inject.Provider<ServersRepository> serversRepositoryProvider) {
    // Each javax.inject.Provider is wrapped by Providers.asDaggerProvider, so the fields only ever hold
    // Provider values.
    return new MyCodesViewModel_Factory(Providers.<Context>asDaggerProvider(applicationContextProvider), Providers.<Settings>asDaggerProvider(settingsProvider), Providers.<AppUtils>asDaggerProvider(appUtilsProvider), Providers.<AccountRepository>asDaggerProvider(accountProvider), Providers.<CertificatesRepository>asDaggerProvider(certificatesProvider), Providers.<ServersApiRepository>asDaggerProvider(serversApiProvider), Providers.<AuthorizationFacadeImpl>asDaggerProvider(authFacadeProvider), Providers.<ServersRepository>asDaggerProvider(serversRepositoryProvider));
  }

  public static MyCodesViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<Settings> settingsProvider, Provider<AppUtils> appUtilsProvider,
      Provider<AccountRepository> accountProvider,
      Provider<CertificatesRepository> certificatesProvider,
      Provider<ServersApiRepository> serversApiProvider,
      Provider<AuthorizationFacadeImpl> authFacadeProvider,
      Provider<ServersRepository> serversRepositoryProvider) {
    // No wrapping here; the Provider arguments are stored as passed.
    return new MyCodesViewModel_Factory(applicationContextProvider, settingsProvider, appUtilsProvider, accountProvider, certificatesProvider, serversApiProvider, authFacadeProvider, serversRepositoryProvider);
  }

  /**
   * Builds the view model directly from ready values, with no providers involved. Its parameter
   * order matches the order used by get() and by the constructor, so adding a dependency means
   * changing all of them together.
   */
  public static MyCodesViewModel newInstance(Context applicationContext, Settings settings,
      AppUtils appUtils, AccountRepository accountRepository,
      CertificatesRepository certificatesRepository, ServersApiRepository serversApi,
      AuthorizationFacadeImpl authFacade, ServersRepository serversRepository) {
    return new MyCodesViewModel(applicationContext, settings, appUtils, accountRepository, certificatesRepository, serversApi, authFacade, serversRepository);
  }
}
