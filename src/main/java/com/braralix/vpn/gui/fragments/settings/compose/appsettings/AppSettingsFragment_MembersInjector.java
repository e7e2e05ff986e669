/*
 * Fills the two injected fields of an AppSettingsFragment: the ViewModel factory is handed to the
 * base fragment's injector, and an ApkUpdater is written into the fragment's apkUpdater field.
 * Both create overloads build the same injector; the javax.inject form first converts its
 * providers to Dagger providers.
 */
package com.braralix.vpn.gui.fragments.settings.compose.appsettings;

import androidx.lifecycle.ViewModelProvider;

import com.braralix.vpn.core.platform.fragment.BaseFragment_MembersInjector;
import com.braralix.vpn.utils.ApkUpdater;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class AppSettingsFragment_MembersInjector implements MembersInjector<AppSettingsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ApkUpdater> apkUpdaterProvider;

  public AppSettingsFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ApkUpdater> apkUpdaterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.apkUpdaterProvider = apkUpdaterProvider;
  }

  public static MembersInjector<AppSettingsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<ApkUpdater> apkUpdaterProvider) {
    return new AppSettingsFragment_MembersInjector(viewModelFactoryProvider, apkUpdaterProvider);
  }

  public static MembersInjector<AppSettingsFragment> create(
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<ApkUpdater> apkUpdaterProvider) {
    // Each javax.inject provider passes through Providers.asDaggerProvider so the stored fields
    // keep a single provider type.
    return new AppSettingsFragment_MembersInjector(Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(apkUpdaterProvider));
  }

  @Override
  public void injectMembers(AppSettingsFragment instance) {
    // Sets the inherited factory before the subclass field, asking each provider for a value on
    // every call to injectMembers.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectApkUpdater(instance, apkUpdaterProvider.get());
  }

  @InjectedFieldSignature(
      "com.braralix.vpn.gui.fragments.settings.compose.appsettings.AppSettingsFragment.apkUpdater"
  )
  public static void injectApkUpdater(AppSettingsFragment instance, ApkUpdater apkUpdater) {
    instance.apkUpdater = apkUpdater;
  }
}
