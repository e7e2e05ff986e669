/*
 * Implements the worker's assisted factory by forwarding each create(context, workerParams) call
 * to a ServersRefreshWorker_Factory, which adds the injected repository and settings. The static
 * methods wrap one implementation instance in an InstanceFactory so that it can be handed out as a
 * provider.
 */
package com.braralix.vpn.workers;


import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@DaggerGenerated
public final class ServersRefreshWorker_AssistedFactory_Impl implements ServersRefreshWorker_AssistedFactory {
  /**
   * This single delegate serves every create call; the class keeps no other state.
   */
  private final ServersRefreshWorker_Factory delegateFactory;

  ServersRefreshWorker_AssistedFactory_Impl(ServersRefreshWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ServersRefreshWorker create(Context context, WorkerParameters workerParams) {
    // The run-time context and parameters pass straight through, and the delegate supplies the
    // remaining dependencies.
    return delegateFactory.get(context, workerParams);
  }

  /**
   * Both static methods wrap a new instance with InstanceFactory.create. They differ only in returning javax.inject.Provider rather
   * than Provider.
   */
  public static javax.inject.Provider<ServersRefreshWorker_AssistedFactory> create(
      ServersRefreshWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ServersRefreshWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static Provider<ServersRefreshWorker_AssistedFactory> createFactoryProvider(
      ServersRefreshWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ServersRefreshWorker_AssistedFactory_Impl(delegateFactory));
  }
}
