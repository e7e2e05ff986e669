/*
 * Produces NetworkInfoRepository objects, each wrapping an ApplicationService that is resolved
 * from a provider at get() time. Either kind of provider can be passed to create, and get()
 * delegates construction to the static newInstance. No instance is cached here, so repeated get()
 * calls return distinct repositories.
 */
package com.braralix.vpn.data.repository.network;

import com.braralix.vpn.data.network.services.common.ApplicationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class NetworkInfoRepository_Factory implements Factory<NetworkInfoRepository> {
  private final Provider<ApplicationService> serviceProvider;

  public NetworkInfoRepository_Factory(Provider<ApplicationService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NetworkInfoRepository get() {
    return newInstance(serviceProvider.get());
  }

  public static NetworkInfoRepository_Factory create(
      javax.inject.Provider<ApplicationService> serviceProvider) {
    return new NetworkInfoRepository_Factory(Providers.asDaggerProvider(serviceProvider));
  }

  public static NetworkInfoRepository_Factory create(
      Provider<ApplicationService> serviceProvider) {
    return new NetworkInfoRepository_Factory(serviceProvider);
  }

  /**
   * Static and independent of any provider, so a caller that already holds an ApplicationService
   * can build the repository directly.
   */
  public static NetworkInfoRepository newInstance(ApplicationService service) {
    return new NetworkInfoRepository(service);
  }
}
