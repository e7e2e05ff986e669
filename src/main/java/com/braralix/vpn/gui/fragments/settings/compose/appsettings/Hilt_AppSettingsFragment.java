/*
 * Adds Hilt field injection to AppSettingsFragment on top of RateAppFragment. On attach it builds
 * and caches a context wrapper tied to the fragment, then asks the fragment's component to inject
 * it exactly once. getContext and inflated views both receive that wrapper. The flow depends on
 * super.onAttach running before the wrapper is built.
 */
package com.braralix.vpn.gui.fragments.settings.compose.appsettings;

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

public abstract class Hilt_AppSettingsFragment extends RateAppFragment {
  private ContextWrapper componentContext;

  /**
   * Stays false until the wrapper is first made. It decides whether getContext hides the wrapper
   * while the fragment is detached.
   */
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
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set first, so a second inject call from the other onAttach overload is skipped.
      injected = true;
      ((AppSettingsFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAppSettingsFragment((AppSettingsFragment) UnsafeCasts.unsafeCast(this));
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
    // Starts from the parent's inflater, which is then cloned with the wrapper as its context.
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @MainThread
  @androidx.annotation.CallSuper @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // If an earlier attach already built a wrapper, that wrapper must resolve to this activity,
    // because it is never rebuilt for a new one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
