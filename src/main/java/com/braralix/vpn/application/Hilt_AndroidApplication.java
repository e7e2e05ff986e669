/*
 * Creates the app-wide dependency component and injects the application object from it during
 * startup. The componentManager field holds a supplier that builds the singleton component with an
 * ApplicationContextModule wrapping this application, and generatedComponent() reaches that
 * component through componentManager(). onCreate() injects before it calls super.onCreate().
 */
package com.braralix.vpn.application;

import androidx.multidex.MultiDexApplication;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AndroidApplication extends MultiDexApplication implements GeneratedComponentManagerHolder {

    private final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
            new dagger.hilt.android.internal.managers.ApplicationComponentManager(
                    new dagger.hilt.android.internal.managers.ComponentSupplier() {
                        @Override
                        public Object get() {
                            // Each call to get() builds a new component from the builder; passing
                            // this application in is what lets the graph hand out the Application
                            // and values derived from it.
                            return DaggerAndroidApplication_HiltComponents_SingletonC.builder()
                                .applicationContextModule(
                                        new dagger.hilt.android.internal.modules.ApplicationContextModule(Hilt_AndroidApplication.this))
                                .build();
                        }
                    });

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private boolean injected = false;
    protected void hiltInternalInject() {
        // The flag is set before the injector runs, so a repeat call, such as a subclass calling
        // this again, returns without injecting a second time.
        if (!injected) {
            injected = true;
            ((AndroidApplication_GeneratedInjector) generatedComponent()).injectAndroidApplication(
                    (AndroidApplication) UnsafeCasts.unsafeCast(this));
        }
    }
    @androidx.annotation.CallSuper
    @Override
    public void onCreate() {
        // Injecting first means every injected field is already set when super.onCreate() and any
        // subclass code after it run.
        hiltInternalInject();
        super.onCreate();
    }

    @Override
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager() {
        return componentManager;
    }
}
