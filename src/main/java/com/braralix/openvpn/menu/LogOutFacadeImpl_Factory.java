/*
 * Dagger factory that builds a LogOutFacadeImpl from a Context provider. Each get() call asks the
 * provider for a Context and constructs a new instance, so nothing is cached here.
 */
package com.braralix.openvpn.menu;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LogOutFacadeImpl_Factory implements Factory<LogOutFacadeImpl> {
  private final Provider<Context> contextProvider;

  public LogOutFacadeImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LogOutFacadeImpl get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Wraps a javax.inject provider with Providers.asDaggerProvider, then delegates to the
   * constructor.
   */
  public static LogOutFacadeImpl_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new LogOutFacadeImpl_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static LogOutFacadeImpl_Factory create(Provider<Context> contextProvider) {
    return new LogOutFacadeImpl_Factory(contextProvider);
  }

  /**
   * Calls the constructor directly, skipping the provider.
   */
  public static LogOutFacadeImpl newInstance(Context context) {
    return new LogOutFacadeImpl(context);
  }
}
