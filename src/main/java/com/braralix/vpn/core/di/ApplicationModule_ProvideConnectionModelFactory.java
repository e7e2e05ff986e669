/*
 * Supplies a ConnectionModelImpl by asking the held ApplicationModule each time one is requested,
 * with get() going through the static provide method so both paths share the same null check.
 */
package com.braralix.vpn.core.di;

import com.braralix.openvpn.models.ConnectionModelImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideConnectionModelFactory implements Factory<ConnectionModelImpl> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideConnectionModelFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ConnectionModelImpl get() {
    // This class keeps no cached value, so every call asks the module again.
    return provideConnectionModel(module);
  }

  public static ApplicationModule_ProvideConnectionModelFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideConnectionModelFactory(module);
  }

  public static ConnectionModelImpl provideConnectionModel(ApplicationModule instance) {
    // Fails with an exception instead of handing on null if the module returns none.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionModel());
  }
}
