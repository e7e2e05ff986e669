package com.braralix.vpn.domain.splittunnel;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

/**
 * Every call to create returns the same factory instance, held in a nested class so it is built
 * only on first use.
 */
@e_2
@w_2
@x_2("javax.inject.Singleton")
public final class SiteAddressResolver_Factory implements h_2<SiteAddressResolver> {
  @Override
  public SiteAddressResolver get() {
    // Builds a new resolver on each call; nothing is cached here.
    return newInstance();
  }

  public static SiteAddressResolver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SiteAddressResolver newInstance() {
    return new SiteAddressResolver();
  }

  private static final class InstanceHolder {
    static final SiteAddressResolver_Factory INSTANCE = new SiteAddressResolver_Factory();
  }
}
