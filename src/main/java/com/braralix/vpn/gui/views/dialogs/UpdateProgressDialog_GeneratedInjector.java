/*
 * Hilt entry point in the fragment component; Hilt_UpdateProgressDialog casts the component to it
 * to inject UpdateProgressDialog.
 */
package com.braralix.vpn.gui.views.dialogs;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = UpdateProgressDialog.class
)
@dagger.hilt.internal.GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UpdateProgressDialog_GeneratedInjector {
  /**
   * Fills the injected fields of the given dialog.
   */
  void injectUpdateProgressDialog(UpdateProgressDialog updateProgressDialog);
}
