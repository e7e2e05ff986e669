/*
 * Builds CodeInteractionViewModel instances from ten providers held in final fields. The
 * constructor and both create overloads only store the providers, so nothing is resolved until
 * get() runs. get() then calls every provider once, in the same order as newInstance's parameters,
 * and passes the results to newInstance, which invokes the view model constructor. Callers that
 * already hold the ten dependencies can call newInstance directly and skip the providers
 * altogether.
 */
package com.braralix.vpn.viewmodel.code;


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

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CodeInteractionViewModel_Factory implements Factory<CodeInteractionViewModel> {
  /**
   * Supplies the Context passed first to the view model; like every provider field here, it is
   * read only inside get().
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<AppUtils> appUtilsProvider;

  /**
   * Declared with the concrete type AuthorizationFacadeImpl, so whatever builds this factory must
   * supply that exact type.
   */
  private final Provider<AuthorizationFacadeImpl> authProvider;

  private final Provider<AccountRepository> accountProvider;

  /**
   * Yields a CertificatesRepository, which differs from the certificates provider in
   * MainConnectionViewModel_Factory.
   */
  private final Provider<CertificatesRepository> certificatesProvider;

  private final Provider<ServersApiRepository> serversApiProvider;

  private final Provider<NewServersManager> newServersManagerProvider;

  private final Provider<ServersRepository> serversRepositoryProvider;

  private final Provider<RetryBillingQueueUseCase> retryBillingQueueProvider;

  /**
   * Stores the ten providers as given without calling any of them, so building the factory never
   * creates a dependency. A null provider is not checked here and would only throw a
   * NullPointerException when get() dereferences it.
   */
  public CodeInteractionViewModel_Factory(Provider<Context> applicationContextProvider,
      Provider<Settings> settingsProvider, Provider<AppUtils> appUtilsProvider,
      Provider<AuthorizationFacadeImpl> authProvider, Provider<AccountRepository> accountProvider,
      Provider<CertificatesRepository> certificatesProvider,
      Provider<ServersApiRepository> serversApiProvider,
      Provider<NewServersManager> newServersManagerProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<RetryBillingQueueUseCase> retryBillingQueueProvider) {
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

  @Override
  public CodeInteractionViewModel get() {
    // Each call resolves all ten dependencies at that moment and builds a new view model, because
    // newInstance always uses new. Whether the dependencies are shared between calls depends on
    // the providers, not on this factory. The argument order here must stay aligned with
    // newInstance's parameter list.
    return newInstance(applicationContextProvider.get(), settingsProvider.get(), appUtilsProvider.get(), authProvider.get(), accountProvider.get(), certificatesProvider.get(), serversApiProvider.get(), newServersManagerProvider.get(), serversRepositoryProvider.get(), retryBillingQueueProvider.get());
  }

  /**
   * Takes the Provider providers as they are, with no wrapping.
   */
  public static CodeInteractionViewModel_Factory create(
      Provider<Context> applicationContextProvider, Provider<Settings> settingsProvider,
      Provider<AppUtils> appUtilsProvider, Provider<AuthorizationFacadeImpl> authProvider,
      Provider<AccountRepository> accountProvider,
      Provider<CertificatesRepository> certificatesProvider,
      Provider<ServersApiRepository> serversApiProvider,
      Provider<NewServersManager> newServersManagerProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<RetryBillingQueueUseCase> retryBillingQueueProvider) {
    // Same result as calling the public constructor, offered as a static entry point beside the
    // javax.inject overload.
    return new CodeInteractionViewModel_Factory(applicationContextProvider, settingsProvider, appUtilsProvider, authProvider, accountProvider, certificatesProvider, serversApiProvider, newServersManagerProvider, serversRepositoryProvider, retryBillingQueueProvider);
  }

  /**
   * Overload for javax.inject.Provider arguments. Each one passes through Providers.asDaggerProvider first, so the fields always hold Provider
   * values whichever overload was used.
   */
  public static CodeInteractionViewModel_Factory create(
      javax.inject.Provider<Context> applicationContextProvider, javax.inject.Provider<Settings> settingsProvider,
      javax.inject.Provider<AppUtils> appUtilsProvider, javax.inject.Provider<AuthorizationFacadeImpl> authProvider,
      javax.inject.Provider<AccountRepository> accountProvider,
      javax.inject.Provider<CertificatesRepository> certificatesProvider,
      javax.inject.Provider<ServersApiRepository> serversApiProvider,
      javax.inject.Provider<NewServersManager> newServersManagerProvider,
      javax.inject.Provider<ServersRepository> serversRepositoryProvider,
      javax.inject.Provider<RetryBillingQueueUseCase> retryBillingQueueProvider) {
    return new CodeInteractionViewModel_Factory(Providers.asDaggerProvider(applicationContextProvider), Providers.asDaggerProvider(settingsProvider), Providers.asDaggerProvider(appUtilsProvider), Providers.asDaggerProvider(authProvider), Providers.asDaggerProvider(accountProvider), Providers.asDaggerProvider(certificatesProvider), Providers.asDaggerProvider(serversApiProvider), Providers.asDaggerProvider(newServersManagerProvider), Providers.asDaggerProvider(serversRepositoryProvider), Providers.asDaggerProvider(retryBillingQueueProvider));
  }

  /**
   * Single place where the ten arguments map onto the view model constructor. get() and any direct
   * caller both rely on this order: application context, settings, app utils, auth, account,
   * certificates, servers API, servers manager, servers repository, billing retry queue.
   */
  public static CodeInteractionViewModel newInstance(Context applicationContext, Settings settings,
      AppUtils appUtils, AuthorizationFacadeImpl auth, AccountRepository account,
      CertificatesRepository certificates, ServersApiRepository serversApi,
      NewServersManager newServersManager, ServersRepository serversRepository,
      RetryBillingQueueUseCase retryBillingQueue) {
    return new CodeInteractionViewModel(applicationContext, settings, appUtils, auth, account, certificates, serversApi, newServersManager, serversRepository, retryBillingQueue);
  }
}
