package com.braralix.vpn.viewmodel.code;

import T4.c_2;

import android.content.Context;

import com.braralix.vpn.api.NewServersManager;
import com.braralix.vpn.data.repository.ServersRepository;
import com.braralix.vpn.data.repository.account.AccountRepository;
import com.braralix.vpn.data.repository.certificates.CertificatesRepository;
import com.braralix.vpn.data.repository.servers.ServersApiRepository;
import com.braralix.vpn.domain.billing.RetryBillingQueueUseCase;
import com.braralix.vpn.facade.authorization.AuthorizationFacadeImpl;
import com.braralix.vpn.settings.Settings;
import com.braralix.vpn.utils.AppUtils;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.t_2;
import dagger.internal.v_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

/**
 * Builds a CodeInteractionViewModel from ten providers. Only the providers are stored, so no
 * dependency is resolved until get is called.
 */
@x_2
@w_2
@e_2
public final class CodeInteractionViewModel_Factory implements h_2<CodeInteractionViewModel> {
  private final t_2<Context> applicationContextProvider;

  private final t_2<Settings> settingsProvider;

  private final t_2<AppUtils> appUtilsProvider;

  private final t_2<AuthorizationFacadeImpl> authProvider;

  private final t_2<AccountRepository> accountProvider;

  private final t_2<CertificatesRepository> certificatesProvider;

  private final t_2<ServersApiRepository> serversApiProvider;

  private final t_2<NewServersManager> newServersManagerProvider;

  private final t_2<ServersRepository> serversRepositoryProvider;

  private final t_2<RetryBillingQueueUseCase> retryBillingQueueProvider;

  /**
   * Each provider is kept exactly as passed, one field per view model constructor parameter.
   */
  public CodeInteractionViewModel_Factory(t_2<Context> applicationContextProvider,
      t_2<Settings> settingsProvider, t_2<AppUtils> appUtilsProvider,
      t_2<AuthorizationFacadeImpl> authProvider, t_2<AccountRepository> accountProvider,
      t_2<CertificatesRepository> certificatesProvider,
      t_2<ServersApiRepository> serversApiProvider,
      t_2<NewServersManager> newServersManagerProvider,
      t_2<ServersRepository> serversRepositoryProvider,
      t_2<RetryBillingQueueUseCase> retryBillingQueueProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.settingsProvider = settingsProvider;
    this.appUtilsProvider = appUtilsProvider;
    this.authProvider = authProvider;
    this.accountProvider = accountProvider;
    this.certificatesProvider = certificatesProvider;
    this.serversApiProvider = serversApiProvider;
    this.newServersManagerProvider = newServersManagerProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.retryBillingQueueProvider = retryBillingQueueProvider;
  }

  /**
   * Every call asks all ten providers for a value and constructs a new view model, so two calls
   * never return the same instance. Java evaluates arguments left to right, so the providers are
   * queried in the order of the parameter list.
   */
  @Override
  public CodeInteractionViewModel get() {
    return newInstance(applicationContextProvider.get(), settingsProvider.get(), appUtilsProvider.get(), authProvider.get(), accountProvider.get(), certificatesProvider.get(), serversApiProvider.get(), newServersManagerProvider.get(), serversRepositoryProvider.get(), retryBillingQueueProvider.get());
  }

  /**
   * Takes the t_2 providers as they are, with no wrapping.
   */
  public static CodeInteractionViewModel_Factory create(
      t_2<Context> applicationContextProvider, t_2<Settings> settingsProvider,
      t_2<AppUtils> appUtilsProvider, t_2<AuthorizationFacadeImpl> authProvider,
      t_2<AccountRepository> accountProvider,
      t_2<CertificatesRepository> certificatesProvider,
      t_2<ServersApiRepository> serversApiProvider,
      t_2<NewServersManager> newServersManagerProvider,
      t_2<ServersRepository> serversRepositoryProvider,
      t_2<RetryBillingQueueUseCase> retryBillingQueueProvider) {
    return new CodeInteractionViewModel_Factory(applicationContextProvider, settingsProvider, appUtilsProvider, authProvider, accountProvider, certificatesProvider, serversApiProvider, newServersManagerProvider, serversRepositoryProvider, retryBillingQueueProvider);
  }

  /**
   * Overload for c_2 arguments. Each one passes through v_2.a first, so the fields always hold t_2
   * values whichever overload was used.
   */
  public static CodeInteractionViewModel_Factory create(
      c_2<Context> applicationContextProvider, c_2<Settings> settingsProvider,
      c_2<AppUtils> appUtilsProvider, c_2<AuthorizationFacadeImpl> authProvider,
      c_2<AccountRepository> accountProvider,
      c_2<CertificatesRepository> certificatesProvider,
      c_2<ServersApiRepository> serversApiProvider,
      c_2<NewServersManager> newServersManagerProvider,
      c_2<ServersRepository> serversRepositoryProvider,
      c_2<RetryBillingQueueUseCase> retryBillingQueueProvider) {
    return new CodeInteractionViewModel_Factory(v_2.a(applicationContextProvider), v_2.a(settingsProvider), v_2.a(appUtilsProvider), v_2.a(authProvider), v_2.a(accountProvider), v_2.a(certificatesProvider), v_2.a(serversApiProvider), v_2.a(newServersManagerProvider), v_2.a(serversRepositoryProvider), v_2.a(retryBillingQueueProvider));
  }

  /**
   * Arguments are passed by position. A new dependency has to be added here, to get, to both
   * create overloads, and as a field and constructor parameter, or the factory stops matching the
   * view model constructor.
   */
  public static CodeInteractionViewModel newInstance(Context applicationContext, Settings settings,
      AppUtils appUtils, AuthorizationFacadeImpl auth, AccountRepository account,
      CertificatesRepository certificates, ServersApiRepository serversApi,
      NewServersManager newServersManager, ServersRepository serversRepository,
      RetryBillingQueueUseCase retryBillingQueue) {
    return new CodeInteractionViewModel(applicationContext, settings, appUtils, auth, account, certificates, serversApi, newServersManager, serversRepository, retryBillingQueue);
  }
}
