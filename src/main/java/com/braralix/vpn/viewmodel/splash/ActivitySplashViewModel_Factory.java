package com.braralix.vpn.viewmodel.splash;

import T4.c_2;

import android.content.Context;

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
public final class ActivitySplashViewModel_Factory implements h_2<ActivitySplashViewModel> {
  private final t_2<Context> applicationContextProvider;

  private final t_2<Settings> mSettingsProvider;

  public ActivitySplashViewModel_Factory(t_2<Context> applicationContextProvider,
      t_2<Settings> mSettingsProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.mSettingsProvider = mSettingsProvider;
  }

  @Override
  public ActivitySplashViewModel get() {
    // Arguments are read in constructor order: context first, then settings.
    return newInstance(applicationContextProvider.get(), mSettingsProvider.get());
  }

  public static ActivitySplashViewModel_Factory create(
      c_2<Context> applicationContextProvider, c_2<Settings> mSettingsProvider) {
    // Overload for c_2 providers. Each one is converted with v_2.a into the t_2 form that the
    // constructor stores.
    return new ActivitySplashViewModel_Factory(v_2.a(applicationContextProvider), v_2.a(mSettingsProvider));
  }

  public static ActivitySplashViewModel_Factory create(
      t_2<Context> applicationContextProvider, t_2<Settings> mSettingsProvider) {
    return new ActivitySplashViewModel_Factory(applicationContextProvider, mSettingsProvider);
  }

  /**
   * Builds directly from resolved dependencies, without going through any provider.
   */
  public static ActivitySplashViewModel newInstance(Context applicationContext,
      Settings mSettings) {
    return new ActivitySplashViewModel(applicationContext, mSettings);
  }
}
