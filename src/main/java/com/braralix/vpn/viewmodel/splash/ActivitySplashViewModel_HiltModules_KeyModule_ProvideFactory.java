package com.braralix.vpn.viewmodel.splash;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

@e_2
@w_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@x_2
public final class ActivitySplashViewModel_HiltModules_KeyModule_ProvideFactory implements h_2<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ActivitySplashViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ActivitySplashViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building INSTANCE until create() first touches it, relying on the
   * JVM's lazy class initialization.
   */
  private static final class InstanceHolder {
    static final ActivitySplashViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActivitySplashViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
