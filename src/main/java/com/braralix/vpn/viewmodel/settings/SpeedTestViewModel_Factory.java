/*
 * Produces SpeedTestViewModel instances for injection from two sources, Settings and
 * NewServersManager. Both providers are fixed when the factory is created. Each get call reads one
 * value from each provider and passes both to newInstance, so every call constructs a new view
 * model.
 */
package com.braralix.vpn.viewmodel.settings;


import com.braralix.vpn.api.NewServersManager;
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
public final class SpeedTestViewModel_Factory implements Factory<SpeedTestViewModel> {
  /**
   * Both provider fields are final and are not checked for null, so a null provider shows up as a
   * NullPointerException only inside get.
   */
  private final Provider<Settings> mSettingsProvider;

  private final Provider<NewServersManager> newServersManagerProvider;

  public SpeedTestViewModel_Factory(Provider<Settings> mSettingsProvider,
      Provider<NewServersManager> newServersManagerProvider) {
    this.mSettingsProvider = mSettingsProvider;
    this.newServersManagerProvider = newServersManagerProvider;
  }

  public static SpeedTestViewModel_Factory create(javax.inject.Provider<Settings> mSettings,
      javax.inject.Provider<NewServersManager> newServersManager) {
    // Wraps each source with Providers.asDaggerProvider; swapping the two arguments would not compile, since their
    // types differ.
    return new SpeedTestViewModel_Factory(Providers.asDaggerProvider(mSettings), Providers.asDaggerProvider(newServersManager));
  }

  public static SpeedTestViewModel_Factory create(Provider<Settings> mSettingsProvider,
      Provider<NewServersManager> newServersManagerProvider) {
    return new SpeedTestViewModel_Factory(mSettingsProvider, newServersManagerProvider);
  }

  /**
   * Lets code that already holds both dependencies build the view model directly; get delegates
   * here as well.
   */
  public static SpeedTestViewModel newInstance(Settings mSettings,
      NewServersManager newServersManager) {
    return new SpeedTestViewModel(mSettings, newServersManager);
  }

  @Override
  public SpeedTestViewModel get() {
    // The Settings provider is queried before the NewServersManager provider; if the first throws,
    // the second is never asked.
    return newInstance(mSettingsProvider.get(), newServersManagerProvider.get());
  }
}
