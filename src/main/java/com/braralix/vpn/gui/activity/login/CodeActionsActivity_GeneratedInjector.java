/*
 * Hilt entry point in the activity component, through which Hilt injects the fields of a
 * CodeActionsActivity instance.
 */
package com.braralix.vpn.gui.activity.login;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = CodeActionsActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface CodeActionsActivity_GeneratedInjector {
  void injectCodeActionsActivity(CodeActionsActivity unsafeCastedInstance);
}
