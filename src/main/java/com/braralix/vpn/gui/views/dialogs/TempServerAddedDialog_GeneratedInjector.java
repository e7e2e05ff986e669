/*
 * Hilt entry point installed in the fragment component, which implements it so
 * TempServerAddedDialog's fields can be injected through it.
 */
package com.braralix.vpn.gui.views.dialogs;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = TempServerAddedDialog.class
)
@dagger.hilt.internal.GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TempServerAddedDialog_GeneratedInjector {
  /**
   * Fills the injected fields of the given dialog.
   */
  void injectTempServerAddedDialog(TempServerAddedDialog tempServerAddedDialog);
}
