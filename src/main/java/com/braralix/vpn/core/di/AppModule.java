/*
 * Binds the unqualified Context in the singleton component to the Application's application
 * context, so an injected Context is app-wide rather than tied to one screen.
 */
package com.braralix.vpn.core.di;

import javax.inject.Singleton;

import android.app.Application;
import android.content.Context;

import dagger.hilt.InstallIn;

import dagger.Module;
import dagger.Provides;

import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public class AppModule {
    @Provides
    @Singleton
    Context provideAppContext(Application application) {
        return application.getApplicationContext();
    }
}
