package com.braralix.vpn.recievers;

import dagger.hilt.e_2;

import x4.a_2;

@e_2(a_2.class)
@w4.a_2(
    topLevelClass = PackageChangeReceiver.class
)
@y4.e_2
public interface PackageChangeReceiver_GeneratedInjector {
  /**
   * Hilt_PackageChangeReceiver casts its component to this type and calls this once per receiver
   * instance.
   */
  void injectPackageChangeReceiver(PackageChangeReceiver packageChangeReceiver);
}
