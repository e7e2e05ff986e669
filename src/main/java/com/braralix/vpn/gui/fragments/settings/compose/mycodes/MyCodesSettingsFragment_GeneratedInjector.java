package com.braralix.vpn.gui.fragments.settings.compose.mycodes;

import dagger.hilt.InstallIn;

import o4.FragmentComponent;

import w4.OriginatingElement;

import y4.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = MyCodesSettingsFragment.class
)
public interface MyCodesSettingsFragment_GeneratedInjector {
  /**
   * Sets the injected members of the given fragment. Hilt_MyCodesSettingsFragment reaches it
   * through inject().
   */
  void injectMyCodesSettingsFragment(MyCodesSettingsFragment myCodesSettingsFragment);
}
