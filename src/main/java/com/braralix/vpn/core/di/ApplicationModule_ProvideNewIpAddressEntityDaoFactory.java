/*
 * Supplies a NewIpAddressEntityDao built by ApplicationModule from the AppDatabase. Construction
 * only stores the module and the provider. The database is fetched from databaseProvider on each
 * get() call and passed to the static provideNewIpAddressEntityDao, which forwards to the module
 * and rejects a null result.
 */
package com.braralix.vpn.core.di;

import com.braralix.vpn.data.db.AppDatabase;
import com.braralix.vpn.data.db.dao.NewIpAddressEntityDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The singleton scope is only recorded here; get() keeps no instance and asks the module again on
 * every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideNewIpAddressEntityDaoFactory implements Factory<NewIpAddressEntityDao> {
  private final ApplicationModule module;

  private final Provider<AppDatabase> databaseProvider;

  public ApplicationModule_ProvideNewIpAddressEntityDaoFactory(ApplicationModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NewIpAddressEntityDao get() {
    return provideNewIpAddressEntityDao(module, databaseProvider.get());
  }

  public static ApplicationModule_ProvideNewIpAddressEntityDaoFactory create(
      ApplicationModule module, javax.inject.Provider<AppDatabase> databaseProvider) {
    // Adapts a javax.inject.Provider to Dagger's own Provider type, which is the only type the
    // constructor accepts.
    return new ApplicationModule_ProvideNewIpAddressEntityDaoFactory(module, Providers.asDaggerProvider(databaseProvider));
  }

  public static NewIpAddressEntityDao provideNewIpAddressEntityDao(ApplicationModule instance,
      AppDatabase database) {
    // Throws a NullPointerException if the module returns null, so no caller gets a null DAO.
    return Preconditions.checkNotNullFromProvides(instance.provideNewIpAddressEntityDao(database));
  }

  public static ApplicationModule_ProvideNewIpAddressEntityDaoFactory create(
      ApplicationModule module, Provider<AppDatabase> databaseProvider) {
    return new ApplicationModule_ProvideNewIpAddressEntityDaoFactory(module, databaseProvider);
  }
}
