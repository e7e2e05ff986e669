/*
 * Supplies the KeyModule key-set value as a Factory<Boolean>. Both get() and the static provide()
 * delegate to KeyModule.provide(), so each of them yields true.
 */
package com.braralix.vpn.viewmodel.splash;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ActivitySplashViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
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
   * The holder defers building the single shared instance until create() first touches it, relying
   * on Java's lazy class initialization.
   */
  private static final class InstanceHolder {
    static final ActivitySplashViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActivitySplashViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
