/*
 * Adds Hilt field injection to MainSettingsFragment on top of RateAppFragment. Both onAttach
 * overloads call the super method, create the cached component context if it is absent, and run
 * the once-only injector. getContext returns that context while attached, and onGetLayoutInflater
 * clones the inflater onto it, so views and lookups share the fragment's component.
 */
package com.braralix.vpn.gui.fragments.settings.compose.mainsettings;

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

public abstract class Hilt_MainSettingsFragment extends RateAppFragment {
  /**
   * Wraps the host context together with this fragment. It is built once and never cleared.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Example: before any attach, super.getContext() is null and the flag is false, so null is
    // returned. After detach with the fix disabled, the wrapper from the last attach is returned
    // instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Guarded so that injection happens once per instance, even though both attach paths call
      // inject.
      injected = true;
      ((MainSettingsFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMainSettingsFragment((MainSettingsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @androidx.annotation.CallSuper @Override
  public void onAttach(Context context) {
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
    // Only a first attach, with no wrapper yet, or a reattach to the same activity passes this
    // check.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
