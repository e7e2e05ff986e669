/*
 * Builds an IpAddressSource from four injected providers: a context, settings, a network-info
 * repository and a servers manager. get() asks each provider for its value on every call and
 * passes the four results to newInstance, so the factory itself keeps no instance and each get()
 * constructs a new IpAddressSource. The two create overloads differ only in the provider type they
 * accept; the javax.inject one wraps each argument with Providers.asDaggerProvider before reaching
 * the same constructor.
 */
package com.braralix.vpn.domain.servers;

import android.content.Context;

import com.braralix.vpn.api.NewServersManager;
import com.braralix.vpn.data.repository.network.NetworkInfoRepository;
import com.braralix.vpn.settings.Settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class IpAddressSource_Factory implements Factory<IpAddressSource> {
  // Providers are stored as given and only read inside get(), so nothing is resolved until an
  // instance is requested.
  private final Provider<Context> contextProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<NetworkInfoRepository> networkInfoProvider;

  private final Provider<NewServersManager> serversProvider;

  public IpAddressSource_Factory(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider, Provider<NetworkInfoRepository> networkInfoProvider,
      Provider<NewServersManager> serversProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.networkInfoProvider = networkInfoProvider;
    this.serversProvider = serversProvider;
  }

  // The dependencies are resolved in constructor order (context, settings, network info, servers),
  // and each call builds a fresh object.
  @Override
  public IpAddressSource get() {
    return newInstance(contextProvider.get(), settingsProvider.get(), networkInfoProvider.get(), serversProvider.get());
  }

  // Adapts javax.inject providers to Dagger's Provider type so both overloads end in the same
  // constructor.
  public static IpAddressSource_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Settings> settingsProvider,
      javax.inject.Provider<NetworkInfoRepository> networkInfoProvider,
      javax.inject.Provider<NewServersManager> serversProvider) {
    return new IpAddressSource_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(settingsProvider), Providers.asDaggerProvider(networkInfoProvider), Providers.asDaggerProvider(serversProvider));
  }

  public static IpAddressSource_Factory create(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider, Provider<NetworkInfoRepository> networkInfoProvider,
      Provider<NewServersManager> serversProvider) {
    return new IpAddressSource_Factory(contextProvider, settingsProvider, networkInfoProvider, serversProvider);
  }

  // Direct constructor call, usable without providers once the four dependencies are already at
  // hand.
  public static IpAddressSource newInstance(Context context, Settings settings,
      NetworkInfoRepository networkInfo, NewServersManager servers) {
    return new IpAddressSource(context, settings, networkInfo, servers);
  }
}
