package com.braralix.vpn.data.repository.account;

import T4.c_2;

import com.braralix.vpn.data.network.services.common.ApplicationService;
import com.braralix.vpn.settings.Settings;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.t_2;
import dagger.internal.v_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

@e_2
@w_2
@x_2("javax.inject.Singleton")
public final class AccountRepository_Factory implements h_2<AccountRepository> {
  private final t_2<ApplicationService> serviceProvider;

  private final t_2<Settings> settingsProvider;

  public AccountRepository_Factory(t_2<ApplicationService> serviceProvider,
      t_2<Settings> settingsProvider) {
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * c_2 variant; v_2.a turns each provider into the t_2 the constructor takes.
   */
  public static AccountRepository_Factory create(c_2<ApplicationService> serviceProvider,
      c_2<Settings> settingsProvider) {
    return new AccountRepository_Factory(v_2.a(serviceProvider), v_2.a(settingsProvider));
  }

  public static AccountRepository_Factory create(t_2<ApplicationService> serviceProvider,
      t_2<Settings> settingsProvider) {
    return new AccountRepository_Factory(serviceProvider, settingsProvider);
  }

  public static AccountRepository newInstance(ApplicationService service, Settings settings) {
    return new AccountRepository(service, settings);
  }

  @Override
  public AccountRepository get() {
    // The service provider is queried before the settings provider.
    return newInstance(serviceProvider.get(), settingsProvider.get());
  }
}
