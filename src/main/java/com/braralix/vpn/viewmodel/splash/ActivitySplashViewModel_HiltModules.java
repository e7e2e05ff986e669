/*
 * Registers ActivitySplashViewModel with Hilt's view-model lookup in two parts that share the same
 * LazyClassKey. BindsModule, installed in ViewModelComponent, puts the instance into a map keyed
 * by the class. KeyModule, installed in ActivityRetainedComponent, adds that class key to the key
 * set.
 */
package com.braralix.vpn.viewmodel.splash;

import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;

import dagger.Module;
import dagger.Provides;

import dagger.hilt.android.components.ActivityRetainedComponent;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = ActivitySplashViewModel.class)
public final class ActivitySplashViewModel_HiltModules {
  private ActivitySplashViewModel_HiltModules() {
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @IntoMap
    @LazyClassKey(ActivitySplashViewModel.class)
    @dagger.Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(ActivitySplashViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @IntoMap
    @LazyClassKey(ActivitySplashViewModel.class)
    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is the constant true; the entry's key is what records the class.
      return true;
    }
  }
}
