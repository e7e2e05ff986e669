/*
 * Builds a Retrofit instance from ApplicationModule using the current Settings and a
 * GlitchTipFailureInterceptor, the type that
 * NetworkMonitoringModule_ProvideGlitchTipInterceptorFactory supplies. Both dependencies are
 * pulled from their providers only when get() runs. They are then passed to the static
 * provideRetrofit, which forwards to the module and rejects null. Unlike the DAO factories, this
 * binding carries a @Named qualifier and no scope, so consumers must request it by that name and
 * each request reaches the module.
 */
package com.braralix.vpn.core.di;

import com.braralix.vpn.data.network.interceptor.GlitchTipFailureInterceptor;
import com.braralix.vpn.settings.Settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ApplicationModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApplicationModule module;

  private final Provider<Settings> settingsProvider;

  private final Provider<GlitchTipFailureInterceptor> glitchTipInterceptorProvider;

  public ApplicationModule_ProvideRetrofitFactory(ApplicationModule module,
      Provider<Settings> settingsProvider,
      Provider<GlitchTipFailureInterceptor> glitchTipInterceptorProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.glitchTipInterceptorProvider = glitchTipInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so Settings is resolved before the interceptor,
    // whose own dependencies lead on to VpnSessionState and VpnClient.
    return provideRetrofit(module, settingsProvider.get(), glitchTipInterceptorProvider.get());
  }

  public static ApplicationModule_ProvideRetrofitFactory create(ApplicationModule module,
      javax.inject.Provider<Settings> settingsProvider,
      javax.inject.Provider<GlitchTipFailureInterceptor> glitchTipInterceptorProvider) {
    // Each javax.inject.Provider is wrapped separately so that both fields hold Dagger's Provider
    // type.
    return new ApplicationModule_ProvideRetrofitFactory(module, Providers.asDaggerProvider(settingsProvider), Providers.asDaggerProvider(glitchTipInterceptorProvider));
  }

  public static Retrofit provideRetrofit(ApplicationModule instance, Settings settings,
      GlitchTipFailureInterceptor glitchTipInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(settings, glitchTipInterceptor));
  }

  public static ApplicationModule_ProvideRetrofitFactory create(ApplicationModule module,
      Provider<Settings> settingsProvider,
      Provider<GlitchTipFailureInterceptor> glitchTipInterceptorProvider) {
    return new ApplicationModule_ProvideRetrofitFactory(module, settingsProvider, glitchTipInterceptorProvider);
  }
}
