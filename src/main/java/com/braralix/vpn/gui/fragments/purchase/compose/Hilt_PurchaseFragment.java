package com.braralix.vpn.gui.fragments.purchase.compose;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.M_2;

import com.braralix.vpn.gui.fragments.code.BaseCodeFragment;

import dagger.hilt.android.flags.a_2;
import dagger.hilt.android.internal.managers.g_2;

import x4.d_2;
import x4.f_2;
import x4.i_2;

public abstract class Hilt_PurchaseFragment extends BaseCodeFragment {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  private void initializeComponentContext() {
    // Only the first call builds the wrapper; the flag comes from that same context and is not
    // re-read.
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Without a host context and with the flag unset, callers get null as with an unattached
    // fragment.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Setting this first makes both onAttach overloads safe to call; injection happens at most
      // once.
      injected = true;
      ((PurchaseFragment_GeneratedInjector) ((d_2) i_2.a(this)).generatedComponent()).injectPurchaseFragment((PurchaseFragment) i_2.a(this));
    }
  }

  @androidx.annotation.i_2 @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Follows super.onAttach so the wrapper is built from a non-null host context.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // A cloned inflater carries this fragment's context into inflated views without changing the
    // original one.
    return localInflater.cloneInContext(g_2.c(localInflater, this));
  }

  @M_2
  @androidx.annotation.i_2 @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Null wrapper means nothing attached yet; a later attach must bring the same activity or this
    // check fails.
    f_2.d(wrapper == null || g_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
