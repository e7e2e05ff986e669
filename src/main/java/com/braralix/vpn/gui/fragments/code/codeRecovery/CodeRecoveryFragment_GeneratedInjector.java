/*
 * Declares the Hilt entry point, installed in the fragment component, that the component
 * implements to inject a CodeRecoveryFragment's fields.
 */
package com.braralix.vpn.gui.fragments.code.codeRecovery;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = CodeRecoveryFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface CodeRecoveryFragment_GeneratedInjector {
  void injectCodeRecoveryFragment(CodeRecoveryFragment codeRecoveryFragment);
}
