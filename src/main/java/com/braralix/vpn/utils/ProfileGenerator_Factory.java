/*
 * Builds ProfileGenerator objects for Dagger from providers of the application context, settings
 * and servers manager. get resolves all three and passes them to newInstance, so every call yields
 * a new ProfileGenerator. The two create overloads accept either Dagger or javax.inject providers
 * and wrap the latter.
 */
package com.braralix.vpn.utils;

import android.content.Context;

import com.braralix.vpn.api.NewServersManager;
import com.braralix.vpn.settings.Settings;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileGenerator_Factory implements Factory<ProfileGenerator> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<NewServersManager> newServersManagerProvider;

  // Only stores the providers; nothing is resolved until get runs.
  public ProfileGenerator_Factory(Provider<Context> applicationContextProvider,
      Provider<Settings> mSettingsProvider,
      Provider<NewServersManager> newServersManagerProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.newServersManagerProvider = newServersManagerProvider;
  }

  @Override
  public ProfileGenerator get() {
    return newInstance(applicationContextProvider.get(), mSettingsProvider.get(), newServersManagerProvider.get());
  }

  public static ProfileGenerator_Factory create(
      javax.inject.Provider<Context> applicationContextProvider,
      javax.inject.Provider<Settings> mSettingsProvider,
      javax.inject.Provider<NewServersManager> newServersManagerProvider) {
    // Each javax.inject provider is wrapped with Providers.asDaggerProvider, after which this
    // factory behaves the same as one built from Dagger providers.
    return new ProfileGenerator_Factory(Providers.asDaggerProvider(applicationContextProvider), Providers.asDaggerProvider(mSettingsProvider), Providers.asDaggerProvider(newServersManagerProvider));
  }

  public static ProfileGenerator_Factory create(Provider<Context> applicationContextProvider,
      Provider<Settings> mSettingsProvider,
      Provider<NewServersManager> newServersManagerProvider) {
    return new ProfileGenerator_Factory(applicationContextProvider, mSettingsProvider, newServersManagerProvider);
  }

  // Takes plain values, so a ProfileGenerator can be built without any providers.
  public static ProfileGenerator newInstance(Context applicationContext, Settings mSettings,
      NewServersManager newServersManager) {
    return new ProfileGenerator(applicationContext, mSettings, newServersManager);
  }
}
