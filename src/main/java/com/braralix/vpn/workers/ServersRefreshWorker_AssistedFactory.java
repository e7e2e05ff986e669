/*
 * Declares the assisted factory type through which ServersRefreshWorker instances are created.
 */
package com.braralix.vpn.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface ServersRefreshWorker_AssistedFactory extends WorkerAssistedFactory<ServersRefreshWorker> {
}
