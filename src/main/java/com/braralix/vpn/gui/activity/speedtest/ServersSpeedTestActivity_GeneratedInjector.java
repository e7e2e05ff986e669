/*
 * Declares the single method the activity component exposes for filling ServersSpeedTestActivity's
 * injected fields; callers cast the component to this type to reach it.
 */
package com.braralix.vpn.gui.activity.speedtest;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Implemented by the ActivityComponent component to fill ServersSpeedTestActivity's injected fields.
 */
@InstallIn({ActivityComponent.class})
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ServersSpeedTestActivity.class
)
@GeneratedEntryPoint
public interface ServersSpeedTestActivity_GeneratedInjector {
  void injectServersSpeedTestActivity(ServersSpeedTestActivity serversSpeedTestActivity);
}
