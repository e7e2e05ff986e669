/*
 * Assembles PurchaseViewModel objects from four sources: an application Context, Settings,
 * AccountRepository and BillingApiRepository. The providers are stored once at construction,
 * either as passed in or after create converts javax.inject providers. Each get call pulls one
 * value from every provider and passes all four to newInstance. Each call yields a new view model,
 * and no result is kept between calls.
 */
package com.braralix.vpn.viewmodel.purchase;


import android.content.Context;

import com.braralix.vpn.data.repository.account.AccountRepository;
import com.braralix.vpn.data.repository.billing.BillingApiRepository;
import com.braralix.vpn.settings.Settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PurchaseViewModel_Factory implements Factory<PurchaseViewModel> {
  /**
   * All four provider fields are final and assigned only in the constructor, so the sources cannot
   * change after the factory is built.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<AccountRepository> accountProvider;

  private final Provider<BillingApiRepository> billingProvider;

  public PurchaseViewModel_Factory(Provider<Context> applicationContextProvider,
      Provider<Settings> settingsProvider, Provider<AccountRepository> accountProvider,
      Provider<BillingApiRepository> billingProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.settingsProvider = settingsProvider;
    this.accountProvider = accountProvider;
    this.billingProvider = billingProvider;
  }

  /**
   * Both create overloads and the constructor take their arguments in the order context, settings,
   * account, billing; the four types differ, so a mix-up fails to compile.
   */
  public static PurchaseViewModel_Factory create(javax.inject.Provider<Context> applicationContext,
      javax.inject.Provider<Settings> settings, javax.inject.Provider<AccountRepository> account,
      javax.inject.Provider<BillingApiRepository> billing) {
    return new PurchaseViewModel_Factory(Providers.asDaggerProvider(applicationContext), Providers.asDaggerProvider(settings), Providers.asDaggerProvider(account), Providers.asDaggerProvider(billing));
  }

  public static PurchaseViewModel_Factory create(Provider<Context> applicationContextProvider,
      Provider<Settings> settingsProvider, Provider<AccountRepository> accountProvider,
      Provider<BillingApiRepository> billingProvider) {
    return new PurchaseViewModel_Factory(applicationContextProvider, settingsProvider, accountProvider, billingProvider);
  }

  public static PurchaseViewModel newInstance(Context applicationContext, Settings settings,
      AccountRepository account, BillingApiRepository billing) {
    return new PurchaseViewModel(applicationContext, settings, account, billing);
  }

  @Override
  public PurchaseViewModel get() {
    // Java evaluates these arguments left to right, so the providers are queried in the order
    // context, settings, account, billing. If one throws, the later ones are never called and no
    // view model is built.
    return newInstance(applicationContextProvider.get(), settingsProvider.get(), accountProvider.get(), billingProvider.get());
  }
}
