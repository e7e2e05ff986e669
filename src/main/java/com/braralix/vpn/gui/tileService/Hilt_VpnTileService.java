/*
 * Gives VpnTileService a base that creates its component manager lazily and injects the service's
 * fields in onCreate before the platform onCreate runs.
 */
package com.braralix.vpn.gui.tileService;

import android.service.quicksettings.TileService;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_VpnTileService extends TileService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // null check inside stops two threads from each building a manager.
    if (componentManager == null) {
      synchronized (this.componentManagerLock) {
          if (componentManager == null) {
              componentManager = createComponentManager();
          }
        }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((VpnTileService_GeneratedInjector) generatedComponent()).injectVpnTileService(UnsafeCasts.<VpnTileService>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injecting first means the fields are already set when super.onCreate and any subclass code
    // after it run.
    inject();
    super.onCreate();
  }
}
