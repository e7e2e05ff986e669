package com.braralix.vpn.workers;

import T4.c_2;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.e_2;
import dagger.internal.l_2;
import dagger.internal.t_2;

@e_2
public final class ServersRefreshWorker_AssistedFactory_Impl implements ServersRefreshWorker_AssistedFactory {
  private final ServersRefreshWorker_Factory delegateFactory;

  ServersRefreshWorker_AssistedFactory_Impl(ServersRefreshWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ServersRefreshWorker create(Context context, WorkerParameters workerParams) {
    return delegateFactory.get(context, workerParams);
  }

  /**
   * Both static methods wrap a new instance with l_2.a. They differ only in returning c_2 rather
   * than t_2.
   */
  public static c_2<ServersRefreshWorker_AssistedFactory> create(
      ServersRefreshWorker_Factory delegateFactory) {
    return l_2.a(new ServersRefreshWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static t_2<ServersRefreshWorker_AssistedFactory> createFactoryProvider(
      ServersRefreshWorker_Factory delegateFactory) {
    return l_2.a(new ServersRefreshWorker_AssistedFactory_Impl(delegateFactory));
  }
}
