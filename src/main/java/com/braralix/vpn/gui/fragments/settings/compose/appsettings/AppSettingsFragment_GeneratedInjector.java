/*
 * Declares the Hilt entry point, installed in the fragment component, that the component
 * implements to fill in an AppSettingsFragment's injected fields.
 */
package com.braralix.vpn.gui.fragments.settings.compose.appsettings;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = AppSettingsFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface AppSettingsFragment_GeneratedInjector {
  void injectAppSettingsFragment(AppSettingsFragment appSettingsFragment);
}
