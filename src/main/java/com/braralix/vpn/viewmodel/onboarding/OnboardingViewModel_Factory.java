package com.braralix.vpn.viewmodel.onboarding;

import T4.c_2;

import com.braralix.vpn.settings.Settings;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.t_2;
import dagger.internal.v_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

@e_2
@w_2
@x_2
public final class OnboardingViewModel_Factory implements h_2<OnboardingViewModel> {
  private final t_2<Settings> mSettingsProvider;

  public OnboardingViewModel_Factory(t_2<Settings> mSettingsProvider) {
    this.mSettingsProvider = mSettingsProvider;
  }

  public static OnboardingViewModel_Factory create(c_2<Settings> mSettings) {
    // This overload only converts its argument with v_2.a; otherwise it matches the t_2 overload
    // below.
    return new OnboardingViewModel_Factory(v_2.a(mSettings));
  }

  public static OnboardingViewModel_Factory create(t_2<Settings> mSettingsProvider) {
    return new OnboardingViewModel_Factory(mSettingsProvider);
  }

  public static OnboardingViewModel newInstance(Settings mSettings) {
    return new OnboardingViewModel(mSettings);
  }

  @Override
  public OnboardingViewModel get() {
    // Nothing is cached: every get() asks the provider for Settings again and builds a fresh view
    // model.
    return newInstance(mSettingsProvider.get());
  }
}
