/*
 * Supplies CertificatesUseCase instances for Dagger from five providers: Context, Settings,
 * CertificatesRepository, ServersRepository and AppUtilsImpl. The constructor only stores the
 * providers. get() calls each of them once, in that fixed order, and passes the results by
 * position to newInstance, which invokes the CertificatesUseCase constructor. The two create
 * overloads differ only in whether the providers must first be wrapped from javax.inject form.
 */
package com.braralix.vpn.domain.certificates;

import static dagger.internal.Providers.asDaggerProvider;

import android.content.Context;

import com.braralix.vpn.data.repository.ServersRepository;
import com.braralix.vpn.data.repository.certificates.CertificatesRepository;
import com.braralix.vpn.settings.Settings;
import com.braralix.vpn.utils.AppUtilsImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton is only recorded as metadata here. get() itself never caches and returns a fresh
 * CertificatesUseCase each time, so single-instance behaviour depends on how the component wraps
 * this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CertificatesUseCase_Factory implements Factory<CertificatesUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<CertificatesRepository> certificatesProvider;

  private final Provider<ServersRepository> serversRepositoryProvider;

  private final Provider<AppUtilsImpl> appUtilsProvider;

  public CertificatesUseCase_Factory(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider, Provider<CertificatesRepository> certificatesProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<AppUtilsImpl> appUtilsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.certificatesProvider = certificatesProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.appUtilsProvider = appUtilsProvider;
  }

  @Override
  public CertificatesUseCase get() {
    // newInstance is public and static, so the use case can also be built from ready values
    // without any provider. get() is just that call, fed by the five providers.
    return newInstance(contextProvider.get(), settingsProvider.get(), certificatesProvider.get(), serversRepositoryProvider.get(), appUtilsProvider.get());
  }

  public static CertificatesUseCase_Factory create(
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Settings> settingsProvider,
      javax.inject.Provider<CertificatesRepository> certificatesProvider,
      javax.inject.Provider<ServersRepository> serversRepositoryProvider,
      javax.inject.Provider<AppUtilsImpl> appUtilsProvider) {
    // asDaggerProvider adapts each of the five javax.inject providers, keeping their order, before
    // the main constructor stores them.
    return new CertificatesUseCase_Factory(asDaggerProvider(contextProvider), asDaggerProvider(settingsProvider), asDaggerProvider(certificatesProvider), asDaggerProvider(serversRepositoryProvider), asDaggerProvider(appUtilsProvider));
  }

  public static CertificatesUseCase_Factory create(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider, Provider<CertificatesRepository> certificatesProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<AppUtilsImpl> appUtilsProvider) {
    return new CertificatesUseCase_Factory(contextProvider, settingsProvider, certificatesProvider, serversRepositoryProvider, appUtilsProvider);
  }

  public static CertificatesUseCase newInstance(Context context, Settings settings,
      CertificatesRepository certificates, ServersRepository serversRepository,
      AppUtilsImpl appUtils) {
    return new CertificatesUseCase(context, settings, certificates, serversRepository, appUtils);
  }
}
