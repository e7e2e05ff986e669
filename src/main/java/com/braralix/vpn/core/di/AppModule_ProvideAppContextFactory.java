/*
 * Supplies the Context binding by calling AppModule.provideAppContext with the Application taken
 * from applicationProvider, and rejects a null result.
 */
package com.braralix.vpn.core.di;


import android.app.Application;
import android.content.Context;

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
public final class AppModule_ProvideAppContextFactory implements Factory<Context> {
  /**
   * The module instance is kept because provideAppContext is an instance method on AppModule, not
   * a static one.
   */
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideAppContextFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static AppModule_ProvideAppContextFactory create(AppModule module,
      javax.inject.Provider<Application> applicationProvider) {
    // Overload for javax.inject.Provider providers, converted to Provider through Providers.asDaggerProvider.
    return new AppModule_ProvideAppContextFactory(module, Providers.asDaggerProvider(applicationProvider));
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if provideAppContext returns null, so a
   * missing context fails here, where it is injected, rather than at some later use.
   */
  public static Context provideAppContext(AppModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppContext(application));
  }

  public static AppModule_ProvideAppContextFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    // Overload for Provider providers, stored unchanged.
    return new AppModule_ProvideAppContextFactory(module, applicationProvider);
  }

  @Override
  public Context get() {
    // The Application is fetched again on each get(); keeping a single Context relies on the
    // component applying the Singleton scope around this factory.
    return provideAppContext(module, applicationProvider.get());
  }
}
