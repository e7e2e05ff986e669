package com.braralix.vpn.gui.activity.shortcut;

import dagger.hilt.InstallIn;

import n4.a_2;

import x4.e_2;

/**
 * Implemented by the a_2 component to fill VpnShortcutActivity's injected fields.
 */
@InstallIn({a_2.class})
@v4.a_2(
    topLevelClass = VpnShortcutActivity.class
)
@e_2
public interface VpnShortcutActivity_GeneratedInjector {
  void injectVpnShortcutActivity(VpnShortcutActivity vpnShortcutActivity);
}
