/*
 * Supplies the navigation directions out of the onboarding fragment; the private constructor keeps
 * the class from being instantiated, and the only factory returns an argument-free
 * ActionOnlyNavDirections for the action leading to the main activity.
 */
package com.braralix.vpn.gui.fragments.onboarding;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.braralix.vpn.R;

public class OnboardingFragmentDirections {
  private OnboardingFragmentDirections() {
  }

  @NonNull
  @CheckResult
  public static NavDirections actionOnboardingFragmentToMainActivity() {
    return new ActionOnlyNavDirections(R.id.action_onboarding_fragment_to_main_activity);
  }
}
