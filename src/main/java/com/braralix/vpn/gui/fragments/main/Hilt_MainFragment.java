/*
 * Adds Hilt field injection to MainFragment on top of RateAppFragment. Each attach callback builds
 * one cached component context from the host context and then injects once. getContext and the
 * layout inflater hand out that wrapped context, so lookups through it reach the fragment's
 * component. Once made, the wrapper is never cleared.
 */
package com.braralix.vpn.gui.fragments.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;

import com.braralix.vpn.gui.fragments.rateapp.RateAppFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainFragment extends RateAppFragment {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Set before the injector call, so when both onAttach overloads run only the first one injects.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach the flag is still false, so this returns null. After detach, the
    // cached wrapper comes back only when the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MainFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMainFragment((MainFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @androidx.annotation.CallSuper @Override
  public void onAttach(Context context) {
    // Super runs first so that super.getContext() is non-null when the wrapper is built from it.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @MainThread
  @androidx.annotation.CallSuper @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A wrapper kept from an earlier attach must point at this same activity, or the check fails
    // with the message below.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
