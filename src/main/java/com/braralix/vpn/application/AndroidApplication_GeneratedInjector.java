/*
 * Entry point installed in the singleton component whose single method injects an
 * AndroidApplication. SingletonC implements it, so the application is injected from the root
 * component.
 */
package com.braralix.vpn.application;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.components.SingletonComponent;

import dagger.hilt.InstallIn;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the application instance gets injected.
 */
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = AndroidApplication.class)
@GeneratedEntryPoint
public interface AndroidApplication_GeneratedInjector {
    void injectAndroidApplication(AndroidApplication androidApplication);
}
