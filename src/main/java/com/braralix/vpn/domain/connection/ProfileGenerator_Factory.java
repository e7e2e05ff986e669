package com.braralix.vpn.domain.connection;

import static dagger.internal.Providers.asDaggerProvider;

import android.content.Context;

import com.braralix.vpn.api.NewServersManager;
import com.braralix.vpn.data.repository.settings.ObfuscationSettingsRepository;
import com.braralix.vpn.settings.Settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope metadata marks this binding as unscoped, so each get() yields a new
 * ProfileGenerator.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileGenerator_Factory implements Factory<ProfileGenerator> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<ObfuscationSettingsRepository> obfuscationProvider;

  private final Provider<NewServersManager> newServersManagerProvider;

  public ProfileGenerator_Factory(Provider<Context> applicationContextProvider,
      Provider<Settings> mSettingsProvider,
      Provider<ObfuscationSettingsRepository> obfuscationProvider,
      Provider<NewServersManager> newServersManagerProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.obfuscationProvider = obfuscationProvider;
    this.newServersManagerProvider = newServersManagerProvider;
  }

  @Override
  public ProfileGenerator get() {
    return newInstance(applicationContextProvider.get(), mSettingsProvider.get(), obfuscationProvider.get(), newServersManagerProvider.get());
  }

  public static ProfileGenerator_Factory create(
      javax.inject.Provider<Context> applicationContextProvider,
      javax.inject.Provider<Settings> mSettingsProvider,
      javax.inject.Provider<ObfuscationSettingsRepository> obfuscationProvider,
      javax.inject.Provider<NewServersManager> newServersManagerProvider) {
    return new ProfileGenerator_Factory(asDaggerProvider(applicationContextProvider), asDaggerProvider(mSettingsProvider), asDaggerProvider(obfuscationProvider), asDaggerProvider(newServersManagerProvider));
  }

  public static ProfileGenerator_Factory create(
      Provider<Context> applicationContextProvider, Provider<Settings> mSettingsProvider,
      Provider<ObfuscationSettingsRepository> obfuscationProvider,
      Provider<NewServersManager> newServersManagerProvider) {
    return new ProfileGenerator_Factory(applicationContextProvider, mSettingsProvider, obfuscationProvider, newServersManagerProvider);
  }

  /**
   * Public and static, so a ProfileGenerator can be built from ready values without any provider.
   */
  public static ProfileGenerator newInstance(Context applicationContext, Settings mSettings,
      ObfuscationSettingsRepository obfuscation, NewServersManager newServersManager) {
    return new ProfileGenerator(applicationContext, mSettings, obfuscation, newServersManager);
  }
}
