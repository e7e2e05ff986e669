package com.braralix.vpn.viewmodel.splash;

import dagger.internal.e_2;
import dagger.internal.j_2;
import dagger.internal.m_2;

@e_2
@j_2
public final class ActivitySplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @m_2
  static ActivitySplashViewModel keepFieldType;

  /**
   * Must equal ActivitySplashViewModel's fully qualified name. Update it if the class is renamed
   * or moved.
   */
  public static String lazyClassKeyName = "com.braralix.vpn.viewmodel.splash.ActivitySplashViewModel";
}
