package com.braralix.vpn.viewmodel.settings.appsettings;

import T4.c_2;

import android.content.Context;

import com.braralix.vpn.data.repository.settings.UpdateSettingsRepository;
import com.braralix.vpn.settings.Settings;
import com.braralix.vpn.utils.RemoteConfigManager;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.t_2;
import dagger.internal.v_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

/**
 * The string on the next annotation names Hilt's ApplicationContext qualifier, so the Context that
 * contextProvider supplies must be the binding carrying that qualifier.
 */
@e_2
@w_2("dagger.hilt.android.qualifiers.ApplicationContext")
@x_2
public final class AppSettingsViewModel_Factory implements h_2<AppSettingsViewModel> {
  private final t_2<Context> contextProvider;

  private final t_2<Settings> mSettingsProvider;

  private final t_2<UpdateSettingsRepository> updatesProvider;

  private final t_2<RemoteConfigManager> remoteConfigManagerProvider;

  /**
   * Holds the four providers unread; the dependencies are obtained only when get() runs.
   */
  public AppSettingsViewModel_Factory(t_2<Context> contextProvider,
      t_2<Settings> mSettingsProvider, t_2<UpdateSettingsRepository> updatesProvider,
      t_2<RemoteConfigManager> remoteConfigManagerProvider) {
    this.contextProvider = contextProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.updatesProvider = updatesProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static AppSettingsViewModel_Factory create(c_2<Context> context,
      c_2<Settings> mSettings, c_2<UpdateSettingsRepository> updates,
      c_2<RemoteConfigManager> remoteConfigManager) {
    // All four sources are converted with v_2.a; the order context, settings, updates, remote
    // config must match the constructor below.
    return new AppSettingsViewModel_Factory(v_2.a(context), v_2.a(mSettings), v_2.a(updates), v_2.a(remoteConfigManager));
  }

  public static AppSettingsViewModel_Factory create(t_2<Context> contextProvider,
      t_2<Settings> mSettingsProvider, t_2<UpdateSettingsRepository> updatesProvider,
      t_2<RemoteConfigManager> remoteConfigManagerProvider) {
    return new AppSettingsViewModel_Factory(contextProvider, mSettingsProvider, updatesProvider, remoteConfigManagerProvider);
  }

  public static AppSettingsViewModel newInstance(Context context, Settings mSettings,
      UpdateSettingsRepository updates, RemoteConfigManager remoteConfigManager) {
    return new AppSettingsViewModel(context, mSettings, updates, remoteConfigManager);
  }

  @Override
  public AppSettingsViewModel get() {
    // Every call fetches all four dependencies, Context first, and builds a new
    // AppSettingsViewModel.
    return newInstance(contextProvider.get(), mSettingsProvider.get(), updatesProvider.get(), remoteConfigManagerProvider.get());
  }
}
