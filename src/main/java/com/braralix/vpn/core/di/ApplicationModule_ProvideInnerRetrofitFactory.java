/*
 * Supplies a Retrofit binding that carries a @Named qualifier, built by
 * ApplicationModule.provideInnerRetrofit from the Settings taken from settingsProvider, and
 * rejects a null result.
 */
package com.braralix.vpn.core.di;


import com.braralix.vpn.settings.Settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata(
    value = "javax.inject.Named"
)
@ScopeMetadata
public final class ApplicationModule_ProvideInnerRetrofitFactory implements Factory<Retrofit> {
  private final ApplicationModule module;

  /**
   * Settings are fetched per call, so the Retrofit is built from the Settings available when get()
   * runs.
   */
  private final Provider<Settings> settingsProvider;

  public ApplicationModule_ProvideInnerRetrofitFactory(ApplicationModule module,
      Provider<Settings> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  public static ApplicationModule_ProvideInnerRetrofitFactory create(ApplicationModule module,
      javax.inject.Provider<Settings> settingsProvider) {
    // Overload for javax.inject.Provider providers, converted to Provider through Providers.asDaggerProvider.
    return new ApplicationModule_ProvideInnerRetrofitFactory(module, Providers.asDaggerProvider(settingsProvider));
  }

  public static Retrofit provideInnerRetrofit(ApplicationModule instance, Settings settings) {
    // A null Retrofit from the module throws a NullPointerException here instead of failing later
    // inside a service call.
    return Preconditions.checkNotNullFromProvides(instance.provideInnerRetrofit(settings));
  }

  public static ApplicationModule_ProvideInnerRetrofitFactory create(ApplicationModule module,
      Provider<Settings> settingsProvider) {
    // Overload for Provider providers, stored unchanged.
    return new ApplicationModule_ProvideInnerRetrofitFactory(module, settingsProvider);
  }

  /**
   * The scope metadata is empty, so this binding is unscoped: every get() calls
   * provideInnerRetrofit again and nothing here keeps the previous Retrofit.
   */
  @Override
  public Retrofit get() {
    return provideInnerRetrofit(module, settingsProvider.get());
  }
}
