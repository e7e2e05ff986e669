package com.braralix.vpn.core.di;

import U4.c_2;

import android.content.Context;

import com.braralix.vpn.recievers.NetworkReceiver;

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
public final class ApplicationModule_ProvideNetworkReceiverFactory implements h_2<NetworkReceiver> {
  private final ApplicationModule module;

  private final t_2<Context> contextProvider;

  public ApplicationModule_ProvideNetworkReceiverFactory(ApplicationModule module,
      t_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ApplicationModule_ProvideNetworkReceiverFactory create(ApplicationModule module,
      c_2<Context> contextProvider) {
    // Overload for c_2 providers, converted to t_2 through v_2.a.
    return new ApplicationModule_ProvideNetworkReceiverFactory(module, v_2.a(contextProvider));
  }

  public static NetworkReceiver provideNetworkReceiver(ApplicationModule instance, Context context) {
    return s_2.f(instance.provideNetworkReceiver(context));
  }

  public static ApplicationModule_ProvideNetworkReceiverFactory create(ApplicationModule module,
      t_2<Context> contextProvider) {
    // Overload for t_2 providers, stored unchanged.
    return new ApplicationModule_ProvideNetworkReceiverFactory(module, contextProvider);
  }

  @Override
  public NetworkReceiver get() {
    return provideNetworkReceiver(module, contextProvider.get());
  }
}
