package com.braralix.vpn.viewmodel.splash;

import dagger.internal.e_2;
import dagger.internal.j_2;
import dagger.internal.m_2;

@e_2
@j_2
public final class ActivitySplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @m_2
  static ActivitySplashViewModel keepFieldType;

  /**
   * Must match ActivitySplashViewModel's fully qualified name, the same string the binds key uses.
   */
  public static String lazyClassKeyName = "com.braralix.vpn.viewmodel.splash.ActivitySplashViewModel";
}
