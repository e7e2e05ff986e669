/*
 * Hilt entry point in the activity component, used by Hilt to inject the fields of a
 * SettingsActivity.
 */
package com.braralix.vpn.gui.activity.settings;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = SettingsActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity unsafeCastedInstance);
}
