package com.braralix.vpn.core.di;

import U4.c_2;

import com.braralix.vpn.data.db.AppDatabase;
import com.braralix.vpn.data.db.dao.NewConfigurationServersEntityDao;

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
public final class ApplicationModule_ProvideNewConfigurationServersEntityDaoFactory implements h_2<NewConfigurationServersEntityDao> {
  private final ApplicationModule module;

  private final t_2<AppDatabase> databaseProvider;

  public ApplicationModule_ProvideNewConfigurationServersEntityDaoFactory(
      ApplicationModule module, t_2<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static ApplicationModule_ProvideNewConfigurationServersEntityDaoFactory create(
      ApplicationModule module, c_2<AppDatabase> databaseProvider) {
    // Overload for c_2 providers, converted to t_2 through v_2.a.
    return new ApplicationModule_ProvideNewConfigurationServersEntityDaoFactory(module, v_2.a(databaseProvider));
  }

  public static NewConfigurationServersEntityDao provideNewConfigurationServersEntityDao(
      ApplicationModule instance, AppDatabase database) {
    return s_2.f(instance.provideNewConfigurationServersEntityDao(database));
  }

  public static ApplicationModule_ProvideNewConfigurationServersEntityDaoFactory create(
      ApplicationModule module, t_2<AppDatabase> databaseProvider) {
    // Overload for t_2 providers, stored unchanged.
    return new ApplicationModule_ProvideNewConfigurationServersEntityDaoFactory(module, databaseProvider);
  }

  @Override
  public NewConfigurationServersEntityDao get() {
    return provideNewConfigurationServersEntityDao(module, databaseProvider.get());
  }
}
