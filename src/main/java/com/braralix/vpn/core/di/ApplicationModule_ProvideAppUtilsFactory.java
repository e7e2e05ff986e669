/*
 * Supplies AppUtils from the held ApplicationModule. Both get() and the static provideAppUtils
 * call the module's provideAppUtils, and checkNotNullFromProvides throws if that call returns
 * null.
 */
package com.braralix.vpn.core.di;

import com.braralix.vpn.utils.AppUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ApplicationModule_ProvideAppUtilsFactory implements Factory<AppUtils> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAppUtilsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AppUtils get() {
    return provideAppUtils(module);
  }

  public static ApplicationModule_ProvideAppUtilsFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAppUtilsFactory(module);
  }

  public static AppUtils provideAppUtils(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppUtils());
  }
}
