/*
 * Creates ActivitySplashViewModel instances for dependency injection from two providers, an
 * application Context and Settings. A caller builds the factory once with a create overload or the
 * constructor. Each get() then pulls a value from both providers and passes them to newInstance,
 * which calls the constructor. Code that already holds both dependencies can call newInstance
 * directly.
 */
package com.braralix.vpn.viewmodel.splash;


import android.content.Context;

import com.braralix.vpn.settings.Settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ActivitySplashViewModel_Factory implements Factory<ActivitySplashViewModel> {
  /**
   * Both providers are kept unresolved, so nothing is fetched until get() runs, and each call uses
   * whatever the providers return at that moment.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<Settings> mSettingsProvider;

  public ActivitySplashViewModel_Factory(Provider<Context> applicationContextProvider,
      Provider<Settings> mSettingsProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.mSettingsProvider = mSettingsProvider;
  }

  @Override
  public ActivitySplashViewModel get() {
    // Each call builds a new view model, passing the context first and the settings second to
    // match the constructor's parameter order.
    return newInstance(applicationContextProvider.get(), mSettingsProvider.get());
  }

  public static ActivitySplashViewModel_Factory create(
      javax.inject.Provider<Context> applicationContextProvider, javax.inject.Provider<Settings> mSettingsProvider) {
    // Overload for javax.inject.Provider providers. Each one is converted with Providers.asDaggerProvider into the Provider form that the
    // constructor stores.
    return new ActivitySplashViewModel_Factory(Providers.asDaggerProvider(applicationContextProvider), Providers.asDaggerProvider(mSettingsProvider));
  }

  /**
   * Overload for callers that already hold Provider instances; they are stored as given, with no
   * conversion.
   */
  public static ActivitySplashViewModel_Factory create(
      Provider<Context> applicationContextProvider, Provider<Settings> mSettingsProvider) {
    return new ActivitySplashViewModel_Factory(applicationContextProvider, mSettingsProvider);
  }

  public static ActivitySplashViewModel newInstance(Context applicationContext,
      Settings mSettings) {
    return new ActivitySplashViewModel(applicationContext, mSettings);
  }
}
