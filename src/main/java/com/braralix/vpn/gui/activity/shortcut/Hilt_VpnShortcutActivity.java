/*
 * Base activity that fills VpnShortcutActivity's injected fields and ties its saved state and
 * ViewModels to an activity component. Each constructor registers a context-available listener
 * that calls inject(). inject() gets the component through componentManager(), which creates an
 * ActivityComponentManager once per instance, and asks the component to fill the subclass's
 * fields. onCreate then takes the SavedStateHandleHolder from the same manager, and onDestroy
 * clears it. getDefaultViewModelProviderFactory routes ViewModel creation through the activity
 * factory so ViewModels can draw on the component.
 */
package com.braralix.vpn.gui.activity.shortcut;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.CallSuper;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_VpnShortcutActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked first check in componentManager() sees a fully built manager
   * once another thread has published it.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Runs from both constructors, so every instance registers the listener; the injected flag keeps
   * repeated context callbacks from filling fields twice.
   */
  private final void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
      });
  }

  Hilt_VpnShortcutActivity() {
    super();
    _initHiltInternal();
  }

  Hilt_VpnShortcutActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void initSavedStateHandleHolder() {
    // Only when the application implements GeneratedComponentManager; otherwise savedStateHandleHolder stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder is given the activity's default ViewModel creation extras before it is
      // used.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  @CallSuper
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which point the context-available listener has already called
    // inject().
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application did not implement GeneratedComponentManager, so there is nothing to release.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Overridable hook; componentManager() calls it at most once per instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The first check skips the lock once the manager exists; the second check, inside the lock,
    // stops two racing threads from each building one.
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
    // The activity's own factory is passed in so Hilt's factory can wrap it.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Set before the component call, so a nested inject() made during injection returns without
   * doing anything.
   */
  private boolean injected = false;

  protected void inject() {
    if (!injected) {
      injected = true;
      ((VpnShortcutActivity_GeneratedInjector) this.generatedComponent())
          .injectVpnShortcutActivity((VpnShortcutActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
