package com.braralix.vpn.viewmodel.settings;

import T4.c_2;

import com.braralix.vpn.api.NewServersManager;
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
public final class SpeedTestViewModel_Factory implements h_2<SpeedTestViewModel> {
  private final t_2<Settings> mSettingsProvider;

  private final t_2<NewServersManager> newServersManagerProvider;

  /**
   * Both providers are kept as given and read only in get(), so building the dependencies waits
   * until a view model is requested.
   */
  public SpeedTestViewModel_Factory(t_2<Settings> mSettingsProvider,
      t_2<NewServersManager> newServersManagerProvider) {
    this.mSettingsProvider = mSettingsProvider;
    this.newServersManagerProvider = newServersManagerProvider;
  }

  public static SpeedTestViewModel_Factory create(c_2<Settings> mSettings,
      c_2<NewServersManager> newServersManager) {
    // Wraps each source with v_2.a; swapping the two arguments would not compile, since their
    // types differ.
    return new SpeedTestViewModel_Factory(v_2.a(mSettings), v_2.a(newServersManager));
  }

  public static SpeedTestViewModel_Factory create(t_2<Settings> mSettingsProvider,
      t_2<NewServersManager> newServersManagerProvider) {
    return new SpeedTestViewModel_Factory(mSettingsProvider, newServersManagerProvider);
  }

  public static SpeedTestViewModel newInstance(Settings mSettings,
      NewServersManager newServersManager) {
    return new SpeedTestViewModel(mSettings, newServersManager);
  }

  @Override
  public SpeedTestViewModel get() {
    // Settings is fetched before NewServersManager, and every call returns a separate view model.
    return newInstance(mSettingsProvider.get(), newServersManagerProvider.get());
  }
}
