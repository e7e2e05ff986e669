/*
 * Dagger factory that builds an InnerApplicationService from a single Retrofit provider; get()
 * asks the provider for a Retrofit each time and passes it to newInstance, which runs the
 * constructor.
 */
package com.braralix.vpn.data.network.services.inner;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

/**
 * Empty ScopeMetadata marks the binding as unscoped, and QualifierMetadata records that the
 * Retrofit it takes is selected by a Named qualifier.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class InnerApplicationService_Factory implements Factory<InnerApplicationService> {
  private final Provider<Retrofit> retrofitProvider;

  public InnerApplicationService_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InnerApplicationService get() {
    return newInstance(retrofitProvider.get());
  }

  public static InnerApplicationService_Factory create(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new InnerApplicationService_Factory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static InnerApplicationService_Factory create(Provider<Retrofit> retrofitProvider) {
    return new InnerApplicationService_Factory(retrofitProvider);
  }

  public static InnerApplicationService newInstance(Retrofit retrofit) {
    return new InnerApplicationService(retrofit);
  }
}
