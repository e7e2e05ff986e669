/*
 * Entry point that the activity component implements; Hilt_VpnShortcutActivity.inject() casts its
 * component to this type to fill the activity's fields.
 */
package com.braralix.vpn.gui.activity.shortcut;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Implemented by the ActivityComponent component to fill VpnShortcutActivity's injected fields.
 */
@InstallIn({ActivityComponent.class})
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = VpnShortcutActivity.class
)
@GeneratedEntryPoint
public interface VpnShortcutActivity_GeneratedInjector {
  void injectVpnShortcutActivity(VpnShortcutActivity vpnShortcutActivity);
}
