/*
 * Produces a RequestServerDao by reading the AppDatabase from databaseProvider on each get() and
 * passing it to ApplicationModule.provideRequestServerDao. The call goes through the static helper
 * of the same name, which refuses a null return. Two create overloads exist: one accepts a
 * javax.inject.Provider and wraps it, and the other takes Dagger's Provider as is.
 */
package com.braralix.vpn.core.di;

import com.braralix.vpn.data.db.AppDatabase;
import com.braralix.vpn.data.db.dao.RequestServerDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Although the binding is marked singleton, this class holds no cached DAO; each get() makes a
 * fresh module call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideRequestServerDaoFactory implements Factory<RequestServerDao> {
  private final ApplicationModule module;

  private final Provider<AppDatabase> databaseProvider;

  public ApplicationModule_ProvideRequestServerDaoFactory(ApplicationModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RequestServerDao get() {
    return provideRequestServerDao(module, databaseProvider.get());
  }

  public static ApplicationModule_ProvideRequestServerDaoFactory create(ApplicationModule module,
      javax.inject.Provider<AppDatabase> databaseProvider) {
    return new ApplicationModule_ProvideRequestServerDaoFactory(module, Providers.asDaggerProvider(databaseProvider));
  }

  public static RequestServerDao provideRequestServerDao(ApplicationModule instance,
      AppDatabase database) {
    // Fails with a NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideRequestServerDao(database));
  }

  public static ApplicationModule_ProvideRequestServerDaoFactory create(ApplicationModule module,
      Provider<AppDatabase> databaseProvider) {
    return new ApplicationModule_ProvideRequestServerDaoFactory(module, databaseProvider);
  }
}
