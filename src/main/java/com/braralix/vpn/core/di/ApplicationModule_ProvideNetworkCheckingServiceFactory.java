/*
 * Supplies NetworkCheckingService by resolving a Context, Settings and a NetworkInfoRepository and
 * passing all three to ApplicationModule.provideNetworkCheckingService, rejecting a null result.
 * The providers are stored when the factory is built and queried only in get(), so the service's
 * dependencies are created or looked up when the service is first requested.
 */
package com.braralix.vpn.core.di;


import android.content.Context;

import com.braralix.vpn.data.repository.network.NetworkInfoRepository;
import com.braralix.vpn.service.NetworkCheckingService;
import com.braralix.vpn.settings.Settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata(
    value = "javax.inject.Singleton"
)
public final class ApplicationModule_ProvideNetworkCheckingServiceFactory implements Factory<NetworkCheckingService> {
  /**
   * Held because provideNetworkCheckingService is called on a module instance.
   */
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<NetworkInfoRepository> networkInfoProvider;

  /**
   * The three provider types are distinct, so a swapped argument fails to compile. Adding a
   * dependency means changing this constructor, both create overloads, the static provide method
   * and get together.
   */
  public ApplicationModule_ProvideNetworkCheckingServiceFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<Settings> mSettingsProvider,
      Provider<NetworkInfoRepository> networkInfoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.networkInfoProvider = networkInfoProvider;
  }

  public static ApplicationModule_ProvideNetworkCheckingServiceFactory create(
      ApplicationModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Settings> mSettingsProvider, javax.inject.Provider<NetworkInfoRepository> networkInfoProvider) {
    // Overload for javax.inject.Provider providers; each of the three is converted to Provider through Providers.asDaggerProvider.
    return new ApplicationModule_ProvideNetworkCheckingServiceFactory(module, Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(mSettingsProvider), Providers.asDaggerProvider(networkInfoProvider));
  }

  public static NetworkCheckingService provideNetworkCheckingService(ApplicationModule instance,
      Context context, Settings mSettings, NetworkInfoRepository networkInfo) {
    // A null service from the module throws a NullPointerException here rather than when a caller
    // first uses it.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkCheckingService(context, mSettings, networkInfo));
  }

  public static ApplicationModule_ProvideNetworkCheckingServiceFactory create(
      ApplicationModule module, Provider<Context> contextProvider,
      Provider<Settings> mSettingsProvider, Provider<NetworkInfoRepository> networkInfoProvider) {
    // Overload for Provider providers, stored unchanged.
    return new ApplicationModule_ProvideNetworkCheckingServiceFactory(module, contextProvider, mSettingsProvider, networkInfoProvider);
  }

  @Override
  public NetworkCheckingService get() {
    // The arguments are evaluated left to right: Context first, then Settings, then
    // NetworkInfoRepository. If any provider throws, the ones after it are not asked and no
    // service is made. One shared service relies on the component applying the Singleton scope to
    // this factory.
    return provideNetworkCheckingService(module, contextProvider.get(), mSettingsProvider.get(), networkInfoProvider.get());
  }
}
