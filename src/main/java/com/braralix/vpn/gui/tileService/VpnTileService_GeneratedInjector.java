package com.braralix.vpn.gui.tileService;

import dagger.hilt.InstallIn;

import o4.ServiceComponent;

import w4.OriginatingElement;

import y4.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
@OriginatingElement(
    topLevelClass = VpnTileService.class
)
public interface VpnTileService_GeneratedInjector {
  /**
   * Entry point in the service component that sets a VpnTileService's injected fields.
   */
  void injectVpnTileService(VpnTileService vpnTileService);
}
