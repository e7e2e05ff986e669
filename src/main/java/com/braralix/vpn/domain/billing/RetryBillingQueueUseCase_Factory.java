/*
 * Builds RetryBillingQueueUseCase instances for Dagger from a Settings provider and a
 * BillingApiRepository provider. Either create overload yields the same kind of factory, and get()
 * reads each provider once and hands both values to newInstance, which calls the constructor
 * directly. The scope metadata records Singleton, so reusing one instance is up to the generated
 * component; this factory stores none and builds a new object on every get().
 */
package com.braralix.vpn.domain.billing;

import static dagger.internal.Providers.asDaggerProvider;

import com.braralix.vpn.data.repository.billing.BillingApiRepository;
import com.braralix.vpn.settings.Settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RetryBillingQueueUseCase_Factory implements Factory<RetryBillingQueueUseCase> {
  private final Provider<Settings> settingsProvider;

  private final Provider<BillingApiRepository> billingProvider;

  public RetryBillingQueueUseCase_Factory(Provider<Settings> settingsProvider,
      Provider<BillingApiRepository> billingProvider) {
    this.settingsProvider = settingsProvider;
    this.billingProvider = billingProvider;
  }

  @Override
  public RetryBillingQueueUseCase get() {
    return newInstance(settingsProvider.get(), billingProvider.get());
  }

  public static RetryBillingQueueUseCase_Factory create(
      javax.inject.Provider<Settings> settingsProvider,
      javax.inject.Provider<BillingApiRepository> billingProvider) {
    // Wraps each javax.inject provider with asDaggerProvider so the stored fields always hold the
    // Dagger Provider type.
    return new RetryBillingQueueUseCase_Factory(asDaggerProvider(settingsProvider), asDaggerProvider(billingProvider));
  }

  public static RetryBillingQueueUseCase_Factory create(
      Provider<Settings> settingsProvider, Provider<BillingApiRepository> billingProvider) {
    return new RetryBillingQueueUseCase_Factory(settingsProvider, billingProvider);
  }

  public static RetryBillingQueueUseCase newInstance(Settings settings,
      BillingApiRepository billing) {
    return new RetryBillingQueueUseCase(settings, billing);
  }
}
