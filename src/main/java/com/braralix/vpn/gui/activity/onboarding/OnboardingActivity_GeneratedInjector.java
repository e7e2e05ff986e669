package com.braralix.vpn.gui.activity.onboarding;

import dagger.hilt.InstallIn;

import n4.a_2;

@InstallIn(a_2.class)
@v4.a_2(
    topLevelClass = OnboardingActivity.class
)
@x4.e_2
public interface OnboardingActivity_GeneratedInjector {
  /**
   * Injects the dependencies of the given OnboardingActivity into its fields.
   */
  void injectOnboardingActivity(OnboardingActivity unsafeCastedInstance);
}
