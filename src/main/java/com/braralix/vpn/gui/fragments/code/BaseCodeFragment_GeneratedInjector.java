package com.braralix.vpn.gui.fragments.code;

import dagger.hilt.InstallIn;

import n4.c_2;

import v4.a_2;

import x4.e_2;

/**
 * Implemented by the c_2 component to fill BaseCodeFragment's injected fields.
 */
@InstallIn({c_2.class})
@a_2(
    topLevelClass = BaseCodeFragment.class
)
@e_2
public interface BaseCodeFragment_GeneratedInjector {
  void injectBaseCodeFragment(BaseCodeFragment baseCodeFragment);
}
