/*
 * Connects this BaseActivity subclass to Hilt. The constructor registers a listener that injects
 * fields as soon as the context is available, using an injector from a component manager that is
 * created lazily and only once. onCreate fetches the saved-state holder from that manager and
 * fills in default creation extras, and onDestroy clears it. The ViewModel factory is wrapped so
 * that Hilt can build this activity's ViewModels.
 */
package com.braralix.vpn.gui.activity.main;

import android.content.Context;
import android.os.Bundle;

import com.braralix.vpn.core.platform.activity.BaseActivity;
import androidx.annotation.CallSuper;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for MainActivity that creates the component manager and injects fields once the context is
 * available.
 */
public abstract class Hilt_MainActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that componentManager's unlocked read sees a manager published by another thread
   * under the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  private final void _initHiltInternal() {
    // Injection happens inside the base onCreate when this listener fires, before any code that
    // follows super.onCreate in a subclass.
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
      });
  }

  Hilt_MainActivity() {
    super();
    _initHiltInternal();
  }

  private void initSavedStateHandleHolder() {
    // The holder is set up only for a Hilt application; otherwise it remains null and the null
    // check in onDestroy skips clearing.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder is given the default creation extras; a holder that is still valid is
      // left untouched.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  @CallSuper
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The second null test, made under the lock, ensures that two threads racing past the first
    // test build only one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private boolean injected = false;

  protected void inject() {
    // Guards against a second injection if this method is reached again.
    if (!injected) {
      injected = true;
      ((MainActivity_GeneratedInjector) this.generatedComponent())
          .injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
