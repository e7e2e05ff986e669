/*
 * Hilt entry point in the activity component, through which Hilt injects the fields of an
 * OnboardingActivity instance.
 */
package com.braralix.vpn.gui.activity.onboarding;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = OnboardingActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface OnboardingActivity_GeneratedInjector {
  void injectOnboardingActivity(OnboardingActivity unsafeCastedInstance);
}
