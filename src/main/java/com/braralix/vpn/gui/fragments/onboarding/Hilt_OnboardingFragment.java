package com.braralix.vpn.gui.fragments.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.M_2;

import com.braralix.vpn.core.platform.fragment.BaseNavigationFragment;

import dagger.hilt.android.flags.a_2;
import dagger.hilt.android.internal.managers.g_2;

import x4.d_2;
import x4.f_2;
import x4.i_2;

public abstract class Hilt_OnboardingFragment extends BaseNavigationFragment {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  private void initializeComponentContext() {
    // Guarded by null, so only the first context seen builds the wrapper and sets the flag.
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host context and the flag unset, this reports null instead of building a wrapper
    // early.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Marked first, so the second onAttach overload and any later call skip injection entirely.
      injected = true;
      ((OnboardingFragment_GeneratedInjector) ((d_2) i_2.a(this)).generatedComponent()).injectOnboardingFragment((OnboardingFragment) i_2.a(this));
    }
  }

  @androidx.annotation.i_2 @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach must come first, or super.getContext() would still be null when the wrapper
    // is made.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation goes through a clone bound to this fragment's context; the inflater from super is
    // not altered.
    return localInflater.cloneInContext(g_2.c(localInflater, this));
  }

  @M_2
  @androidx.annotation.i_2 @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Read before initializeComponentContext, so null means first attach; otherwise the activity
    // must match the one already wrapped.
    f_2.d(wrapper == null || g_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
