package com.braralix.vpn.viewmodel.settings.language;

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
public final class LanguageViewModel_Factory implements h_2<LanguageViewModel> {
  private final t_2<Settings> mSettingsProvider;

  public LanguageViewModel_Factory(t_2<Settings> mSettingsProvider) {
    this.mSettingsProvider = mSettingsProvider;
  }

  public static LanguageViewModel_Factory create(c_2<Settings> mSettings) {
    // Same factory as the t_2 overload, once the argument has been converted with v_2.a.
    return new LanguageViewModel_Factory(v_2.a(mSettings));
  }

  public static LanguageViewModel_Factory create(t_2<Settings> mSettingsProvider) {
    return new LanguageViewModel_Factory(mSettingsProvider);
  }

  public static LanguageViewModel newInstance(Settings mSettings) {
    return new LanguageViewModel(mSettings);
  }

  @Override
  public LanguageViewModel get() {
    // Settings is read from the provider again on each call, giving a new LanguageViewModel every
    // time.
    return newInstance(mSettingsProvider.get());
  }
}
