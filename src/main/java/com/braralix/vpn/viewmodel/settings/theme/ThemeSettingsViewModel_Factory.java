package com.braralix.vpn.viewmodel.settings.theme;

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
public final class ThemeSettingsViewModel_Factory implements h_2<ThemeSettingsViewModel> {
  private final t_2<Settings> mSettingsProvider;

  public ThemeSettingsViewModel_Factory(t_2<Settings> mSettingsProvider) {
    this.mSettingsProvider = mSettingsProvider;
  }

  @Override
  public ThemeSettingsViewModel get() {
    return newInstance(mSettingsProvider.get());
  }

  // Overload for c_2 input. v_2.a adapts the argument before construction, and the result behaves
  // like the t_2 overload.
  public static ThemeSettingsViewModel_Factory create(c_2<Settings> mSettingsProvider) {
    return new ThemeSettingsViewModel_Factory(v_2.a(mSettingsProvider));
  }

  public static ThemeSettingsViewModel_Factory create(t_2<Settings> mSettingsProvider) {
    return new ThemeSettingsViewModel_Factory(mSettingsProvider);
  }

  public static ThemeSettingsViewModel newInstance(Settings mSettings) {
    return new ThemeSettingsViewModel(mSettings);
  }
}
