/*
 * Provides VpnStartManagerImpl from an ApplicationModule: the factory holds the module given to
 * create() or the constructor, and each get() defers to the static method that calls the module
 * and checks its result.
 */
package com.braralix.vpn.core.di;

import com.braralix.openvpn.vpn_start_manager.VpnStartManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideVpnStartManagerFactory implements Factory<VpnStartManagerImpl> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideVpnStartManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public VpnStartManagerImpl get() {
    // Without a stored instance, repeated calls each invoke the module's provider.
    return provideVpnStartManager(module);
  }

  public static ApplicationModule_ProvideVpnStartManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideVpnStartManagerFactory(module);
  }

  public static VpnStartManagerImpl provideVpnStartManager(ApplicationModule instance) {
    // The Preconditions check throws when the module gives back null.
    return Preconditions.checkNotNullFromProvides(instance.provideVpnStartManager());
  }
}
