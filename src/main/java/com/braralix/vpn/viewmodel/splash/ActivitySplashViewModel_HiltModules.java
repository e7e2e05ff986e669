package com.braralix.vpn.viewmodel.splash;

import K4.d_2;
import K4.f_2;

import androidx.lifecycle.G0_2;

import dagger.hilt.e_2;

import l4.h_2;
import l4.i_2;

import n4.b_2;

import v4.a_2;

@a_2(topLevelClass = ActivitySplashViewModel.class)
public final class ActivitySplashViewModel_HiltModules {
  private ActivitySplashViewModel_HiltModules() {
  }

  @h_2
  @e_2(n4.f_2.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @d_2
    @f_2(ActivitySplashViewModel.class)
    @l4.a_2
    @dagger.hilt.android.internal.lifecycle.f_2
    public abstract G0_2 binds(ActivitySplashViewModel viewModel);
  }

  @h_2
  @e_2(b_2.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key's presence matters here. The returned value is always true and carries no other
     * meaning.
     */
    @d_2
    @f_2(ActivitySplashViewModel.class)
    @i_2
    @dagger.hilt.android.internal.lifecycle.f_2.a_2
    public static boolean provide() {
      return true;
    }
  }
}
