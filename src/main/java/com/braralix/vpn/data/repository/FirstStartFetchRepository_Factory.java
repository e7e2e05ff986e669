/*
 * Dagger factory for FirstStartFetchRepository, which needs seven dependencies: a Context,
 * Settings, network info, the servers API repository, remote config, the servers repository and
 * region readiness. Providers go into seven final fields through the constructor or a create
 * overload; get() reads each once, in declaration order, and passes the results to newInstance.
 * The binding carries no scope and the factory keeps no built object, so every get() call
 * constructs a new repository.
 */
package com.braralix.vpn.data.repository;


import android.content.Context;

import com.braralix.vpn.data.repository.network.NetworkInfoRepository;
import com.braralix.vpn.data.repository.servers.ServersApiRepository;
import com.braralix.vpn.domain.region.RegionReadiness;
import com.braralix.vpn.settings.Settings;
import com.braralix.vpn.utils.RemoteConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FirstStartFetchRepository_Factory implements Factory<FirstStartFetchRepository> {
  /**
   * QualifierMetadata is empty, so this Context is requested without any qualifier.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<NetworkInfoRepository> networkInfoProvider;

  private final Provider<ServersApiRepository> serversApiProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<ServersRepository> serversRepositoryProvider;

  private final Provider<RegionReadiness> regionReadinessProvider;

  /**
   * Stores the providers without calling them; no dependency is built until get() runs.
   */
  public FirstStartFetchRepository_Factory(Provider<Context> applicationContextProvider,
      Provider<Settings> mSettingsProvider, Provider<NetworkInfoRepository> networkInfoProvider,
      Provider<ServersApiRepository> serversApiProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<RegionReadiness> regionReadinessProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.networkInfoProvider = networkInfoProvider;
    this.serversApiProvider = serversApiProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.regionReadinessProvider = regionReadinessProvider;
  }

  @Override
  public FirstStartFetchRepository get() {
    // Each provider is called exactly once per get(); if one throws, no repository is built and
    // the later providers are never called, e.g. a failure in serversApiProvider leaves
    // remoteConfigManagerProvider, serversRepositoryProvider and regionReadinessProvider
    // untouched.
    return newInstance(applicationContextProvider.get(), mSettingsProvider.get(), networkInfoProvider.get(), serversApiProvider.get(), remoteConfigManagerProvider.get(), serversRepositoryProvider.get(), regionReadinessProvider.get());
  }

  public static FirstStartFetchRepository_Factory create(
      javax.inject.Provider<Context> applicationContextProvider, javax.inject.Provider<Settings> mSettingsProvider,
      javax.inject.Provider<NetworkInfoRepository> networkInfoProvider,
      javax.inject.Provider<ServersApiRepository> serversApiProvider,
      javax.inject.Provider<RemoteConfigManager> remoteConfigManagerProvider,
      javax.inject.Provider<ServersRepository> serversRepositoryProvider,
      javax.inject.Provider<RegionReadiness> regionReadinessProvider) {
    // Each javax.inject.Provider is wrapped into a dagger Provider, so both create overloads produce the
    // same factory.
    return new FirstStartFetchRepository_Factory(Providers.asDaggerProvider(applicationContextProvider), Providers.asDaggerProvider(mSettingsProvider), Providers.asDaggerProvider(networkInfoProvider), Providers.asDaggerProvider(serversApiProvider), Providers.asDaggerProvider(remoteConfigManagerProvider), Providers.asDaggerProvider(serversRepositoryProvider), Providers.asDaggerProvider(regionReadinessProvider));
  }

  /**
   * Takes dagger Providers as they are, without wrapping.
   */
  public static FirstStartFetchRepository_Factory create(
      Provider<Context> applicationContextProvider, Provider<Settings> mSettingsProvider,
      Provider<NetworkInfoRepository> networkInfoProvider,
      Provider<ServersApiRepository> serversApiProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<RegionReadiness> regionReadinessProvider) {
    return new FirstStartFetchRepository_Factory(applicationContextProvider, mSettingsProvider, networkInfoProvider, serversApiProvider, remoteConfigManagerProvider, serversRepositoryProvider, regionReadinessProvider);
  }

  /**
   * Passes the seven objects straight to the constructor in the same order, so the parameter order
   * here must match that constructor.
   */
  public static FirstStartFetchRepository newInstance(Context applicationContext,
      Settings mSettings, NetworkInfoRepository networkInfo, ServersApiRepository serversApi,
      RemoteConfigManager remoteConfigManager, ServersRepository serversRepository,
      RegionReadiness regionReadiness) {
    return new FirstStartFetchRepository(applicationContext, mSettings, networkInfo, serversApi, remoteConfigManager, serversRepository, regionReadiness);
  }
}
