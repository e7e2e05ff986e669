/*
 * Supplies AppUtilsImpl by calling the held ApplicationModule's provideAppUtilsModel, from either
 * get() or the static method. checkNotNullFromProvides rejects a null result.
 */
package com.braralix.vpn.core.di;

import com.braralix.vpn.utils.AppUtilsImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ApplicationModule_ProvideAppUtilsModelFactory implements Factory<AppUtilsImpl> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAppUtilsModelFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AppUtilsImpl get() {
    return provideAppUtilsModel(module);
  }

  public static ApplicationModule_ProvideAppUtilsModelFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAppUtilsModelFactory(module);
  }

  public static AppUtilsImpl provideAppUtilsModel(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppUtilsModel());
  }
}
