/*
 * Builds FavouritesViewModel instances from a Settings provider and a NewServersManager provider.
 * The providers are only stored at construction and are resolved when get() is called, once each,
 * in the order newInstance expects. newInstance always constructs a new view model, so callers
 * holding both values can call it directly.
 */
package com.braralix.vpn.viewmodel.favourites;


import com.braralix.vpn.api.NewServersManager;
import com.braralix.vpn.settings.Settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FavouritesViewModel_Factory implements Factory<FavouritesViewModel> {
  private final Provider<Settings> mSettingsProvider;

  private final Provider<NewServersManager> newServersManagerProvider;

  public FavouritesViewModel_Factory(Provider<Settings> mSettingsProvider,
      Provider<NewServersManager> newServersManagerProvider) {
    this.mSettingsProvider = mSettingsProvider;
    this.newServersManagerProvider = newServersManagerProvider;
  }

  @Override
  public FavouritesViewModel get() {
    // Resolves settings first and servers manager second on every call, matching newInstance's
    // parameter order.
    return newInstance(mSettingsProvider.get(), newServersManagerProvider.get());
  }

  public static FavouritesViewModel_Factory create(Provider<Settings> mSettingsProvider,
      Provider<NewServersManager> newServersManagerProvider) {
    // Stores both providers unchanged; neither is called here.
    return new FavouritesViewModel_Factory(mSettingsProvider, newServersManagerProvider);
  }

  /**
   * Wraps each javax.inject.Provider argument with Providers.asDaggerProvider so the fields hold Provider values, as in the other overload.
   */
  public static FavouritesViewModel_Factory create(javax.inject.Provider<Settings> mSettingsProvider,
      javax.inject.Provider<NewServersManager> newServersManagerProvider) {
    return new FavouritesViewModel_Factory(Providers.asDaggerProvider(mSettingsProvider), Providers.asDaggerProvider(newServersManagerProvider));
  }

  /**
   * Maps its two arguments onto the view model constructor in the same order.
   */
  public static FavouritesViewModel newInstance(Settings mSettings,
      NewServersManager newServersManager) {
    return new FavouritesViewModel(mSettings, newServersManager);
  }
}
