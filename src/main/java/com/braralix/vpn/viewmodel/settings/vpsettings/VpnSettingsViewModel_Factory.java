package com.braralix.vpn.viewmodel.settings.vpsettings;

import T4.c_2;

import android.content.Context;

import com.braralix.core.VpnClient;
import com.braralix.vpn.api.NewServersManager;
import com.braralix.vpn.data.repository.ServersRepository;
import com.braralix.vpn.data.repository.settings.ObfuscationSettingsRepository;
import com.braralix.vpn.database.managers.SettingsDatabaseManager;
import com.braralix.vpn.settings.Settings;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.t_2;
import dagger.internal.v_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

@e_2
@w_2
@x_2
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VpnSettingsViewModel_Factory implements h_2<VpnSettingsViewModel> {
  private final t_2<Context> applicationContextProvider;

  private final t_2<Settings> mSettingsProvider;

  private final t_2<ObfuscationSettingsRepository> obfuscationProvider;

  private final t_2<SettingsDatabaseManager> mSettingsDatabaseManagerProvider;

  private final t_2<VpnClient> vpnClientProvider;

  private final t_2<NewServersManager> newServersManagerProvider;

  private final t_2<ServersRepository> serversRepositoryProvider;

  // Sources are stored unchanged with no null checks. A null source only shows up when get() is
  // called.
  public VpnSettingsViewModel_Factory(t_2<Context> applicationContextProvider,
      t_2<Settings> mSettingsProvider,
      t_2<ObfuscationSettingsRepository> obfuscationProvider,
      t_2<SettingsDatabaseManager> mSettingsDatabaseManagerProvider,
      t_2<VpnClient> vpnClientProvider, t_2<NewServersManager> newServersManagerProvider,
      t_2<ServersRepository> serversRepositoryProvider) {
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
      c_2<Context> applicationContextProvider, c_2<Settings> mSettingsProvider,
      c_2<ObfuscationSettingsRepository> obfuscationProvider,
      c_2<SettingsDatabaseManager> mSettingsDatabaseManagerProvider,
      c_2<VpnClient> vpnClientProvider, c_2<NewServersManager> newServersManagerProvider,
      c_2<ServersRepository> serversRepositoryProvider) {
    // Each of the seven c_2 sources passes through v_2.a separately. The resulting argument order
    // must match the t_2 constructor's.
    return new VpnSettingsViewModel_Factory(v_2.a(applicationContextProvider), v_2.a(mSettingsProvider), v_2.a(obfuscationProvider), v_2.a(mSettingsDatabaseManagerProvider), v_2.a(vpnClientProvider), v_2.a(newServersManagerProvider), v_2.a(serversRepositoryProvider));
  }

  public static VpnSettingsViewModel_Factory create(
      t_2<Context> applicationContextProvider, t_2<Settings> mSettingsProvider,
      t_2<ObfuscationSettingsRepository> obfuscationProvider,
      t_2<SettingsDatabaseManager> mSettingsDatabaseManagerProvider,
      t_2<VpnClient> vpnClientProvider, t_2<NewServersManager> newServersManagerProvider,
      t_2<ServersRepository> serversRepositoryProvider) {
    return new VpnSettingsViewModel_Factory(applicationContextProvider, mSettingsProvider, obfuscationProvider, mSettingsDatabaseManagerProvider, vpnClientProvider, newServersManagerProvider, serversRepositoryProvider);
  }

  // Bypasses the sources completely. Use it when all seven values are already at hand.
  public static VpnSettingsViewModel newInstance(Context applicationContext, Settings mSettings,
      ObfuscationSettingsRepository obfuscation, SettingsDatabaseManager mSettingsDatabaseManager,
      VpnClient vpnClient, NewServersManager newServersManager,
      ServersRepository serversRepository) {
    return new VpnSettingsViewModel(applicationContext, mSettings, obfuscation, mSettingsDatabaseManager, vpnClient, newServersManager, serversRepository);
  }
}
