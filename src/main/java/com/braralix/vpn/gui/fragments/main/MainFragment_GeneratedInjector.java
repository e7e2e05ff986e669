/*
 * Declares the Hilt fragment-component entry point that the component uses to inject a
 * MainFragment.
 */
package com.braralix.vpn.gui.fragments.main;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MainFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface MainFragment_GeneratedInjector {
  void injectMainFragment(MainFragment mainFragment);
}
