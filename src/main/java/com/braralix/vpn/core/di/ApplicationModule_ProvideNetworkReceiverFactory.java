/*
 * Supplies NetworkReceiver by passing the Context from contextProvider to
 * ApplicationModule.provideNetworkReceiver, and rejects a null result.
 */
package com.braralix.vpn.core.di;


import android.content.Context;

import com.braralix.vpn.recievers.NetworkReceiver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata(
    value = "javax.inject.Singleton"
)
public final class ApplicationModule_ProvideNetworkReceiverFactory implements Factory<NetworkReceiver> {
  /**
   * Held because provideNetworkReceiver is an instance method on the module.
   */
  private final ApplicationModule module;

  /**
   * A provider rather than a Context, so the Context is looked up only when a receiver is
   * requested.
   */
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideNetworkReceiverFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ApplicationModule_ProvideNetworkReceiverFactory create(ApplicationModule module,
      javax.inject.Provider<Context> contextProvider) {
    // Overload for javax.inject.Provider providers, converted to Provider through Providers.asDaggerProvider.
    return new ApplicationModule_ProvideNetworkReceiverFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static NetworkReceiver provideNetworkReceiver(ApplicationModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // missing receiver fails here rather than where it is later used.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkReceiver(context));
  }

  public static ApplicationModule_ProvideNetworkReceiverFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    // Overload for Provider providers, stored unchanged.
    return new ApplicationModule_ProvideNetworkReceiverFactory(module, contextProvider);
  }

  @Override
  public NetworkReceiver get() {
    // Each call fetches the Context again and asks the module for a receiver; one shared receiver
    // relies on the component caching this result under the Singleton scope.
    return provideNetworkReceiver(module, contextProvider.get());
  }
}
