/*
 * Declares the app-wide singleton dependency graph built from AppModule. It has no provision
 * methods or injection targets.
 */
package com.braralix.openvpn.di;

import dagger.Component;

import javax.inject.Singleton;

@SuppressWarnings("all")
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {


}
