/*
 * Hilt entry point installed in the activity component, through which Hilt injects the fields of a
 * MainNotActivatedActivity.
 */
package com.braralix.vpn.gui.activity.main;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = MainNotActivatedActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface MainNotActivatedActivity_GeneratedInjector {
  void injectMainNotActivatedActivity(MainNotActivatedActivity unsafeCastedInstance);
}
