/*
 * Supplies an InnerDataRepository on request by taking an InnerNetworkRepository from the stored
 * provider and handing it to the module's provideInnerDataRepository. Checking with
 * Preconditions.checkNotNullFromProvides turns a null from the module into an exception. Both
 * create overloads build the same factory; the javax.inject variant wraps its provider with
 * Providers.asDaggerProvider.
 */
package com.braralix.vpn.core.di;

import com.braralix.vpn.data.repository.inner.InnerDataRepository;
import com.braralix.vpn.data.repository.inner.InnerNetworkRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApplicationModule_ProvideInnerDataRepositoryFactory implements Factory<InnerDataRepository> {
  private final ApplicationModule module;

  private final Provider<InnerNetworkRepository> dataSourceProvider;

  public ApplicationModule_ProvideInnerDataRepositoryFactory(ApplicationModule module,
      Provider<InnerNetworkRepository> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public InnerDataRepository get() {
    // The provider is queried at every get, so this factory keeps no repository of its own between
    // calls.
    return provideInnerDataRepository(module, dataSourceProvider.get());
  }

  public static ApplicationModule_ProvideInnerDataRepositoryFactory create(ApplicationModule module,
      javax.inject.Provider<InnerNetworkRepository> dataSourceProvider) {
    return new ApplicationModule_ProvideInnerDataRepositoryFactory(module, Providers.asDaggerProvider(dataSourceProvider));
  }

  public static ApplicationModule_ProvideInnerDataRepositoryFactory create(ApplicationModule module,
      Provider<InnerNetworkRepository> dataSourceProvider) {
    return new ApplicationModule_ProvideInnerDataRepositoryFactory(module, dataSourceProvider);
  }

  /**
   * Usable without a factory instance when the module and data source are already at hand.
   */
  public static InnerDataRepository provideInnerDataRepository(ApplicationModule instance,
      InnerNetworkRepository dataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideInnerDataRepository(dataSource));
  }
}
