package com.braralix.vpn.core.di;

import U4.c_2;

import android.app.Application;

import com.braralix.vpn.data.db.AppDatabase;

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
public final class ApplicationModule_ProvideDatabaseFactory implements h_2<AppDatabase> {
  private final ApplicationModule module;

  private final t_2<Application> applicationProvider;

  public ApplicationModule_ProvideDatabaseFactory(ApplicationModule module,
      t_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationModule_ProvideDatabaseFactory create(ApplicationModule module,
      c_2<Application> applicationProvider) {
    // Overload for c_2 providers, converted to t_2 through v_2.a.
    return new ApplicationModule_ProvideDatabaseFactory(module, v_2.a(applicationProvider));
  }

  public static AppDatabase provideDatabase(ApplicationModule instance, Application application) {
    return s_2.f(instance.provideDatabase(application));
  }

  public static ApplicationModule_ProvideDatabaseFactory create(ApplicationModule module,
      t_2<Application> applicationProvider) {
    // Overload for t_2 providers, stored unchanged.
    return new ApplicationModule_ProvideDatabaseFactory(module, applicationProvider);
  }

  @Override
  public AppDatabase get() {
    return provideDatabase(module, applicationProvider.get());
  }
}
