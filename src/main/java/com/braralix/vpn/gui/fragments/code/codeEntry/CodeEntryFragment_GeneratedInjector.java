/*
 * Declares the Hilt entry point, installed in the fragment component, through which a
 * CodeEntryFragment gets its injected fields filled in by that component.
 */
package com.braralix.vpn.gui.fragments.code.codeEntry;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = CodeEntryFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface CodeEntryFragment_GeneratedInjector {
  void injectCodeEntryFragment(CodeEntryFragment codeEntryFragment);
}
