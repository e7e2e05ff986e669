/*
 * Builds RateAppSettingsRepository instances from a PreferenceStore and a
 * SessionSettingsRepository, each resolved from its own provider when get() runs. The session
 * dependency is itself a repository, so whatever that provider returns, shared or new, is what
 * this repository receives. Both create overloads reach the same constructor, and get() delegates
 * to newInstance.
 */
package com.braralix.vpn.data.repository.settings;

import com.braralix.vpn.settings.PreferenceStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class RateAppSettingsRepository_Factory implements Factory<RateAppSettingsRepository> {
  private final Provider<PreferenceStore> storeProvider;

  private final Provider<SessionSettingsRepository> sessionProvider;

  public RateAppSettingsRepository_Factory(Provider<PreferenceStore> storeProvider,
      Provider<SessionSettingsRepository> sessionProvider) {
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public RateAppSettingsRepository get() {
    // Arguments are evaluated left to right, so the store provider is asked before the session
    // provider, and a new repository is produced on every call.
    return newInstance(storeProvider.get(), sessionProvider.get());
  }

  public static RateAppSettingsRepository_Factory create(
      javax.inject.Provider<PreferenceStore> storeProvider,
      javax.inject.Provider<SessionSettingsRepository> sessionProvider) {
    return new RateAppSettingsRepository_Factory(Providers.asDaggerProvider(storeProvider), Providers.asDaggerProvider(sessionProvider));
  }

  public static RateAppSettingsRepository_Factory create(
      Provider<PreferenceStore> storeProvider,
      Provider<SessionSettingsRepository> sessionProvider) {
    return new RateAppSettingsRepository_Factory(storeProvider, sessionProvider);
  }

  public static RateAppSettingsRepository newInstance(PreferenceStore store,
      SessionSettingsRepository session) {
    return new RateAppSettingsRepository(store, session);
  }
}
