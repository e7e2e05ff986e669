package com.braralix.vpn.viewmodel.notactivated;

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
public final class NotActivatedViewModel_Factory implements h_2<NotActivatedViewModel> {
  private final t_2<Settings> mSettingsProvider;

  public NotActivatedViewModel_Factory(t_2<Settings> mSettingsProvider) {
    this.mSettingsProvider = mSettingsProvider;
  }

  /**
   * Converts the c_2 source with v_2.a, so both create overloads end up holding the same provider
   * type.
   */
  public static NotActivatedViewModel_Factory create(c_2<Settings> mSettings) {
    return new NotActivatedViewModel_Factory(v_2.a(mSettings));
  }

  public static NotActivatedViewModel_Factory create(t_2<Settings> mSettingsProvider) {
    return new NotActivatedViewModel_Factory(mSettingsProvider);
  }

  public static NotActivatedViewModel newInstance(Settings mSettings) {
    return new NotActivatedViewModel(mSettings);
  }

  @Override
  public NotActivatedViewModel get() {
    // Reads the provider on every call, so each get() builds a new view model instead of reusing
    // one.
    return newInstance(mSettingsProvider.get());
  }
}
