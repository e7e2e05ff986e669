/*
 * Adds the ServersRefreshWorker assisted factory to a singleton-scoped map of worker factories,
 * keyed by the worker's fully qualified class name as a string. The binding maps that key to the
 * assisted factory.
 */
package com.braralix.vpn.workers;

import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import androidx.work.ListenableWorker;

import dagger.hilt.InstallIn;

import dagger.Module;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = ServersRefreshWorker.class
)
public interface ServersRefreshWorker_HiltModule {
  @IntoMap
  @StringKey("com.braralix.vpn.workers.ServersRefreshWorker")
  @dagger.Binds
  androidx.hilt.work.WorkerAssistedFactory<? extends ListenableWorker> bind(ServersRefreshWorker_AssistedFactory impl);
}
