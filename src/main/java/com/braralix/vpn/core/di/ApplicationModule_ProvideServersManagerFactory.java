/*
 * Hands out the ServersManager that ApplicationModule builds; create() wraps a module, and get()
 * passes it to the static provider, which can also be called directly with any module.
 */
package com.braralix.vpn.core.di;

import com.braralix.openvpn.api.ServersManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideServersManagerFactory implements Factory<ServersManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideServersManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ServersManager get() {
    // Nothing is stored between calls, so every get() reaches the module anew.
    return provideServersManager(module);
  }

  public static ApplicationModule_ProvideServersManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideServersManagerFactory(module);
  }

  public static ServersManager provideServersManager(ApplicationModule instance) {
    // A null from the module ends in an exception here rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideServersManager());
  }
}
