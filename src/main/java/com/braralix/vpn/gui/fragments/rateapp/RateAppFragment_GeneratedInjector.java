/*
 * Declares the Hilt fragment-component entry point through which the component injects a
 * RateAppFragment's fields.
 */
package com.braralix.vpn.gui.fragments.rateapp;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = RateAppFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface RateAppFragment_GeneratedInjector {
  void injectRateAppFragment(RateAppFragment rateAppFragment);
}
