package com.braralix.vpn.viewmodel.settings.dev;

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
public final class DeveloperSettingsViewModel_Factory implements h_2<DeveloperSettingsViewModel> {
  private final t_2<Settings> mSettingsProvider;

  public DeveloperSettingsViewModel_Factory(t_2<Settings> mSettingsProvider) {
    this.mSettingsProvider = mSettingsProvider;
  }

  public static DeveloperSettingsViewModel_Factory create(c_2<Settings> mSettings) {
    // Converts the c_2 source with v_2.a and then behaves exactly like the t_2 overload.
    return new DeveloperSettingsViewModel_Factory(v_2.a(mSettings));
  }

  public static DeveloperSettingsViewModel_Factory create(t_2<Settings> mSettingsProvider) {
    return new DeveloperSettingsViewModel_Factory(mSettingsProvider);
  }

  public static DeveloperSettingsViewModel newInstance(Settings mSettings) {
    return new DeveloperSettingsViewModel(mSettings);
  }

  @Override
  public DeveloperSettingsViewModel get() {
    // Builds a fresh DeveloperSettingsViewModel on each call; Settings is requested from the
    // provider each time rather than stored.
    return newInstance(mSettingsProvider.get());
  }
}
