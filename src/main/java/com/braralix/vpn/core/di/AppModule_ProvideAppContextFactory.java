package com.braralix.vpn.core.di;

import U4.c_2;

import android.app.Application;
import android.content.Context;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.s_2;
import dagger.internal.t_2;
import dagger.internal.v_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

@e_2
@w_2
@x_2(
    value = "javax.inject.Singleton"
)
public final class AppModule_ProvideAppContextFactory implements h_2<Context> {
  private final AppModule module;

  private final t_2<Application> applicationProvider;

  public AppModule_ProvideAppContextFactory(AppModule module,
      t_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static AppModule_ProvideAppContextFactory create(AppModule module,
      c_2<Application> applicationProvider) {
    // Overload for c_2 providers, converted to t_2 through v_2.a.
    return new AppModule_ProvideAppContextFactory(module, v_2.a(applicationProvider));
  }

  public static Context provideAppContext(AppModule instance, Application application) {
    return s_2.f(instance.provideAppContext(application));
  }

  public static AppModule_ProvideAppContextFactory create(AppModule module,
      t_2<Application> applicationProvider) {
    // Overload for t_2 providers, stored unchanged.
    return new AppModule_ProvideAppContextFactory(module, applicationProvider);
  }

  @Override
  public Context get() {
    return provideAppContext(module, applicationProvider.get());
  }
}
