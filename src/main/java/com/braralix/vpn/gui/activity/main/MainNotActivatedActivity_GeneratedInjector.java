package com.braralix.vpn.gui.activity.main;

import dagger.hilt.InstallIn;

import n4.a_2;

@InstallIn(a_2.class)
@v4.a_2(
    topLevelClass = MainNotActivatedActivity.class
)
@x4.e_2
public interface MainNotActivatedActivity_GeneratedInjector {
  /**
   * Injects the dependencies of the given MainNotActivatedActivity into its fields.
   */
  void injectMainNotActivatedActivity(MainNotActivatedActivity unsafeCastedInstance);
}
