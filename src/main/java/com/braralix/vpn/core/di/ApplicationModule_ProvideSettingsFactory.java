/*
 * Supplies the singleton-scoped Settings by calling ApplicationModule.provideSettings with a
 * Context taken from an injected provider. The two create overloads accept either a javax or a
 * Dagger provider, and the javax one is adapted first. The static provideSettings does the actual
 * call and rejects a null result.
 */
package com.braralix.vpn.core.di;

import android.content.Context;

import com.braralix.vpn.settings.Settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ApplicationModule_ProvideSettingsFactory implements Factory<Settings> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideSettingsFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Settings get() {
    // The Context is fetched from its provider on every call, and the module is asked again each
    // time; this class keeps no Settings instance of its own.
    return provideSettings(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideSettingsFactory create(ApplicationModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideSettingsFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static ApplicationModule_ProvideSettingsFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideSettingsFactory(module, contextProvider);
  }

  public static Settings provideSettings(ApplicationModule instance, Context context) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of passing null on as a Settings.
    return Preconditions.checkNotNullFromProvides(instance.provideSettings(context));
  }
}
