/*
 * Builds BillingApiRepository instances from an ApplicationService and a Settings, each taken from
 * its own provider only when get() runs. Both create overloads end in the same constructor, and
 * get() goes through newInstance, so the constructor call exists in one place. The factory keeps
 * no built repository, so whether one instance is shared depends on how the caller holds this
 * factory.
 */
package com.braralix.vpn.data.repository.billing;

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
public final class BillingApiRepository_Factory implements Factory<BillingApiRepository> {
  private final Provider<ApplicationService> serviceProvider;

  private final Provider<Settings> settingsProvider;

  public BillingApiRepository_Factory(Provider<ApplicationService> serviceProvider,
      Provider<Settings> settingsProvider) {
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public BillingApiRepository get() {
    // Java evaluates arguments left to right, so on every call the service provider is asked
    // before the settings provider.
    return newInstance(serviceProvider.get(), settingsProvider.get());
  }

  public static BillingApiRepository_Factory create(
      javax.inject.Provider<ApplicationService> serviceProvider,
      javax.inject.Provider<Settings> settingsProvider) {
    return new BillingApiRepository_Factory(Providers.asDaggerProvider(serviceProvider), Providers.asDaggerProvider(settingsProvider));
  }

  public static BillingApiRepository_Factory create(Provider<ApplicationService> serviceProvider,
      Provider<Settings> settingsProvider) {
    return new BillingApiRepository_Factory(serviceProvider, settingsProvider);
  }

  public static BillingApiRepository newInstance(ApplicationService service, Settings settings) {
    return new BillingApiRepository(service, settings);
  }
}
