package com.braralix.vpn.gui.views.dialogs;

import dagger.hilt.e_2;

import n4.c_2;

import v4.a_2;

@a_2(
    topLevelClass = RequestServerDialog.class
)
@x4.e_2
@e_2(c_2.class)
public interface RequestServerDialog_GeneratedInjector {
  /**
   * Sets the injected fields on the given RequestServerDialog instance.
   */
  void injectRequestServerDialog(RequestServerDialog requestServerDialog);
}
