package com.braralix.vpn.gui.activity.main;

import dagger.hilt.InstallIn;

import n4.a_2;

@InstallIn(a_2.class)
@v4.a_2(
    topLevelClass = MainActivity.class
)
@x4.e_2
public interface MainActivity_GeneratedInjector {
  /**
   * Injects the dependencies of the given MainActivity into its fields.
   */
  void injectMainActivity(MainActivity unsafeCastedInstance);
}
