package com.braralix.vpn.gui.activity.splash;

import dagger.hilt.InstallIn;

import n4.a_2;

import x4.e_2;

/**
 * Implemented by the a_2 component to fill SplashActivity's injected fields.
 */
@InstallIn({a_2.class})
@v4.a_2(
    topLevelClass = SplashActivity.class
)
@e_2
public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
