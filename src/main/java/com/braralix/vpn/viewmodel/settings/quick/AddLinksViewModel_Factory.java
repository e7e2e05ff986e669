/*
 * Builds AddLinksViewModel objects from providers of a QuickLinksRepository, an
 * InstalledAppsRepository and an AppIconLoader. Creating the factory only stores the providers,
 * and get() fetches one value from each and passes all three to newInstance. The factory keeps no
 * cached view model, so each get() returns a new one.
 */
package com.braralix.vpn.viewmodel.settings.quick;


import com.braralix.vpn.data.apps.AppIconLoader;
import com.braralix.vpn.data.apps.InstalledAppsRepository;
import com.braralix.vpn.data.repository.QuickLinksRepository;

import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddLinksViewModel_Factory implements Factory<AddLinksViewModel> {
  /**
   * The three final provider fields are assigned once and read on each get().
   */
  private final Provider<QuickLinksRepository> quickLinksProvider;

  private final Provider<InstalledAppsRepository> installedAppsRepositoryProvider;

  private final Provider<AppIconLoader> iconLoaderProvider;

  public AddLinksViewModel_Factory(Provider<QuickLinksRepository> quickLinksProvider,
      Provider<InstalledAppsRepository> installedAppsRepositoryProvider,
      Provider<AppIconLoader> iconLoaderProvider) {
    this.quickLinksProvider = quickLinksProvider;
    this.installedAppsRepositoryProvider = installedAppsRepositoryProvider;
    this.iconLoaderProvider = iconLoaderProvider;
  }

  @Override
  public AddLinksViewModel get() {
    // Providers are queried in the order quick links, installed apps, icon loader; if one throws,
    // the later ones are not called.
    return newInstance(quickLinksProvider.get(), installedAppsRepositoryProvider.get(), iconLoaderProvider.get());
  }

  public static AddLinksViewModel_Factory create(
      javax.inject.Provider<QuickLinksRepository> quickLinksProvider,
      javax.inject.Provider<InstalledAppsRepository> installedAppsRepositoryProvider,
      javax.inject.Provider<AppIconLoader> iconLoaderProvider) {
    // Each T4.Provider is wrapped as a Provider before it reaches the constructor.
    return new AddLinksViewModel_Factory(Providers.<QuickLinksRepository>asDaggerProvider(quickLinksProvider), Providers.<InstalledAppsRepository>asDaggerProvider(installedAppsRepositoryProvider), Providers.<AppIconLoader>asDaggerProvider(iconLoaderProvider));
  }

  /**
   * This overload takes values already of Provider type and stores them unchanged, with no extra
   * wrapper layer.
   */
  public static AddLinksViewModel_Factory create(
      Provider<QuickLinksRepository> quickLinksProvider,
      Provider<InstalledAppsRepository> installedAppsRepositoryProvider,
      Provider<AppIconLoader> iconLoaderProvider) {
    return new AddLinksViewModel_Factory(quickLinksProvider, installedAppsRepositoryProvider, iconLoaderProvider);
  }

  /**
   * The parameter order must track the AddLinksViewModel constructor and the argument order in
   * get().
   */
  public static AddLinksViewModel newInstance(QuickLinksRepository quickLinksRepository,
      InstalledAppsRepository installedAppsRepository, AppIconLoader iconLoader) {
    return new AddLinksViewModel(quickLinksRepository, installedAppsRepository, iconLoader);
  }
}
