/*
 * Dagger factory that builds AppInnerAuthorization from three stored providers. The create
 * overloads only store providers, and get() asks each provider for a value and hands the values to
 * newInstance, which calls the constructor. Nothing is cached here, so every get() call constructs
 * a new AppInnerAuthorization.
 */
package com.braralix.vpn.api;

import com.braralix.vpn.settings.Settings;
import com.braralix.vpn.utils.AppUtilsImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppInnerAuthorization_Factory implements Factory<AppInnerAuthorization> {
  private final Provider<AppUtilsImpl> appUtilsProvider;

  private final Provider<NewServersManager> newServersManagerProvider;

  private final Provider<Settings> settingsProvider;

  public AppInnerAuthorization_Factory(Provider<AppUtilsImpl> appUtilsProvider,
      Provider<NewServersManager> newServersManagerProvider, Provider<Settings> settingsProvider) {
    this.appUtilsProvider = appUtilsProvider;
    this.newServersManagerProvider = newServersManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AppInnerAuthorization get() {
    // Providers are read in constructor-argument order (appUtils, newServersManager, settings),
    // and each get() reads them again, so the scoping of those providers decides whether the
    // dependencies are shared between instances.
    return newInstance(appUtilsProvider.get(), newServersManagerProvider.get(), settingsProvider.get());
  }

  /**
   * This overload accepts javax.inject.Provider instances and wraps each one, so the factory only stores
   * Dagger providers.
   */
  public static AppInnerAuthorization_Factory create(javax.inject.Provider<AppUtilsImpl> appUtilsProvider,
      javax.inject.Provider<NewServersManager> newServersManagerProvider, javax.inject.Provider<Settings> settingsProvider) {
    return new AppInnerAuthorization_Factory(Providers.asDaggerProvider(appUtilsProvider), Providers.asDaggerProvider(newServersManagerProvider), Providers.asDaggerProvider(settingsProvider));
  }

  /**
   * Used when the caller already holds Dagger providers; they are stored exactly as given, with no
   * wrapping.
   */
  public static AppInnerAuthorization_Factory create(Provider<AppUtilsImpl> appUtilsProvider,
      Provider<NewServersManager> newServersManagerProvider, Provider<Settings> settingsProvider) {
    return new AppInnerAuthorization_Factory(appUtilsProvider, newServersManagerProvider, settingsProvider);
  }

  /**
   * Builds the object directly from values the caller already holds, bypassing all providers.
   */
  public static AppInnerAuthorization newInstance(AppUtilsImpl appUtils,
      NewServersManager newServersManager, Settings settings) {
    return new AppInnerAuthorization(appUtils, newServersManager, settings);
  }
}
