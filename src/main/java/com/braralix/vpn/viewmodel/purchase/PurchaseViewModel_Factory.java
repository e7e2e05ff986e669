package com.braralix.vpn.viewmodel.purchase;

import T4.c_2;

import android.content.Context;

import com.braralix.vpn.data.repository.account.AccountRepository;
import com.braralix.vpn.data.repository.billing.BillingApiRepository;
import com.braralix.vpn.settings.Settings;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.t_2;
import dagger.internal.v_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

@e_2
@w_2
@x_2
public final class PurchaseViewModel_Factory implements h_2<PurchaseViewModel> {
  private final t_2<Context> applicationContextProvider;

  private final t_2<Settings> settingsProvider;

  private final t_2<AccountRepository> accountProvider;

  private final t_2<BillingApiRepository> billingProvider;

  /**
   * Providers are stored unread, so building the factory never builds its dependencies; they are
   * fetched only in get().
   */
  public PurchaseViewModel_Factory(t_2<Context> applicationContextProvider,
      t_2<Settings> settingsProvider, t_2<AccountRepository> accountProvider,
      t_2<BillingApiRepository> billingProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.settingsProvider = settingsProvider;
    this.accountProvider = accountProvider;
    this.billingProvider = billingProvider;
  }

  public static PurchaseViewModel_Factory create(c_2<Context> applicationContext,
      c_2<Settings> settings, c_2<AccountRepository> account,
      c_2<BillingApiRepository> billing) {
    // Each of the four sources is converted separately; the order must stay context, settings,
    // account, billing to match the constructor.
    return new PurchaseViewModel_Factory(v_2.a(applicationContext), v_2.a(settings), v_2.a(account), v_2.a(billing));
  }

  public static PurchaseViewModel_Factory create(t_2<Context> applicationContextProvider,
      t_2<Settings> settingsProvider, t_2<AccountRepository> accountProvider,
      t_2<BillingApiRepository> billingProvider) {
    return new PurchaseViewModel_Factory(applicationContextProvider, settingsProvider, accountProvider, billingProvider);
  }

  /**
   * Static, so callers holding ready instances can skip the providers; the parameter order mirrors
   * the PurchaseViewModel constructor.
   */
  public static PurchaseViewModel newInstance(Context applicationContext, Settings settings,
      AccountRepository account, BillingApiRepository billing) {
    return new PurchaseViewModel(applicationContext, settings, account, billing);
  }

  @Override
  public PurchaseViewModel get() {
    // Providers are read left to right, so Context comes first and billing last; every call yields
    // a new view model.
    return newInstance(applicationContextProvider.get(), settingsProvider.get(), accountProvider.get(), billingProvider.get());
  }
}
