package com.braralix.vpn.recievers;

import dagger.hilt.e_2;

import x4.a_2;

@e_2(a_2.class)
@w4.a_2(
    topLevelClass = UpdateReceiver.class
)
@y4.e_2
public interface UpdateReceiver_GeneratedInjector {
  /**
   * Hilt_UpdateReceiver casts its component to this type and calls this once per receiver
   * instance.
   */
  void injectUpdateReceiver(UpdateReceiver updateReceiver);
}
