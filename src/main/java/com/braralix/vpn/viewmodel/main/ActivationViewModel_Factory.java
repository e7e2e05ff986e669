/*
 * Dagger factory for a dependency-free ActivationViewModel: create() hands back one shared
 * factory, while get() and newInstance() build a new view model on each call.
 */
package com.braralix.vpn.viewmodel.main;

import dagger.internal.Factory;

public final class ActivationViewModel_Factory implements Factory<ActivationViewModel> {
  @Override
  public ActivationViewModel get() {
    return newInstance();
  }

  public static ActivationViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActivationViewModel newInstance() {
    return new ActivationViewModel();
  }

  /**
   * The holder class delays building the factory until create() first runs, and JVM class
   * initialization keeps that single.
   */
  private static final class InstanceHolder {
    private static final ActivationViewModel_Factory INSTANCE = new ActivationViewModel_Factory();
  }
}
