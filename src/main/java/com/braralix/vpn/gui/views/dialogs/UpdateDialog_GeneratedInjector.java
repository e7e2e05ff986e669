/*
 * Hilt entry point in the fragment component; Hilt_UpdateDialog casts the component to it to
 * inject UpdateDialog.
 */
package com.braralix.vpn.gui.views.dialogs;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = UpdateDialog.class
)
@dagger.hilt.internal.GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UpdateDialog_GeneratedInjector {
  /**
   * Fills the injected fields of the given dialog.
   */
  void injectUpdateDialog(UpdateDialog updateDialog);
}
