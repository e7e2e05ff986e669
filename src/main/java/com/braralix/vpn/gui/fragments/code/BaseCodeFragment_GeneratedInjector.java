/*
 * Declares the method the fragment component exposes to fill BaseCodeFragment's injected fields; a
 * caller casts the component to this type to reach it.
 */
package com.braralix.vpn.gui.fragments.code;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Implemented by the FragmentComponent component to fill BaseCodeFragment's injected fields.
 */
@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = BaseCodeFragment.class
)
@GeneratedEntryPoint
public interface BaseCodeFragment_GeneratedInjector {
  void injectBaseCodeFragment(BaseCodeFragment baseCodeFragment);
}
