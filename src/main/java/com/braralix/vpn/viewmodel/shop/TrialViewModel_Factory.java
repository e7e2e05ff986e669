package com.braralix.vpn.viewmodel.shop;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrialViewModel_Factory implements h_2<TrialViewModel> {
  private final t_2<Settings> mSettingsProvider;

  public TrialViewModel_Factory(t_2<Settings> mSettingsProvider) {
    this.mSettingsProvider = mSettingsProvider;
  }

  @Override
  public TrialViewModel get() {
    return newInstance(mSettingsProvider.get());
  }

  // The c_2 input is adapted through v_2.a and is then handled like the t_2 overload.
  public static TrialViewModel_Factory create(c_2<Settings> mSettingsProvider) {
    return new TrialViewModel_Factory(v_2.a(mSettingsProvider));
  }

  public static TrialViewModel_Factory create(t_2<Settings> mSettingsProvider) {
    return new TrialViewModel_Factory(mSettingsProvider);
  }

  public static TrialViewModel newInstance(Settings mSettings) {
    return new TrialViewModel(mSettings);
  }
}
