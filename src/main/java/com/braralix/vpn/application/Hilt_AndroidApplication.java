package com.braralix.vpn.application;

import androidx.multidex.c_2;

import y4.d_2;
import y4.i_2;

/**
 * Field injection is triggered from onCreate and guarded so that it runs at most once per
 * instance.
 */
public abstract class Hilt_AndroidApplication extends c_2 implements d_2 {

    private final dagger.hilt.android.internal.managers.d_2 componentManager =
            new dagger.hilt.android.internal.managers.d_2(
                    new dagger.hilt.android.internal.managers.f_2() {
                        @Override
                        public Object get() {
                            // Builds the singleton component, passing this application to the
                            // context module.
                            return DaggerAndroidApplication_HiltComponents_SingletonC.builder()
                                .applicationContextModule(
                                        new dagger.hilt.android.internal.modules.c_2(Hilt_AndroidApplication.this))
                                .build();
                        }
                    });

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private boolean injected = false;
    protected void hiltInternalInject() {
        // The flag makes repeated calls no-ops, so fields are injected at most once.
        if (!injected) {
            injected = true;
            ((AndroidApplication_GeneratedInjector) generatedComponent()).injectAndroidApplication(
                    (AndroidApplication) i_2.a(this));
        }
    }
    @androidx.annotation.i_2
    @Override
    public void onCreate() {
        // Injection must run before super.onCreate() so that injected fields are already set when
        // the superclass code runs.
        hiltInternalInject();
        super.onCreate();
    }

    @Override
    public final dagger.hilt.android.internal.managers.d_2 componentManager() {
        return componentManager;
    }
}
