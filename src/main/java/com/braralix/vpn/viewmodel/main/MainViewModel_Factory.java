package com.braralix.vpn.viewmodel.main;


import android.content.Context;

import com.braralix.core.VpnClient;
import com.braralix.vpn.api.NewServersManager;
import com.braralix.vpn.settings.Settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds MainViewModel instances from four providers: Settings, Context, VpnClient and
 * NewServersManager. The providers are stored at construction and resolved only when get() runs,
 * each once per call, then handed to newInstance, which constructs a new view model. Unlike the
 * other factories here, Settings precedes Context in every parameter list, so that order must be
 * preserved when editing.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<Settings> mSettingsProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<VpnClient> vpnClientProvider;

  private final Provider<NewServersManager> newServersManagerProvider;

  public MainViewModel_Factory(Provider<Settings> mSettingsProvider,
      Provider<Context> applicationContextProvider, Provider<VpnClient> vpnClientProvider,
      Provider<NewServersManager> newServersManagerProvider) {
    this.mSettingsProvider = mSettingsProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.vpnClientProvider = vpnClientProvider;
    this.newServersManagerProvider = newServersManagerProvider;
  }

  @Override
  public MainViewModel get() {
    // Calls the four providers in settings, context, client, servers-manager order and returns a
    // new view model each time.
    return newInstance(mSettingsProvider.get(), applicationContextProvider.get(), vpnClientProvider.get(), newServersManagerProvider.get());
  }

  public static MainViewModel_Factory create(Provider<Settings> mSettingsProvider,
      Provider<Context> applicationContextProvider, Provider<VpnClient> vpnClientProvider,
      Provider<NewServersManager> newServersManagerProvider) {
    // Stores the four providers as given without resolving them.
    return new MainViewModel_Factory(mSettingsProvider, applicationContextProvider, vpnClientProvider, newServersManagerProvider);
  }

  /**
   * Wraps each javax.inject.Provider argument with Providers.asDaggerProvider so the fields hold Provider values.
   */
  public static MainViewModel_Factory create(javax.inject.Provider<Settings> mSettingsProvider,
      javax.inject.Provider<Context> applicationContextProvider, javax.inject.Provider<VpnClient> vpnClientProvider,
      javax.inject.Provider<NewServersManager> newServersManagerProvider) {
    return new MainViewModel_Factory(Providers.asDaggerProvider(mSettingsProvider), Providers.asDaggerProvider(applicationContextProvider), Providers.asDaggerProvider(vpnClientProvider), Providers.asDaggerProvider(newServersManagerProvider));
  }

  /**
   * Maps its four arguments onto the view model constructor in the same order, with settings first
   * and context second.
   */
  public static MainViewModel newInstance(Settings mSettings, Context applicationContext,
      VpnClient vpnClient, NewServersManager newServersManager) {
    return new MainViewModel(mSettings, applicationContext, vpnClient, newServersManager);
  }
}
