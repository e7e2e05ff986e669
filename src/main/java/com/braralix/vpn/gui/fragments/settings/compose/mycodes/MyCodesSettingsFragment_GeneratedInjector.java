/*
 * Entry point installed in the fragment component, whose one method fills a
 * MyCodesSettingsFragment's dependencies; Hilt_MyCodesSettingsFragment.inject casts the component
 * to this type to call it.
 */
package com.braralix.vpn.gui.fragments.settings.compose.mycodes;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = MyCodesSettingsFragment.class
)
public interface MyCodesSettingsFragment_GeneratedInjector {
  void injectMyCodesSettingsFragment(MyCodesSettingsFragment myCodesSettingsFragment);
}
