/*
 * Abstract plain broadcast receiver that injects UpdateReceiver's fields from the singleton
 * component on the first broadcast it receives.
 */
package com.braralix.vpn.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import dagger.hilt.android.internal.OnReceiveBytecodeInjectionMarker;

import dagger.hilt.internal.UnsafeCasts;

@OnReceiveBytecodeInjectionMarker
public abstract class Hilt_UpdateReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  /**
   * The first check avoids locking on the common path; the second, under the lock, keeps the entry
   * point from being called twice when broadcasts race.
   */
  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((UpdateReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))
              .injectUpdateReceiver((UpdateReceiver) UnsafeCasts.unsafeCast(this));
          injected = true;
        }
      }
    }
  }

  @androidx.annotation.CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    // With the parent onReceive abstract, this override does only the one-time injection and
    // delegates nothing.
    inject(context);
  }
}
