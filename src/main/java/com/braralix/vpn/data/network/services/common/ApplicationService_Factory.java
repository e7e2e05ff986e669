/*
 * Builds ApplicationService instances from three dependency providers for Dagger. The constructor
 * or either create overload stores the providers; get() then pulls one Settings, one
 * ApplicationApi and one GlitchTipFailureInterceptor, in that order, and hands them to
 * newInstance, which calls the constructor directly. The factory holds no instance itself, so each
 * get() yields a new ApplicationService even though ScopeMetadata names Singleton.
 */
package com.braralix.vpn.data.network.services.common;


import com.braralix.vpn.data.network.api.common.ApplicationApi;
import com.braralix.vpn.data.network.interceptor.GlitchTipFailureInterceptor;
import com.braralix.vpn.settings.Settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationService_Factory implements Factory<ApplicationService> {
  private final Provider<Settings> settingsProvider;

  private final Provider<ApplicationApi> applicationApiProvider;

  private final Provider<GlitchTipFailureInterceptor> glitchTipInterceptorProvider;

  public ApplicationService_Factory(Provider<Settings> settingsProvider,
      Provider<ApplicationApi> applicationApiProvider,
      Provider<GlitchTipFailureInterceptor> glitchTipInterceptorProvider) {
    this.settingsProvider = settingsProvider;
    this.applicationApiProvider = applicationApiProvider;
    this.glitchTipInterceptorProvider = glitchTipInterceptorProvider;
  }

  @Override
  public ApplicationService get() {
    // Java evaluates arguments left to right, so the providers are asked in field order; calling
    // get() twice asks each provider twice and returns two distinct ApplicationService objects.
    return newInstance(settingsProvider.get(), applicationApiProvider.get(), glitchTipInterceptorProvider.get());
  }

  /**
   * Overload for javax.inject.Provider inputs. Each one is wrapped, so both create paths store dagger
   * Provider instances.
   */
  public static ApplicationService_Factory create(javax.inject.Provider<Settings> settingsProvider,
      javax.inject.Provider<ApplicationApi> applicationApiProvider,
      javax.inject.Provider<GlitchTipFailureInterceptor> glitchTipInterceptorProvider) {
    return new ApplicationService_Factory(Providers.asDaggerProvider(settingsProvider), Providers.asDaggerProvider(applicationApiProvider), Providers.asDaggerProvider(glitchTipInterceptorProvider));
  }

  public static ApplicationService_Factory create(
      Provider<Settings> settingsProvider, Provider<ApplicationApi> applicationApiProvider,
      Provider<GlitchTipFailureInterceptor> glitchTipInterceptorProvider) {
    return new ApplicationService_Factory(settingsProvider, applicationApiProvider, glitchTipInterceptorProvider);
  }

  /**
   * Takes ready objects instead of providers, so a service can be built without any Provider at
   * all.
   */
  public static ApplicationService newInstance(Settings settings,
      ApplicationApi applicationApi, GlitchTipFailureInterceptor glitchTipInterceptor) {
    return new ApplicationService(settings, applicationApi, glitchTipInterceptor);
  }
}
