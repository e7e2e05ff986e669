package com.braralix.vpn.core.di;

import U4.c_2;

import com.braralix.vpn.data.network.api.common.ApplicationApi;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.s_2;
import dagger.internal.t_2;
import dagger.internal.v_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

import retrofit2.F_2;

@e_2
@w_2(
    value = "javax.inject.Named"
)
@x_2(
    value = "javax.inject.Singleton"
)
public final class ApplicationModule_ProvideApplicationApiFactory implements h_2<ApplicationApi> {
  private final ApplicationModule module;

  private final t_2<F_2> retrofitProvider;

  public ApplicationModule_ProvideApplicationApiFactory(ApplicationModule module,
      t_2<F_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApplicationModule_ProvideApplicationApiFactory create(ApplicationModule module,
      c_2<F_2> retrofitProvider) {
    // Overload for c_2 providers, converted to t_2 through v_2.a.
    return new ApplicationModule_ProvideApplicationApiFactory(module, v_2.a(retrofitProvider));
  }

  public static ApplicationApi provideApplicationApi(ApplicationModule instance, F_2 retrofit) {
    return s_2.f(instance.provideApplicationApi(retrofit));
  }

  public static ApplicationModule_ProvideApplicationApiFactory create(ApplicationModule module,
      t_2<F_2> retrofitProvider) {
    // Overload for t_2 providers, stored unchanged.
    return new ApplicationModule_ProvideApplicationApiFactory(module, retrofitProvider);
  }

  @Override
  public ApplicationApi get() {
    return provideApplicationApi(module, retrofitProvider.get());
  }
}
