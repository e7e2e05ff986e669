/*
 * Declares the Hilt entry point, installed in the fragment component, through which a
 * MainSettingsFragment gets its fields injected.
 */
package com.braralix.vpn.gui.fragments.settings.compose.mainsettings;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MainSettingsFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface MainSettingsFragment_GeneratedInjector {
  void injectMainSettingsFragment(MainSettingsFragment mainSettingsFragment);
}
