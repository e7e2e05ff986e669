package com.braralix.vpn.gui.views.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.M_2;
import androidx.lifecycle.K0_2;

import com.google.android.material.bottomsheet.b_2;

import dagger.hilt.android.flags.a_2;
import dagger.hilt.android.internal.managers.g_2;

import x4.d_2;
import x4.f_2;
import x4.i_2;

/**
 * Base for UpdateDialog that sets up its component context and field injection when the fragment
 * attaches.
 */
public abstract class Hilt_UpdateDialog extends b_2 implements d_2 {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  private volatile g_2 componentManager;

  private boolean injected = false;

  /**
   * Runs once: later calls keep the first wrapper, which is why onAttach(Activity) checks that a
   * re-attach uses the same activity.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host context and the flag off, returns null instead of building a wrapper from
    // nothing.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public K0_2.c_2 getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Both onAttach overloads call this, so the flag keeps fields from being set twice.
    if (!injected) {
      injected = true;
      ((UpdateDialog_GeneratedInjector) generatedComponent()).injectUpdateDialog(i_2.a(this));
    }
  }

  @androidx.annotation.i_2
  @Override
  public void onAttach(Context context) {
    // super.onAttach must run first so super.getContext() is non-null when the wrapper is built.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(g_2.c(localInflater, this));
  }

  @Override
  public final g_2 componentManager() {
    // Double-checked lock; the volatile field keeps other threads from seeing a half-built
    // manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @M_2
  @androidx.annotation.i_2
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // A wrapper left from an earlier attach must belong to this same activity, or this check fails
    // with the message.
    f_2.d(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
