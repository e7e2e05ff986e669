package com.braralix.vpn.gui.fragments.splash;

import dagger.hilt.InstallIn;

import o4.FragmentComponent;

import w4.OriginatingElement;

import y4.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SplashFragment.class
)
public interface SplashFragment_GeneratedInjector {
  /**
   * Entry point in the fragment component that sets a SplashFragment's injected members.
   */
  void injectSplashFragment(SplashFragment splashFragment);
}
