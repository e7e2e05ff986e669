/*
 * Hilt entry point in the singleton component that lets Hilt_SmallGlanceVpnWidgetReceiver inject a
 * SmallGlanceVpnWidgetReceiver from the component it looks up.
 */
package com.braralix.vpn.recievers;

import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

@InstallIn(SingletonComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = SmallGlanceVpnWidgetReceiver.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface SmallGlanceVpnWidgetReceiver_GeneratedInjector {
  void injectSmallGlanceVpnWidgetReceiver(SmallGlanceVpnWidgetReceiver smallGlanceVpnWidgetReceiver);
}
