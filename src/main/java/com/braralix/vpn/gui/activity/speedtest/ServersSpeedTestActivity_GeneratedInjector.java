package com.braralix.vpn.gui.activity.speedtest;

import dagger.hilt.InstallIn;

import n4.a_2;

import x4.e_2;

/**
 * Implemented by the a_2 component to fill ServersSpeedTestActivity's injected fields.
 */
@InstallIn({a_2.class})
@v4.a_2(
    topLevelClass = ServersSpeedTestActivity.class
)
@e_2
public interface ServersSpeedTestActivity_GeneratedInjector {
  void injectServersSpeedTestActivity(ServersSpeedTestActivity serversSpeedTestActivity);
}
