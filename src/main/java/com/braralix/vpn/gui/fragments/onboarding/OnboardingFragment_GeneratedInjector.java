/*
 * Declares the Hilt entry point, installed in the fragment component, through which an
 * OnboardingFragment has its fields injected.
 */
package com.braralix.vpn.gui.fragments.onboarding;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = OnboardingFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface OnboardingFragment_GeneratedInjector {
  void injectOnboardingFragment(OnboardingFragment onboardingFragment);
}
