/*
 * Supplies the ApplicationApi binding by handing the Retrofit from retrofitProvider to
 * ApplicationModule.provideApplicationApi, and rejects a null result. The API object is built from
 * whichever Retrofit that provider yields at the moment get() runs.
 */
package com.braralix.vpn.core.di;


import com.braralix.vpn.data.network.api.common.ApplicationApi;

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
@ScopeMetadata(
    value = "javax.inject.Singleton"
)
public final class ApplicationModule_ProvideApplicationApiFactory implements Factory<ApplicationApi> {
  private final ApplicationModule module;

  /**
   * Kept as a provider so the Retrofit is resolved lazily, at get() time, not when the factory is
   * built.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApplicationModule_ProvideApplicationApiFactory(ApplicationModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApplicationModule_ProvideApplicationApiFactory create(ApplicationModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    // Overload for javax.inject.Provider providers, converted to Provider through Providers.asDaggerProvider.
    return new ApplicationModule_ProvideApplicationApiFactory(module, Providers.asDaggerProvider(retrofitProvider));
  }

  public static ApplicationApi provideApplicationApi(ApplicationModule instance, Retrofit retrofit) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of letting a null API reach its users.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationApi(retrofit));
  }

  public static ApplicationModule_ProvideApplicationApiFactory create(ApplicationModule module,
      Provider<Retrofit> retrofitProvider) {
    // Overload for Provider providers, stored unchanged.
    return new ApplicationModule_ProvideApplicationApiFactory(module, retrofitProvider);
  }

  @Override
  public ApplicationApi get() {
    // Each call fetches the Retrofit again and passes it to the module; a single shared
    // ApplicationApi relies on the component applying the Singleton scope.
    return provideApplicationApi(module, retrofitProvider.get());
  }
}
