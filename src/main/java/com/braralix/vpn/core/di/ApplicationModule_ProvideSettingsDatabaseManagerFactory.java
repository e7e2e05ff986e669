/*
 * Returns the SettingsDatabaseManager made by ApplicationModule. That method needs no other
 * dependency, so the factory holds only the module and has a single create method that takes no
 * providers.
 */
package com.braralix.vpn.core.di;

import com.braralix.vpn.database.managers.SettingsDatabaseManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is recorded and get() does no caching, so every call invokes the module method again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideSettingsDatabaseManagerFactory implements Factory<SettingsDatabaseManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSettingsDatabaseManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SettingsDatabaseManager get() {
    return provideSettingsDatabaseManager(module);
  }

  public static ApplicationModule_ProvideSettingsDatabaseManagerFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideSettingsDatabaseManagerFactory(module);
  }

  public static SettingsDatabaseManager provideSettingsDatabaseManager(ApplicationModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsDatabaseManager());
  }
}
