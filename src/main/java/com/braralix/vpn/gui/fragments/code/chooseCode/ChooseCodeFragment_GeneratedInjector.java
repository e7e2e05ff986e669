/*
 * Lets code holding the fragment component fill ChooseCodeFragment's injected fields by casting
 * the component to this type and calling its single method.
 */
package com.braralix.vpn.gui.fragments.code.chooseCode;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Implemented by the FragmentComponent component to fill ChooseCodeFragment's injected fields.
 */
@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = ChooseCodeFragment.class
)
@GeneratedEntryPoint
public interface ChooseCodeFragment_GeneratedInjector {
  void injectChooseCodeFragment(ChooseCodeFragment chooseCodeFragment);
}
