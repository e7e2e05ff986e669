/*
 * Supplies a DataRepository on request by pulling a NetworkRepository from the stored provider and
 * passing it to the module's provideDataRepository. A null result is rejected by
 * Preconditions.checkNotNullFromProvides. The two create overloads differ only in the provider
 * type they take; the javax one is wrapped with Providers.asDaggerProvider first.
 */
package com.braralix.vpn.core.di;

import com.braralix.vpn.data.repository.common.DataRepository;
import com.braralix.vpn.data.repository.common.NetworkRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApplicationModule_ProvideDataRepositoryFactory implements Factory<DataRepository> {
  private final ApplicationModule module;

  private final Provider<NetworkRepository> dataSourceProvider;

  public ApplicationModule_ProvideDataRepositoryFactory(ApplicationModule module,
      Provider<NetworkRepository> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public DataRepository get() {
    // The network repository is fetched on each call rather than in the constructor, so the
    // provider alone decides whether instances are shared.
    return provideDataRepository(module, dataSourceProvider.get());
  }

  public static ApplicationModule_ProvideDataRepositoryFactory create(ApplicationModule module,
      javax.inject.Provider<NetworkRepository> dataSourceProvider) {
    return new ApplicationModule_ProvideDataRepositoryFactory(module, Providers.asDaggerProvider(dataSourceProvider));
  }

  public static ApplicationModule_ProvideDataRepositoryFactory create(ApplicationModule module,
      Provider<NetworkRepository> dataSourceProvider) {
    return new ApplicationModule_ProvideDataRepositoryFactory(module, dataSourceProvider);
  }

  /**
   * Static so a caller holding a module and a repository can build the result without a factory
   * instance.
   */
  public static DataRepository provideDataRepository(ApplicationModule instance,
      NetworkRepository dataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataRepository(dataSource));
  }
}
