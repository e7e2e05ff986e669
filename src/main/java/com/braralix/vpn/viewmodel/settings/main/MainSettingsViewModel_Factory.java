/*
 * Supplies MainSettingsViewModel objects from five providers: Settings, VpnClient,
 * AuthorizationFacadeImpl, QuickLinksRepository and RemoteConfigManager. Either create overload or
 * the constructor only records the providers. The dependencies are fetched when get() runs and are
 * passed, in constructor order, to newInstance. No state is shared between calls apart from the
 * stored providers themselves.
 */
package com.braralix.vpn.viewmodel.settings.main;


import com.braralix.core.VpnClient;
import com.braralix.vpn.data.repository.QuickLinksRepository;
import com.braralix.vpn.facade.authorization.AuthorizationFacadeImpl;
import com.braralix.vpn.settings.Settings;
import com.braralix.vpn.utils.RemoteConfigManager;

import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

/**
 * No scope or qualifier is recorded, and the factory itself never caches a result.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainSettingsViewModel_Factory implements Factory<MainSettingsViewModel> {
  /**
   * The five provider fields are final and never reassigned, so one factory can serve any number
   * of get() calls.
   */
  private final Provider<Settings> mSettingsProvider;

  private final Provider<VpnClient> vpnClientProvider;

  private final Provider<AuthorizationFacadeImpl> authFacadeProvider;

  private final Provider<QuickLinksRepository> quickLinksProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public MainSettingsViewModel_Factory(Provider<Settings> mSettingsProvider,
      Provider<VpnClient> vpnClientProvider,
      Provider<AuthorizationFacadeImpl> authFacadeProvider,
      Provider<QuickLinksRepository> quickLinksProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.mSettingsProvider = mSettingsProvider;
    this.vpnClientProvider = vpnClientProvider;
    this.authFacadeProvider = authFacadeProvider;
    this.quickLinksProvider = quickLinksProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public MainSettingsViewModel get() {
    // Each call resolves all five providers anew, left to right, and returns a new
    // MainSettingsViewModel. If any provider throws, no view model is built and the exception
    // passes to the caller.
    return newInstance(mSettingsProvider.get(), vpnClientProvider.get(), authFacadeProvider.get(), quickLinksProvider.get(), remoteConfigManagerProvider.get());
  }

  public static MainSettingsViewModel_Factory create(javax.inject.Provider<Settings> mSettingsProvider,
      javax.inject.Provider<VpnClient> vpnClientProvider,
      javax.inject.Provider<AuthorizationFacadeImpl> authFacadeProvider,
      javax.inject.Provider<QuickLinksRepository> quickLinksProvider,
      javax.inject.Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    // Each javax.inject.Provider is wrapped with Providers.asDaggerProvider, so both create overloads reach
    // the same constructor.
    return new MainSettingsViewModel_Factory(Providers.<Settings>asDaggerProvider(mSettingsProvider), Providers.<VpnClient>asDaggerProvider(vpnClientProvider), Providers.<AuthorizationFacadeImpl>asDaggerProvider(authFacadeProvider), Providers.<QuickLinksRepository>asDaggerProvider(quickLinksProvider), Providers.<RemoteConfigManager>asDaggerProvider(remoteConfigManagerProvider));
  }

  /**
   * Stores the Provider inputs as given, with no wrapping.
   */
  public static MainSettingsViewModel_Factory create(Provider<Settings> mSettingsProvider,
      Provider<VpnClient> vpnClientProvider,
      Provider<AuthorizationFacadeImpl> authFacadeProvider,
      Provider<QuickLinksRepository> quickLinksProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new MainSettingsViewModel_Factory(mSettingsProvider, vpnClientProvider, authFacadeProvider, quickLinksProvider, remoteConfigManagerProvider);
  }

  /**
   * Mirrors the MainSettingsViewModel constructor one for one. get() depends on this argument
   * order, so a change there needs the same change in get() and in both create overloads.
   */
  public static MainSettingsViewModel newInstance(Settings mSettings, VpnClient vpnClient,
      AuthorizationFacadeImpl authFacade, QuickLinksRepository quickLinksRepository,
      RemoteConfigManager remoteConfigManager) {
    return new MainSettingsViewModel(mSettings, vpnClient, authFacade, quickLinksRepository, remoteConfigManager);
  }
}
