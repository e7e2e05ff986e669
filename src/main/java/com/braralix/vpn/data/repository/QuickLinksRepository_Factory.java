/*
 * Dagger factory that turns one AppInfoDao provider into QuickLinksRepository instances; get()
 * pulls a DAO and passes it to newInstance, which calls the constructor, so each get() builds a
 * new repository even though ScopeMetadata names Singleton.
 */
package com.braralix.vpn.data.repository;


import com.braralix.vpn.data.db.dao.AppInfoDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class QuickLinksRepository_Factory implements Factory<QuickLinksRepository> {
  private final Provider<AppInfoDao> daoProvider;

  public QuickLinksRepository_Factory(Provider<AppInfoDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public QuickLinksRepository get() {
    return newInstance(daoProvider.get());
  }

  /**
   * Wraps the javax.inject.Provider with Providers.asDaggerProvider so it fits the constructor's
   * dagger Provider parameter.
   */
  public static QuickLinksRepository_Factory create(javax.inject.Provider<AppInfoDao> daoProvider) {
    return new QuickLinksRepository_Factory(Providers.asDaggerProvider(daoProvider));
  }

  public static QuickLinksRepository_Factory create(Provider<AppInfoDao> daoProvider) {
    return new QuickLinksRepository_Factory(daoProvider);
  }

  public static QuickLinksRepository newInstance(AppInfoDao dao) {
    return new QuickLinksRepository(dao);
  }
}
