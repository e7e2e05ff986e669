/*
 * Creates InnerNetworkRepository objects from an InnerApplicationService supplied through a
 * provider. get() asks that provider again and calls newInstance each time, so every call yields a
 * new repository. The two create overloads differ only in whether the given provider must first be
 * wrapped into the dagger.internal type.
 */
package com.braralix.vpn.data.repository.inner;

import com.braralix.vpn.data.network.services.inner.InnerApplicationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class InnerNetworkRepository_Factory implements Factory<InnerNetworkRepository> {
  private final Provider<InnerApplicationService> serviceProvider;

  /**
   * The provider itself is stored, so the service is resolved lazily, once per get() call.
   */
  public InnerNetworkRepository_Factory(Provider<InnerApplicationService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public InnerNetworkRepository get() {
    return newInstance(serviceProvider.get());
  }

  public static InnerNetworkRepository_Factory create(
      javax.inject.Provider<InnerApplicationService> serviceProvider) {
    return new InnerNetworkRepository_Factory(Providers.asDaggerProvider(serviceProvider));
  }

  public static InnerNetworkRepository_Factory create(
      Provider<InnerApplicationService> serviceProvider) {
    return new InnerNetworkRepository_Factory(serviceProvider);
  }

  public static InnerNetworkRepository newInstance(InnerApplicationService service) {
    return new InnerNetworkRepository(service);
  }
}
