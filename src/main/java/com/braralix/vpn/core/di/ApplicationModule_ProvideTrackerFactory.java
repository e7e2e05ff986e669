/*
 * Provides the Google Analytics Tracker that ApplicationModule creates from an Android Context.
 * The Context is fetched from contextProvider each time get() runs. It is handed to the static
 * provideTracker, which forwards to the module and rejects a null result.
 */
package com.braralix.vpn.core.di;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The singleton mark is metadata only; the class stores no Tracker, so each get() calls the module
 * again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideTrackerFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Tracker get() {
    return provideTracker(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideTrackerFactory create(ApplicationModule module,
      javax.inject.Provider<Context> contextProvider) {
    // Converts the javax.inject.Provider into Dagger's Provider type for the constructor.
    return new ApplicationModule_ProvideTrackerFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static Tracker provideTracker(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideTracker(context));
  }

  public static ApplicationModule_ProvideTrackerFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideTrackerFactory(module, contextProvider);
  }
}
