/*
 * Hilt entry point, installed in the singleton component, through which
 * Hilt_GlanceVpnWidgetReceiver has that component set the fields of a GlanceVpnWidgetReceiver.
 */
package com.braralix.vpn.recievers;

import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

@InstallIn(SingletonComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = GlanceVpnWidgetReceiver.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface GlanceVpnWidgetReceiver_GeneratedInjector {
  void injectGlanceVpnWidgetReceiver(GlanceVpnWidgetReceiver glanceVpnWidgetReceiver);
}
