/*
 * Supplies QuickLinksViewModel objects from a QuickLinksRepository provider and a Settings
 * provider. get() resolves both and passes them to newInstance, which calls the constructor.
 */
package com.braralix.vpn.viewmodel.settings.quick;


import com.braralix.vpn.data.repository.QuickLinksRepository;
import com.braralix.vpn.settings.Settings;

import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

/**
 * No scope is recorded, so nothing is cached: two get() calls give two separate view models.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuickLinksViewModel_Factory implements Factory<QuickLinksViewModel> {
  private final Provider<QuickLinksRepository> quickLinksProvider;

  private final Provider<Settings> mSettingsProvider;

  public QuickLinksViewModel_Factory(Provider<QuickLinksRepository> quickLinksProvider,
      Provider<Settings> mSettingsProvider) {
    this.quickLinksProvider = quickLinksProvider;
    this.mSettingsProvider = mSettingsProvider;
  }

  @Override
  public QuickLinksViewModel get() {
    // The quick links provider is asked before the settings provider, matching the newInstance
    // parameter order.
    return newInstance(quickLinksProvider.get(), mSettingsProvider.get());
  }

  public static QuickLinksViewModel_Factory create(
      javax.inject.Provider<QuickLinksRepository> quickLinksProvider, javax.inject.Provider<Settings> mSettingsProvider) {
    // Wraps both T4.Provider inputs so the instance holds only Provider fields.
    return new QuickLinksViewModel_Factory(Providers.<QuickLinksRepository>asDaggerProvider(quickLinksProvider), Providers.<Settings>asDaggerProvider(mSettingsProvider));
  }

  /**
   * Stores the given Provider values without wrapping, unlike the javax.inject overload above.
   */
  public static QuickLinksViewModel_Factory create(
      Provider<QuickLinksRepository> quickLinksProvider,
      Provider<Settings> mSettingsProvider) {
    return new QuickLinksViewModel_Factory(quickLinksProvider, mSettingsProvider);
  }

  /**
   * Takes ready values and skips the providers. Changing the QuickLinksViewModel constructor needs
   * matching changes here and in get().
   */
  public static QuickLinksViewModel newInstance(QuickLinksRepository quickLinksRepository,
      Settings mSettings) {
    return new QuickLinksViewModel(quickLinksRepository, mSettings);
  }
}
