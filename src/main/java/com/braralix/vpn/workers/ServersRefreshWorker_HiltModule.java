package com.braralix.vpn.workers;

import K4.d_2;
import K4.i_2;

import androidx.work.G_2;

import dagger.hilt.e_2;

import l4.h_2;

import w4.a_2;

@h_2
@e_2(a_2.class)
@v4.a_2(
    topLevelClass = ServersRefreshWorker.class
)
public interface ServersRefreshWorker_HiltModule {
  /**
   * Registers the assisted factory under the worker's fully qualified name. This string must be
   * kept in step with ServersRefreshWorker.
   */
  @d_2
  @i_2("com.braralix.vpn.workers.ServersRefreshWorker")
  @l4.a_2
  androidx.hilt.work.e_2<? extends G_2> bind(ServersRefreshWorker_AssistedFactory impl);
}
