package com.braralix.vpn.core.di;

import U4.c_2;

import com.braralix.vpn.settings.Settings;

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
@x_2
public final class ApplicationModule_ProvideInnerRetrofitFactory implements h_2<F_2> {
  private final ApplicationModule module;

  private final t_2<Settings> settingsProvider;

  public ApplicationModule_ProvideInnerRetrofitFactory(ApplicationModule module,
      t_2<Settings> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  public static ApplicationModule_ProvideInnerRetrofitFactory create(ApplicationModule module,
      c_2<Settings> settingsProvider) {
    // Overload for c_2 providers, converted to t_2 through v_2.a.
    return new ApplicationModule_ProvideInnerRetrofitFactory(module, v_2.a(settingsProvider));
  }

  public static F_2 provideInnerRetrofit(ApplicationModule instance, Settings settings) {
    return s_2.f(instance.provideInnerRetrofit(settings));
  }

  public static ApplicationModule_ProvideInnerRetrofitFactory create(ApplicationModule module,
      t_2<Settings> settingsProvider) {
    // Overload for t_2 providers, stored unchanged.
    return new ApplicationModule_ProvideInnerRetrofitFactory(module, settingsProvider);
  }

  @Override
  public F_2 get() {
    return provideInnerRetrofit(module, settingsProvider.get());
  }
}
