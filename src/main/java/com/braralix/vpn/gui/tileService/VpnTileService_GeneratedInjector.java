/*
 * Entry point installed in the service component; Hilt_VpnTileService.inject casts the object from
 * generatedComponent() to this type and calls injectVpnTileService.
 */
package com.braralix.vpn.gui.tileService;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ServiceComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
@OriginatingElement(
    topLevelClass = VpnTileService.class
)
public interface VpnTileService_GeneratedInjector {
  void injectVpnTileService(VpnTileService vpnTileService);
}
