/*
 * Supplies AppDatabase by passing the Application from applicationProvider to
 * ApplicationModule.provideDatabase, and rejects a null result. Several DAO bindings take this
 * database as their input, so the way this binding is scoped decides whether they share one
 * database object.
 */
package com.braralix.vpn.core.di;


import android.app.Application;

import com.braralix.vpn.data.db.AppDatabase;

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
public final class ApplicationModule_ProvideDatabaseFactory implements Factory<AppDatabase> {
  /**
   * Held because provideDatabase is an instance method on the module.
   */
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideDatabaseFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationModule_ProvideDatabaseFactory create(ApplicationModule module,
      javax.inject.Provider<Application> applicationProvider) {
    // Overload for javax.inject.Provider providers, converted to Provider through Providers.asDaggerProvider.
    return new ApplicationModule_ProvideDatabaseFactory(module, Providers.asDaggerProvider(applicationProvider));
  }

  public static AppDatabase provideDatabase(ApplicationModule instance, Application application) {
    // A null database from the module throws a NullPointerException here, at injection time,
    // rather than at the first query.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(application));
  }

  public static ApplicationModule_ProvideDatabaseFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    // Overload for Provider providers, stored unchanged.
    return new ApplicationModule_ProvideDatabaseFactory(module, applicationProvider);
  }

  @Override
  public AppDatabase get() {
    // The Application is fetched on every call, and provideDatabase runs again on each call unless
    // the component caches this factory's result under its Singleton scope.
    return provideDatabase(module, applicationProvider.get());
  }
}
