package com.braralix.vpn.workers;

import androidx.hilt.work.e_2;

import m4.b_2;

/**
 * Contract for making ServersRefreshWorker instances from a caller-supplied Context and
 * WorkerParameters.
 */
@b_2
public interface ServersRefreshWorker_AssistedFactory extends e_2<ServersRefreshWorker> {
}
