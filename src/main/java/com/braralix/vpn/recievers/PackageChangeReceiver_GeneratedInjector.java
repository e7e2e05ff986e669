/*
 * Hilt entry point in the singleton component that Hilt_PackageChangeReceiver casts the component
 * to, so it can inject a PackageChangeReceiver.
 */
package com.braralix.vpn.recievers;

import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

@InstallIn(SingletonComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = PackageChangeReceiver.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface PackageChangeReceiver_GeneratedInjector {
  void injectPackageChangeReceiver(PackageChangeReceiver packageChangeReceiver);
}
