package com.braralix.vpn.viewmodel.settings.signother;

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
public final class SignOtherDeviceViewModel_Factory implements h_2<SignOtherDeviceViewModel> {
  private final t_2<Settings> mSettingsProvider;

  public SignOtherDeviceViewModel_Factory(t_2<Settings> mSettingsProvider) {
    this.mSettingsProvider = mSettingsProvider;
  }

  @Override
  public SignOtherDeviceViewModel get() {
    return newInstance(mSettingsProvider.get());
  }

  // Takes the c_2 form and passes it through v_2.a, so both overloads end in the same constructor
  // and field type.
  public static SignOtherDeviceViewModel_Factory create(c_2<Settings> mSettingsProvider) {
    return new SignOtherDeviceViewModel_Factory(v_2.a(mSettingsProvider));
  }

  public static SignOtherDeviceViewModel_Factory create(t_2<Settings> mSettingsProvider) {
    return new SignOtherDeviceViewModel_Factory(mSettingsProvider);
  }

  // Static path that skips the stored source. The caller supplies an already resolved Settings.
  public static SignOtherDeviceViewModel newInstance(Settings mSettings) {
    return new SignOtherDeviceViewModel(mSettings);
  }
}
