package com.braralix.vpn.gui.activity.settings;

import dagger.hilt.InstallIn;

import n4.a_2;

@InstallIn(a_2.class)
@v4.a_2(
    topLevelClass = SettingsActivity.class
)
@x4.e_2
public interface SettingsActivity_GeneratedInjector {
  /**
   * Injects the dependencies of the given SettingsActivity into its fields.
   */
  void injectSettingsActivity(SettingsActivity unsafeCastedInstance);
}
