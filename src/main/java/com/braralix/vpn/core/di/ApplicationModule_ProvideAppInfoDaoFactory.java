package com.braralix.vpn.core.di;

import U4.c_2;

import com.braralix.vpn.data.db.AppDatabase;
import com.braralix.vpn.data.db.dao.AppInfoDao;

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
public final class ApplicationModule_ProvideAppInfoDaoFactory implements h_2<AppInfoDao> {
  private final ApplicationModule module;

  private final t_2<AppDatabase> databaseProvider;

  public ApplicationModule_ProvideAppInfoDaoFactory(ApplicationModule module,
      t_2<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static ApplicationModule_ProvideAppInfoDaoFactory create(ApplicationModule module,
      c_2<AppDatabase> databaseProvider) {
    // Overload for c_2 providers, converted to t_2 through v_2.a.
    return new ApplicationModule_ProvideAppInfoDaoFactory(module, v_2.a(databaseProvider));
  }

  public static AppInfoDao provideAppInfoDao(ApplicationModule instance, AppDatabase database) {
    return s_2.f(instance.provideAppInfoDao(database));
  }

  public static ApplicationModule_ProvideAppInfoDaoFactory create(ApplicationModule module,
      t_2<AppDatabase> databaseProvider) {
    // Overload for t_2 providers, stored unchanged.
    return new ApplicationModule_ProvideAppInfoDaoFactory(module, databaseProvider);
  }

  @Override
  public AppInfoDao get() {
    return provideAppInfoDao(module, databaseProvider.get());
  }
}
