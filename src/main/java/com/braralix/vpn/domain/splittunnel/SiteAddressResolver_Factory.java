/*
 * Supplies SiteAddressResolver objects; with no dependencies, the factory needs no state, so
 * create() hands out one shared factory from a holder class that is initialised lazily on first
 * use.
 */
package com.braralix.vpn.domain.splittunnel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SiteAddressResolver_Factory implements Factory<SiteAddressResolver> {
  @Override
  public SiteAddressResolver get() {
    // No caching here: each call builds a new resolver.
    return newInstance();
  }

  public static SiteAddressResolver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SiteAddressResolver newInstance() {
    return new SiteAddressResolver();
  }

  /**
   * The class is loaded only when create() first reads INSTANCE, which defers construction, and
   * JVM class initialisation runs it once.
   */
  private static final class InstanceHolder {
    static final SiteAddressResolver_Factory INSTANCE = new SiteAddressResolver_Factory();
  }
}
