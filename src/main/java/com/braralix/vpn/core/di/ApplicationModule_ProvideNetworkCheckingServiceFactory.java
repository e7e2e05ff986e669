package com.braralix.vpn.core.di;

import U4.c_2;

import android.content.Context;

import com.braralix.vpn.data.repository.network.NetworkInfoRepository;
import com.braralix.vpn.service.NetworkCheckingService;
import com.braralix.vpn.settings.Settings;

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
public final class ApplicationModule_ProvideNetworkCheckingServiceFactory implements h_2<NetworkCheckingService> {
  private final ApplicationModule module;

  private final t_2<Context> contextProvider;

  private final t_2<Settings> mSettingsProvider;

  private final t_2<NetworkInfoRepository> networkInfoProvider;

  public ApplicationModule_ProvideNetworkCheckingServiceFactory(ApplicationModule module,
      t_2<Context> contextProvider, t_2<Settings> mSettingsProvider,
      t_2<NetworkInfoRepository> networkInfoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.networkInfoProvider = networkInfoProvider;
  }

  public static ApplicationModule_ProvideNetworkCheckingServiceFactory create(
      ApplicationModule module, c_2<Context> contextProvider,
      c_2<Settings> mSettingsProvider, c_2<NetworkInfoRepository> networkInfoProvider) {
    // Overload for c_2 providers; each of the three is converted to t_2 through v_2.a.
    return new ApplicationModule_ProvideNetworkCheckingServiceFactory(module, v_2.a(contextProvider), v_2.a(mSettingsProvider), v_2.a(networkInfoProvider));
  }

  public static NetworkCheckingService provideNetworkCheckingService(ApplicationModule instance,
      Context context, Settings mSettings, NetworkInfoRepository networkInfo) {
    return s_2.f(instance.provideNetworkCheckingService(context, mSettings, networkInfo));
  }

  public static ApplicationModule_ProvideNetworkCheckingServiceFactory create(
      ApplicationModule module, t_2<Context> contextProvider,
      t_2<Settings> mSettingsProvider, t_2<NetworkInfoRepository> networkInfoProvider) {
    // Overload for t_2 providers, stored unchanged.
    return new ApplicationModule_ProvideNetworkCheckingServiceFactory(module, contextProvider, mSettingsProvider, networkInfoProvider);
  }

  @Override
  public NetworkCheckingService get() {
    // The three providers are queried in parameter order on every call, and the module builds a
    // fresh result each time unless it caches one itself.
    return provideNetworkCheckingService(module, contextProvider.get(), mSettingsProvider.get(), networkInfoProvider.get());
  }
}
