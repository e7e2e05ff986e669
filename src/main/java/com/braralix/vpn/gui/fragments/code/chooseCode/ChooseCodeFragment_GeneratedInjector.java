package com.braralix.vpn.gui.fragments.code.chooseCode;

import dagger.hilt.InstallIn;

import n4.c_2;

import v4.a_2;

import x4.e_2;

/**
 * Implemented by the c_2 component to fill ChooseCodeFragment's injected fields.
 */
@InstallIn({c_2.class})
@a_2(
    topLevelClass = ChooseCodeFragment.class
)
@e_2
public interface ChooseCodeFragment_GeneratedInjector {
  void injectChooseCodeFragment(ChooseCodeFragment chooseCodeFragment);
}
