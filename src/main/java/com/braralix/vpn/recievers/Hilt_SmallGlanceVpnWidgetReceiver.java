package com.braralix.vpn.recievers;

import android.content.Context;
import android.content.Intent;

import androidx.glance.appwidget.J0_2;

import dagger.hilt.android.internal.managers.e_2;

import y4.i_2;

public abstract class Hilt_SmallGlanceVpnWidgetReceiver extends J0_2 {
  /**
   * Volatile so a thread that reads true also sees the fields the injection wrote.
   */
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  /**
   * Double-checked lock: the injection runs at most once per instance, even with concurrent
   * broadcasts.
   */
  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((SmallGlanceVpnWidgetReceiver_GeneratedInjector) e_2.a(context))
              .injectSmallGlanceVpnWidgetReceiver((SmallGlanceVpnWidgetReceiver) i_2.a(this));
          injected = true;
        }
      }
    }
  }

  @androidx.annotation.i_2
  @Override
  public void onReceive(Context context, Intent intent) {
    // Inject before super.onReceive so the fields are set before the widget handling runs.
    inject(context);
    super.onReceive(context, intent);
  }
}
