/*
 * Dagger-generated factory that builds AccountRepository from an ApplicationService and Settings.
 * Each get call asks both providers for a value and passes the two values to newInstance, which
 * calls the AccountRepository constructor. The static create overloads only wrap providers, and
 * the javax.inject overload first adapts them to Dagger providers.
 */
package com.braralix.vpn.data.repository.account;


import com.braralix.vpn.data.network.services.common.ApplicationService;
import com.braralix.vpn.settings.Settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AccountRepository_Factory implements Factory<AccountRepository> {
  /**
   * Queried on every get call, so whether instances are shared depends on how this provider is
   * bound, not on the factory.
   */
  private final Provider<ApplicationService> serviceProvider;

  private final Provider<Settings> settingsProvider;

  public AccountRepository_Factory(Provider<ApplicationService> serviceProvider,
      Provider<Settings> settingsProvider) {
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * javax.inject.Provider variant; Providers.asDaggerProvider turns each provider into the Provider the constructor takes.
   */
  public static AccountRepository_Factory create(javax.inject.Provider<ApplicationService> serviceProvider,
      javax.inject.Provider<Settings> settingsProvider) {
    return new AccountRepository_Factory(Providers.asDaggerProvider(serviceProvider), Providers.asDaggerProvider(settingsProvider));
  }

  /**
   * Dagger-provider variant, which passes the providers through unchanged.
   */
  public static AccountRepository_Factory create(Provider<ApplicationService> serviceProvider,
      Provider<Settings> settingsProvider) {
    return new AccountRepository_Factory(serviceProvider, settingsProvider);
  }

  /**
   * Builds a repository directly from dependencies the caller already holds, bypassing the
   * providers, and returns a new object on each call.
   */
  public static AccountRepository newInstance(ApplicationService service, Settings settings) {
    return new AccountRepository(service, settings);
  }

  @Override
  public AccountRepository get() {
    // The service provider is queried before the settings provider, matching the constructor's
    // argument order.
    return newInstance(serviceProvider.get(), settingsProvider.get());
  }
}
