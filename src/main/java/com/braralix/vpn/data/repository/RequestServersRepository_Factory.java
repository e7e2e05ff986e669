/*
 * Dagger factory producing RequestServersRepository from a RequestServerDao provider; the provider
 * is stored at construction and only queried inside get(), which passes the DAO on to newInstance
 * and the constructor.
 */
package com.braralix.vpn.data.repository;


import com.braralix.vpn.data.db.dao.RequestServerDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RequestServersRepository_Factory implements Factory<RequestServersRepository> {
  private final Provider<RequestServerDao> daoProvider;

  public RequestServersRepository_Factory(Provider<RequestServerDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public RequestServersRepository get() {
    // A new repository is made on every call; this class stores no instance, so the Singleton
    // named in ScopeMetadata is not kept here.
    return newInstance(daoProvider.get());
  }

  /**
   * Wraps a javax.inject.Provider so it can share the Provider-based constructor.
   */
  public static RequestServersRepository_Factory create(
      javax.inject.Provider<RequestServerDao> daoProvider) {
    return new RequestServersRepository_Factory(Providers.asDaggerProvider(daoProvider));
  }

  /**
   * Keeps the dagger Provider as is.
   */
  public static RequestServersRepository_Factory create(Provider<RequestServerDao> daoProvider) {
    return new RequestServersRepository_Factory(daoProvider);
  }

  public static RequestServersRepository newInstance(RequestServerDao dao) {
    return new RequestServersRepository(dao);
  }
}
