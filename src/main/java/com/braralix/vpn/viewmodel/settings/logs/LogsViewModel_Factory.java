package com.braralix.vpn.viewmodel.settings.logs;


import android.content.Context;

import com.braralix.vpn.data.repository.settings.ObfuscationSettingsRepository;
import com.braralix.vpn.settings.Settings;

import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

/**
 * Both metadata annotations are empty, so no scope or qualifier applies here, and the factory
 * keeps no view model between calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LogsViewModel_Factory implements Factory<LogsViewModel> {
  /**
   * The context is held as a provider rather than a Context, so it is fetched only when a view
   * model is built.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<ObfuscationSettingsRepository> obfuscationProvider;

  public LogsViewModel_Factory(Provider<Context> applicationContextProvider,
      Provider<Settings> mSettingsProvider,
      Provider<ObfuscationSettingsRepository> obfuscationProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.obfuscationProvider = obfuscationProvider;
  }

  @Override
  public LogsViewModel get() {
    return newInstance(applicationContextProvider.get(), mSettingsProvider.get(), obfuscationProvider.get());
  }

  public static LogsViewModel_Factory create(
      javax.inject.Provider<Context> applicationContextProvider, javax.inject.Provider<Settings> mSettingsProvider,
      javax.inject.Provider<ObfuscationSettingsRepository> obfuscationProvider) {
    // This overload takes plain javax.inject.Provider inputs and wraps each one as a Provider before
    // the constructor sees it.
    return new LogsViewModel_Factory(Providers.<Context>asDaggerProvider(applicationContextProvider), Providers.<Settings>asDaggerProvider(mSettingsProvider), Providers.<ObfuscationSettingsRepository>asDaggerProvider(obfuscationProvider));
  }

  public static LogsViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<Settings> mSettingsProvider,
      Provider<ObfuscationSettingsRepository> obfuscationProvider) {
    return new LogsViewModel_Factory(applicationContextProvider, mSettingsProvider, obfuscationProvider);
  }

  /**
   * Takes ready instances and skips the providers. get() relies on this parameter order, so any
   * change to the LogsViewModel constructor has to be mirrored here and in get().
   */
  public static LogsViewModel newInstance(Context applicationContext, Settings mSettings,
      ObfuscationSettingsRepository obfuscation) {
    return new LogsViewModel(applicationContext, mSettings, obfuscation);
  }
}
