/*
 * Supplies NewConfigurationServersEntityDao by passing the AppDatabase from databaseProvider to
 * ApplicationModule.provideNewConfigurationServersEntityDao, and rejects a null result. Resolving
 * this DAO therefore resolves the database first, and it follows the same pattern as the
 * AppInfoDao factory.
 */
package com.braralix.vpn.core.di;


import com.braralix.vpn.data.db.AppDatabase;
import com.braralix.vpn.data.db.dao.NewConfigurationServersEntityDao;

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
public final class ApplicationModule_ProvideNewConfigurationServersEntityDaoFactory implements Factory<NewConfigurationServersEntityDao> {
  /**
   * Held because the DAO is obtained through an instance method on the module.
   */
  private final ApplicationModule module;

  /**
   * Kept as a provider so the database is only resolved when the DAO is requested, not when this
   * factory is built.
   */
  private final Provider<AppDatabase> databaseProvider;

  public ApplicationModule_ProvideNewConfigurationServersEntityDaoFactory(
      ApplicationModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static ApplicationModule_ProvideNewConfigurationServersEntityDaoFactory create(
      ApplicationModule module, javax.inject.Provider<AppDatabase> databaseProvider) {
    // Overload for javax.inject.Provider providers, converted to Provider through Providers.asDaggerProvider.
    return new ApplicationModule_ProvideNewConfigurationServersEntityDaoFactory(module, Providers.asDaggerProvider(databaseProvider));
  }

  public static NewConfigurationServersEntityDao provideNewConfigurationServersEntityDao(
      ApplicationModule instance, AppDatabase database) {
    // A null DAO from the module throws a NullPointerException here, at injection time, instead of
    // at the first database call.
    return Preconditions.checkNotNullFromProvides(instance.provideNewConfigurationServersEntityDao(database));
  }

  public static ApplicationModule_ProvideNewConfigurationServersEntityDaoFactory create(
      ApplicationModule module, Provider<AppDatabase> databaseProvider) {
    // Overload for Provider providers, stored unchanged.
    return new ApplicationModule_ProvideNewConfigurationServersEntityDaoFactory(module, databaseProvider);
  }

  @Override
  public NewConfigurationServersEntityDao get() {
    // Each get() asks databaseProvider again and calls the module again; one shared DAO relies on
    // the component applying the Singleton scope recorded above.
    return provideNewConfigurationServersEntityDao(module, databaseProvider.get());
  }
}
