package com.braralix.vpn.gui.activity.login;

import dagger.hilt.InstallIn;

import n4.a_2;

@InstallIn(a_2.class)
@v4.a_2(
    topLevelClass = CodeActionsActivity.class
)
@x4.e_2
public interface CodeActionsActivity_GeneratedInjector {
  /**
   * Injects the dependencies of the given CodeActionsActivity into its fields.
   */
  void injectCodeActionsActivity(CodeActionsActivity unsafeCastedInstance);
}
