/*
 * Builds FirstStartFetchRepository objects for Dagger from five providers: application context,
 * settings, data repository, servers manager and remote config manager. get resolves every
 * provider and passes the values in that order to newInstance, which calls the constructor, so
 * each get call builds a new object. The two create overloads differ only in whether they take
 * Dagger providers directly or javax.inject providers that first need wrapping.
 */
package com.braralix.vpn.utils;

import android.content.Context;

import com.braralix.vpn.api.NewServersManager;
import com.braralix.vpn.data.repository.common.DataRepository;
import com.braralix.vpn.settings.Settings;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirstStartFetchRepository_Factory implements Factory<FirstStartFetchRepository> {
  // The providers are stored rather than their values, so each dependency is resolved again every
  // time get runs.
  private final Provider<Context> applicationContextProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<DataRepository> repositoryProvider;

  private final Provider<NewServersManager> newServersManagerProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public FirstStartFetchRepository_Factory(Provider<Context> applicationContextProvider,
      Provider<Settings> mSettingsProvider, Provider<DataRepository> repositoryProvider,
      Provider<NewServersManager> newServersManagerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.newServersManagerProvider = newServersManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public FirstStartFetchRepository get() {
    // The providers' get calls run in argument order before the constructor, so an exception from
    // any provider stops the build before an object is made.
    return newInstance(applicationContextProvider.get(), mSettingsProvider.get(), repositoryProvider.get(), newServersManagerProvider.get(), remoteConfigManagerProvider.get());
  }

  // Wraps each javax.inject provider with Providers.asDaggerProvider, so callers holding only
  // standard providers get the same factory as the other create.
  public static FirstStartFetchRepository_Factory create(
      javax.inject.Provider<Context> applicationContextProvider,
      javax.inject.Provider<Settings> mSettingsProvider,
      javax.inject.Provider<DataRepository> repositoryProvider,
      javax.inject.Provider<NewServersManager> newServersManagerProvider,
      javax.inject.Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new FirstStartFetchRepository_Factory(Providers.asDaggerProvider(applicationContextProvider), Providers.asDaggerProvider(mSettingsProvider), Providers.asDaggerProvider(repositoryProvider), Providers.asDaggerProvider(newServersManagerProvider), Providers.asDaggerProvider(remoteConfigManagerProvider));
  }

  public static FirstStartFetchRepository_Factory create(
      Provider<Context> applicationContextProvider, Provider<Settings> mSettingsProvider,
      Provider<DataRepository> repositoryProvider,
      Provider<NewServersManager> newServersManagerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new FirstStartFetchRepository_Factory(applicationContextProvider, mSettingsProvider, repositoryProvider, newServersManagerProvider, remoteConfigManagerProvider);
  }

  // Takes ready values, so the object can be built without going through any provider.
  public static FirstStartFetchRepository newInstance(Context applicationContext,
      Settings mSettings, DataRepository repository, NewServersManager newServersManager,
      RemoteConfigManager remoteConfigManager) {
    return new FirstStartFetchRepository(applicationContext, mSettings, repository, newServersManager, remoteConfigManager);
  }
}
