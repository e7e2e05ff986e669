/*
 * Builds AppSettingsViewModel objects for injection from a Context, Settings, an
 * UpdateSettingsRepository and a RemoteConfigManager. The four providers are stored when the
 * factory is made, either directly or after create converts javax.inject providers. Every get call
 * reads one value from each provider and passes them to newInstance, which returns a new view
 * model each time. The class metadata records the Hilt ApplicationContext qualifier among this
 * binding's dependencies.
 */
package com.braralix.vpn.viewmodel.settings.appsettings;


import android.content.Context;

import com.braralix.vpn.data.repository.settings.UpdateSettingsRepository;
import com.braralix.vpn.settings.Settings;
import com.braralix.vpn.utils.RemoteConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * QualifierMetadata lists the ApplicationContext qualifier by its fully qualified name, while
 * ScopeMetadata is left empty, so this factory declares no scope of its own.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class AppSettingsViewModel_Factory implements Factory<AppSettingsViewModel> {
  /**
   * Final and assigned only in the constructor; the four fields are not null-checked, so a null
   * provider first fails when get calls it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<UpdateSettingsRepository> updatesProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public AppSettingsViewModel_Factory(Provider<Context> contextProvider,
      Provider<Settings> mSettingsProvider, Provider<UpdateSettingsRepository> updatesProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.contextProvider = contextProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.updatesProvider = updatesProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static AppSettingsViewModel_Factory create(javax.inject.Provider<Context> context,
      javax.inject.Provider<Settings> mSettings, javax.inject.Provider<UpdateSettingsRepository> updates,
      javax.inject.Provider<RemoteConfigManager> remoteConfigManager) {
    // All four sources are converted with Providers.asDaggerProvider; the order context, settings, updates, remote
    // config must match the constructor below.
    return new AppSettingsViewModel_Factory(Providers.asDaggerProvider(context), Providers.asDaggerProvider(mSettings), Providers.asDaggerProvider(updates), Providers.asDaggerProvider(remoteConfigManager));
  }

  public static AppSettingsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<Settings> mSettingsProvider, Provider<UpdateSettingsRepository> updatesProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new AppSettingsViewModel_Factory(contextProvider, mSettingsProvider, updatesProvider, remoteConfigManagerProvider);
  }

  /**
   * Used by get and by any caller that already holds all four values; its parameter order matches
   * the constructor's.
   */
  public static AppSettingsViewModel newInstance(Context context, Settings mSettings,
      UpdateSettingsRepository updates, RemoteConfigManager remoteConfigManager) {
    return new AppSettingsViewModel(context, mSettings, updates, remoteConfigManager);
  }

  @Override
  public AppSettingsViewModel get() {
    // Providers are queried left to right: context, settings, updates, then remote config. An
    // exception from any of them stops the later calls, and no view model is created.
    return newInstance(contextProvider.get(), mSettingsProvider.get(), updatesProvider.get(), remoteConfigManagerProvider.get());
  }
}
