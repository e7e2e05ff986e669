/*
 * Abstract widget receiver for SmallGlanceVpnWidgetReceiver that injects its fields from the
 * singleton component once, then lets GlanceAppWidgetReceiver handle each broadcast.
 */
package com.braralix.vpn.recievers;

import android.content.Context;
import android.content.Intent;

import androidx.glance.appwidget.GlanceAppWidgetReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SmallGlanceVpnWidgetReceiver extends GlanceAppWidgetReceiver {
  /**
   * Volatile, so a thread that reads true also sees the fields set during injection on another
   * thread without taking the lock.
   */
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((SmallGlanceVpnWidgetReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))
              .injectSmallGlanceVpnWidgetReceiver((SmallGlanceVpnWidgetReceiver) UnsafeCasts.unsafeCast(this));
          injected = true;
        }
      }
    }
  }

  @androidx.annotation.CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
    // The order matters: the widget code reached through super.onReceive may use fields that
    // inject has just set.
    super.onReceive(context, intent);
  }
}
