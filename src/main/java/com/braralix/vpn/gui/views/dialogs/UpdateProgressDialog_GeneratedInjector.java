package com.braralix.vpn.gui.views.dialogs;

import dagger.hilt.e_2;

import n4.c_2;

import v4.a_2;

@a_2(
    topLevelClass = UpdateProgressDialog.class
)
@x4.e_2
@e_2(c_2.class)
public interface UpdateProgressDialog_GeneratedInjector {
  /**
   * Called from Hilt_UpdateProgressDialog.inject(), at most once per instance because of its flag.
   */
  void injectUpdateProgressDialog(UpdateProgressDialog updateProgressDialog);
}
