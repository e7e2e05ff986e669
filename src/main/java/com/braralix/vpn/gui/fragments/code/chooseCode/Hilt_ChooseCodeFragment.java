/*
 * Dagger Hilt base for the choose-code fragment, built on BaseCodeFragment. It wraps the context
 * returned by the parent's getContext in its own component wrapper and injects fields when the
 * fragment attaches. getContext, both onAttach overloads and onGetLayoutInflater share the one
 * wrapper, created lazily the first time it is needed. The injected flag keeps the injector from
 * running twice across the two attach callbacks.
 */
package com.braralix.vpn.gui.fragments.code.chooseCode;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for ChooseCodeFragment that wraps its context and injects its fields when it attaches.
 */
public abstract class Hilt_ChooseCodeFragment extends com.braralix.vpn.gui.fragments.code.BaseCodeFragment {
  private ContextWrapper componentContext;

  /**
   * Only meaningful after the wrapper exists; before that it is false, so a detached fragment's
   * getContext returns null.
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
    // Example: before the first attach super.getContext() is null and the flag is still false, so
    // this returns null without creating a wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    // Overrides the inherited inject without calling super.inject().
    if (!injected) {
      injected = true;
      ((ChooseCodeFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectChooseCodeFragment((ChooseCodeFragment) UnsafeCasts.unsafeCast(this));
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
    // Cloning with a wrapper ties inflated views to the fragment's component rather than to the
    // plain inflater context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @MainThread
  @androidx.annotation.CallSuper @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Fails with the given message if the fragment is attached to an activity other than the one
    // behind the wrapper kept from the first attach.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Does nothing if the wrapper already exists, for example after the other onAttach overload
    // has run.
    initializeComponentContext();
    inject();
  }
}
