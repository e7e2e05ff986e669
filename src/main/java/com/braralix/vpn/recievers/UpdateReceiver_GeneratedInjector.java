/*
 * Hilt entry point in the singleton component that Hilt_UpdateReceiver uses to inject an
 * UpdateReceiver.
 */
package com.braralix.vpn.recievers;

import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

@InstallIn(SingletonComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = UpdateReceiver.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface UpdateReceiver_GeneratedInjector {
  void injectUpdateReceiver(UpdateReceiver updateReceiver);
}
