/*
 * Hands out NewPrivateIpsEntityDao instances obtained from ApplicationModule. get() resolves the
 * AppDatabase through databaseProvider at call time, not at construction. It then goes through the
 * static provideNewPrivateIpsEntityDao, which calls the module and checks that the result is
 * non-null.
 */
package com.braralix.vpn.core.di;

import com.braralix.vpn.data.db.AppDatabase;
import com.braralix.vpn.data.db.dao.NewPrivateIpsEntityDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * This is scope metadata only: the factory caches nothing, so repeated get() calls each reach the
 * module.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideNewPrivateIpsEntityDaoFactory implements Factory<NewPrivateIpsEntityDao> {
  private final ApplicationModule module;

  private final Provider<AppDatabase> databaseProvider;

  public ApplicationModule_ProvideNewPrivateIpsEntityDaoFactory(ApplicationModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NewPrivateIpsEntityDao get() {
    return provideNewPrivateIpsEntityDao(module, databaseProvider.get());
  }

  public static ApplicationModule_ProvideNewPrivateIpsEntityDaoFactory create(
      ApplicationModule module, javax.inject.Provider<AppDatabase> databaseProvider) {
    // The javax.inject.Provider is converted with Providers.asDaggerProvider before it is stored,
    // since the field holds Dagger's Provider type.
    return new ApplicationModule_ProvideNewPrivateIpsEntityDaoFactory(module, Providers.asDaggerProvider(databaseProvider));
  }

  public static NewPrivateIpsEntityDao provideNewPrivateIpsEntityDao(ApplicationModule instance,
      AppDatabase database) {
    // A null from the module method raises a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideNewPrivateIpsEntityDao(database));
  }

  public static ApplicationModule_ProvideNewPrivateIpsEntityDaoFactory create(
      ApplicationModule module, Provider<AppDatabase> databaseProvider) {
    return new ApplicationModule_ProvideNewPrivateIpsEntityDaoFactory(module, databaseProvider);
  }
}
