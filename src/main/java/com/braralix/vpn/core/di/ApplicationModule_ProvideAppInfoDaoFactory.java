/*
 * Supplies AppInfoDao by passing the AppDatabase from databaseProvider to
 * ApplicationModule.provideAppInfoDao, and rejects a null result. Getting this DAO therefore
 * resolves the database first, so any failure while opening the database shows up here.
 */
package com.braralix.vpn.core.di;


import com.braralix.vpn.data.db.AppDatabase;
import com.braralix.vpn.data.db.dao.AppInfoDao;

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
public final class ApplicationModule_ProvideAppInfoDaoFactory implements Factory<AppInfoDao> {
  /**
   * Held because provideAppInfoDao is called on a module instance, not statically.
   */
  private final ApplicationModule module;

  private final Provider<AppDatabase> databaseProvider;

  public ApplicationModule_ProvideAppInfoDaoFactory(ApplicationModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static ApplicationModule_ProvideAppInfoDaoFactory create(ApplicationModule module,
      javax.inject.Provider<AppDatabase> databaseProvider) {
    // Overload for javax.inject.Provider providers, converted to Provider through Providers.asDaggerProvider.
    return new ApplicationModule_ProvideAppInfoDaoFactory(module, Providers.asDaggerProvider(databaseProvider));
  }

  public static AppInfoDao provideAppInfoDao(ApplicationModule instance, AppDatabase database) {
    // A null DAO from the module raises a NullPointerException here instead of surfacing later at
    // the call site that uses it.
    return Preconditions.checkNotNullFromProvides(instance.provideAppInfoDao(database));
  }

  public static ApplicationModule_ProvideAppInfoDaoFactory create(ApplicationModule module,
      Provider<AppDatabase> databaseProvider) {
    // Overload for Provider providers, stored unchanged.
    return new ApplicationModule_ProvideAppInfoDaoFactory(module, databaseProvider);
  }

  @Override
  public AppInfoDao get() {
    // Each get() asks databaseProvider again; whether that yields the same AppDatabase depends on
    // how the database binding is scoped.
    return provideAppInfoDao(module, databaseProvider.get());
  }
}
