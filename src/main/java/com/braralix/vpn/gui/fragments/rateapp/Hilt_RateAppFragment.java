package com.braralix.vpn.gui.fragments.rateapp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.M_2;

import com.braralix.vpn.core.platform.fragment.BaseFragment;

import dagger.hilt.android.flags.a_2;
import dagger.hilt.android.internal.managers.g_2;

import x4.d_2;
import x4.f_2;
import x4.i_2;

public abstract class Hilt_RateAppFragment extends BaseFragment {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  private void initializeComponentContext() {
    // Lazily created once; the flag is taken from the same context so later calls never change
    // either value.
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      // Unattached fragments return null here unless the flag was set when the wrapper was first
      // built.
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Flag is set before injecting, so repeated onAttach calls leave fields injected only once.
      injected = true;
      ((RateAppFragment_GeneratedInjector) ((d_2) i_2.a(this)).generatedComponent()).injectRateAppFragment((RateAppFragment) i_2.a(this));
    }
  }

  @androidx.annotation.i_2 @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Order matters: super.onAttach sets the host context that the wrapper is built from.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone get this fragment's context; the inflater from super is
    // untouched.
    return localInflater.cloneInContext(g_2.c(localInflater, this));
  }

  @M_2
  @androidx.annotation.i_2 @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Checked before the wrapper is created, so a first attach passes; a repeat attach needs the
    // same activity.
    f_2.d(wrapper == null || g_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
