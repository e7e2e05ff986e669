/*
 * Dagger factory for ServersRepository with six dependencies: an application Context, Settings,
 * the VPN client, the servers API repository, certificates and a servers manager. Providers are
 * stored at construction; get() requests each once in field order and hands the results to
 * newInstance, which calls the constructor. The class caches nothing, so despite the Singleton in
 * ScopeMetadata each get() returns a new repository.
 */
package com.braralix.vpn.data.repository;


import android.content.Context;

import com.braralix.core.VpnClient;
import com.braralix.vpn.api.NewServersManager;
import com.braralix.vpn.data.repository.certificates.CertificatesRepository;
import com.braralix.vpn.data.repository.servers.ServersApiRepository;
import com.braralix.vpn.settings.Settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * QualifierMetadata lists ApplicationContext, the Hilt qualifier for the application-wide Context,
 * so contextProvider supplies that Context rather than an activity one.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ServersRepository_Factory implements Factory<ServersRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<VpnClient> vpnClientProvider;

  private final Provider<ServersApiRepository> serversApiProvider;

  private final Provider<CertificatesRepository> certificatesProvider;

  private final Provider<NewServersManager> serversManagerProvider;

  public ServersRepository_Factory(Provider<Context> contextProvider,
      Provider<Settings> mSettingsProvider, Provider<VpnClient> vpnClientProvider,
      Provider<ServersApiRepository> serversApiProvider,
      Provider<CertificatesRepository> certificatesProvider,
      Provider<NewServersManager> serversManagerProvider) {
    this.contextProvider = contextProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.vpnClientProvider = vpnClientProvider;
    this.serversApiProvider = serversApiProvider;
    this.certificatesProvider = certificatesProvider;
    this.serversManagerProvider = serversManagerProvider;
  }

  @Override
  public ServersRepository get() {
    // If one provider throws, the later ones are not called and no repository is built; for
    // example a failing vpnClientProvider means serversApiProvider, certificatesProvider and
    // serversManagerProvider are never asked.
    return newInstance(contextProvider.get(), mSettingsProvider.get(), vpnClientProvider.get(), serversApiProvider.get(), certificatesProvider.get(), serversManagerProvider.get());
  }

  /**
   * javax.inject.Provider overload. Every source is wrapped, so the stored fields are always dagger
   * Providers.
   */
  public static ServersRepository_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Settings> mSettingsProvider, javax.inject.Provider<VpnClient> vpnClientProvider,
      javax.inject.Provider<ServersApiRepository> serversApiProvider,
      javax.inject.Provider<CertificatesRepository> certificatesProvider,
      javax.inject.Provider<NewServersManager> serversManagerProvider) {
    return new ServersRepository_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(mSettingsProvider), Providers.asDaggerProvider(vpnClientProvider), Providers.asDaggerProvider(serversApiProvider), Providers.asDaggerProvider(certificatesProvider), Providers.asDaggerProvider(serversManagerProvider));
  }

  /**
   * Stores dagger Providers unchanged; like the wrapping overload, it calls no provider yet.
   */
  public static ServersRepository_Factory create(Provider<Context> contextProvider,
      Provider<Settings> mSettingsProvider, Provider<VpnClient> vpnClientProvider,
      Provider<ServersApiRepository> serversApiProvider,
      Provider<CertificatesRepository> certificatesProvider,
      Provider<NewServersManager> serversManagerProvider) {
    return new ServersRepository_Factory(contextProvider, mSettingsProvider, vpnClientProvider, serversApiProvider, certificatesProvider, serversManagerProvider);
  }

  /**
   * The arguments go to the constructor in the same order as the parameters here.
   */
  public static ServersRepository newInstance(Context context, Settings mSettings,
      VpnClient vpnClient, ServersApiRepository serversApi, CertificatesRepository certificates,
      NewServersManager serversManager) {
    return new ServersRepository(context, mSettings, vpnClient, serversApi, certificates, serversManager);
  }
}
