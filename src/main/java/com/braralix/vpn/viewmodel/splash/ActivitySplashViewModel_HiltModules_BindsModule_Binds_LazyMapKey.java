/*
 * Holds the class-name string used as the lazy map key for the BindsModule binding, and a typed
 * field tying it to ActivitySplashViewModel.
 */
package com.braralix.vpn.viewmodel.splash;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ActivitySplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static ActivitySplashViewModel keepFieldType;

  public static String lazyClassKeyName = "com.braralix.vpn.viewmodel.splash.ActivitySplashViewModel";
}
