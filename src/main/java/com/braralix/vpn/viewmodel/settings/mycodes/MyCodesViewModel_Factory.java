package com.braralix.vpn.viewmodel.settings.mycodes;

import T4.Provider;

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
import dagger.internal.DaggerProvider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

/**
 * Supplies MyCodesViewModel with eight dependencies. Nothing is cached here, so two get() calls
 * give two separate view models.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyCodesViewModel_Factory implements Factory<MyCodesViewModel> {
  /**
   * Field order mirrors the constructor and newInstance parameter order. Any reordering must be
   * kept in step across all of them.
   */
  private final DaggerProvider<Context> applicationContextProvider;

  private final DaggerProvider<Settings> settingsProvider;

  private final DaggerProvider<AppUtils> appUtilsProvider;

  private final DaggerProvider<AccountRepository> accountProvider;

  private final DaggerProvider<CertificatesRepository> certificatesProvider;

  private final DaggerProvider<ServersApiRepository> serversApiProvider;

  private final DaggerProvider<AuthorizationFacadeImpl> authFacadeProvider;

  private final DaggerProvider<ServersRepository> serversRepositoryProvider;

  public MyCodesViewModel_Factory(DaggerProvider<Context> applicationContextProvider,
      DaggerProvider<Settings> settingsProvider, DaggerProvider<AppUtils> appUtilsProvider,
      DaggerProvider<AccountRepository> accountProvider,
      DaggerProvider<CertificatesRepository> certificatesProvider,
      DaggerProvider<ServersApiRepository> serversApiProvider,
      DaggerProvider<AuthorizationFacadeImpl> authFacadeProvider,
      DaggerProvider<ServersRepository> serversRepositoryProvider) {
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
    // All eight providers are resolved left to right before the constructor runs: the application
    // context first, the servers repository last. One failing provider aborts the whole call.
    return newInstance(applicationContextProvider.get(), settingsProvider.get(), appUtilsProvider.get(), accountProvider.get(), certificatesProvider.get(), serversApiProvider.get(), authFacadeProvider.get(), serversRepositoryProvider.get());
  }

  public static MyCodesViewModel_Factory create(
      Provider<Context> applicationContextProvider, Provider<Settings> settingsProvider,
      Provider<AppUtils> appUtilsProvider, Provider<AccountRepository> accountProvider,
      Provider<CertificatesRepository> certificatesProvider,
      Provider<ServersApiRepository> serversApiProvider,
      Provider<AuthorizationFacadeImpl> authFacadeProvider,
      Provider<ServersRepository> serversRepositoryProvider) {
    // Each T4.Provider is wrapped by Providers.asDaggerProvider, so the fields only ever hold
    // DaggerProvider values.
    return new MyCodesViewModel_Factory(Providers.<Context>asDaggerProvider(applicationContextProvider), Providers.<Settings>asDaggerProvider(settingsProvider), Providers.<AppUtils>asDaggerProvider(appUtilsProvider), Providers.<AccountRepository>asDaggerProvider(accountProvider), Providers.<CertificatesRepository>asDaggerProvider(certificatesProvider), Providers.<ServersApiRepository>asDaggerProvider(serversApiProvider), Providers.<AuthorizationFacadeImpl>asDaggerProvider(authFacadeProvider), Providers.<ServersRepository>asDaggerProvider(serversRepositoryProvider));
  }

  public static MyCodesViewModel_Factory create(
      DaggerProvider<Context> applicationContextProvider,
      DaggerProvider<Settings> settingsProvider, DaggerProvider<AppUtils> appUtilsProvider,
      DaggerProvider<AccountRepository> accountProvider,
      DaggerProvider<CertificatesRepository> certificatesProvider,
      DaggerProvider<ServersApiRepository> serversApiProvider,
      DaggerProvider<AuthorizationFacadeImpl> authFacadeProvider,
      DaggerProvider<ServersRepository> serversRepositoryProvider) {
    // No wrapping here; the DaggerProvider arguments are stored as passed.
    return new MyCodesViewModel_Factory(applicationContextProvider, settingsProvider, appUtilsProvider, accountProvider, certificatesProvider, serversApiProvider, authFacadeProvider, serversRepositoryProvider);
  }

  /**
   * Builds the view model from resolved values without touching any provider. ServersApiRepository
   * and ServersRepository are separate types, so the caller must supply both.
   */
  public static MyCodesViewModel newInstance(Context applicationContext, Settings settings,
      AppUtils appUtils, AccountRepository accountRepository,
      CertificatesRepository certificatesRepository, ServersApiRepository serversApi,
      AuthorizationFacadeImpl authFacade, ServersRepository serversRepository) {
    return new MyCodesViewModel(applicationContext, settings, appUtils, accountRepository, certificatesRepository, serversApi, authFacade, serversRepository);
  }
}
