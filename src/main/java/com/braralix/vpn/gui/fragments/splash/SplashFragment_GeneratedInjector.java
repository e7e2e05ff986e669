/*
 * Entry point installed in the fragment component; SplashFragment's base casts its component to
 * this type and calls injectSplashFragment to fill the fragment's fields.
 */
package com.braralix.vpn.gui.fragments.splash;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SplashFragment.class
)
public interface SplashFragment_GeneratedInjector {
  void injectSplashFragment(SplashFragment splashFragment);
}
