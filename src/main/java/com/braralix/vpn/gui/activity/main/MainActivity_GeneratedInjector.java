/*
 * Hilt entry point in the activity component, used by Hilt to inject the fields of a MainActivity.
 */
package com.braralix.vpn.gui.activity.main;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = MainActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity unsafeCastedInstance);
}
