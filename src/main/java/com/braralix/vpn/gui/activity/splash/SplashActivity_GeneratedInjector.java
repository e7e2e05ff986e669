package com.braralix.vpn.gui.activity.splash;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Implemented by the ActivityComponent component to fill SplashActivity's injected fields.
 */
@InstallIn({ActivityComponent.class})
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = SplashActivity.class
)
@GeneratedEntryPoint
public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
