package com.braralix.vpn.viewmodel.settings.vpsettings;


import android.content.Context;

import com.braralix.core.VpnClient;
import com.braralix.vpn.api.NewServersManager;
import com.braralix.vpn.data.repository.ServersRepository;
import com.braralix.vpn.data.repository.settings.ObfuscationSettingsRepository;
import com.braralix.vpn.database.managers.SettingsDatabaseManager;
import com.braralix.vpn.settings.Settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VpnSettingsViewModel_Factory implements Factory<VpnSettingsViewModel> {
  // Yields the application Context, which is the first constructor argument of the view model.
  private final Provider<Context> applicationContextProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<ObfuscationSettingsRepository> obfuscationProvider;

  private final Provider<SettingsDatabaseManager> mSettingsDatabaseManagerProvider;

  private final Provider<VpnClient> vpnClientProvider;

  private final Provider<NewServersManager> newServersManagerProvider;

  private final Provider<ServersRepository> serversRepositoryProvider;

  public VpnSettingsViewModel_Factory(Provider<Context> applicationContextProvider,
      Provider<Settings> mSettingsProvider,
      Provider<ObfuscationSettingsRepository> obfuscationProvider,
      Provider<SettingsDatabaseManager> mSettingsDatabaseManagerProvider,
      Provider<VpnClient> vpnClientProvider, Provider<NewServersManager> newServersManagerProvider,
      Provider<ServersRepository> serversRepositoryProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.obfuscationProvider = obfuscationProvider;
    this.mSettingsDatabaseManagerProvider = mSettingsDatabaseManagerProvider;
    this.vpnClientProvider = vpnClientProvider;
    this.newServersManagerProvider = newServersManagerProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
  }

  @Override
  public VpnSettingsViewModel get() {
    return newInstance(applicationContextProvider.get(), mSettingsProvider.get(), obfuscationProvider.get(), mSettingsDatabaseManagerProvider.get(), vpnClientProvider.get(), newServersManagerProvider.get(), serversRepositoryProvider.get());
  }

  public static VpnSettingsViewModel_Factory create(
      javax.inject.Provider<Context> applicationContextProvider, javax.inject.Provider<Settings> mSettingsProvider,
      javax.inject.Provider<ObfuscationSettingsRepository> obfuscationProvider,
      javax.inject.Provider<SettingsDatabaseManager> mSettingsDatabaseManagerProvider,
      javax.inject.Provider<VpnClient> vpnClientProvider, javax.inject.Provider<NewServersManager> newServersManagerProvider,
      javax.inject.Provider<ServersRepository> serversRepositoryProvider) {
    // Each of the seven javax.inject.Provider sources passes through Providers.asDaggerProvider separately. The resulting argument order
    // must match the Provider constructor's.
    return new VpnSettingsViewModel_Factory(Providers.asDaggerProvider(applicationContextProvider), Providers.asDaggerProvider(mSettingsProvider), Providers.asDaggerProvider(obfuscationProvider), Providers.asDaggerProvider(mSettingsDatabaseManagerProvider), Providers.asDaggerProvider(vpnClientProvider), Providers.asDaggerProvider(newServersManagerProvider), Providers.asDaggerProvider(serversRepositoryProvider));
  }

  // Stores the given providers unchanged, in the same positions as the constructor parameters.
  public static VpnSettingsViewModel_Factory create(
      Provider<Context> applicationContextProvider, Provider<Settings> mSettingsProvider,
      Provider<ObfuscationSettingsRepository> obfuscationProvider,
      Provider<SettingsDatabaseManager> mSettingsDatabaseManagerProvider,
      Provider<VpnClient> vpnClientProvider, Provider<NewServersManager> newServersManagerProvider,
      Provider<ServersRepository> serversRepositoryProvider) {
    return new VpnSettingsViewModel_Factory(applicationContextProvider, mSettingsProvider, obfuscationProvider, mSettingsDatabaseManagerProvider, vpnClientProvider, newServersManagerProvider, serversRepositoryProvider);
  }

  // Constructs the view model from ready values with no provider involved. Because get funnels
  // through here, a change to the view model's constructor needs matching edits here, in get, in
  // the fields and in both create overloads.
  public static VpnSettingsViewModel newInstance(Context applicationContext, Settings mSettings,
      ObfuscationSettingsRepository obfuscation, SettingsDatabaseManager mSettingsDatabaseManager,
      VpnClient vpnClient, NewServersManager newServersManager,
      ServersRepository serversRepository) {
    return new VpnSettingsViewModel(applicationContext, mSettings, obfuscation, mSettingsDatabaseManager, vpnClient, newServersManager, serversRepository);
  }
}
