/*
 * Declares the Hilt entry point in the fragment component whose single method injects the fields
 * of a PurchaseFragment.
 */
package com.braralix.vpn.gui.fragments.purchase.compose;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PurchaseFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface PurchaseFragment_GeneratedInjector {
  void injectPurchaseFragment(PurchaseFragment purchaseFragment);
}
