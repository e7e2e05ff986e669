/*
 * Fills the three injected fields of a MainFragment: the ViewModel factory through the base
 * fragment's injector, then an ApkUpdater and a RemoteConfigManager through this class's own
 * static setters. The injector keeps only providers, not the objects themselves, so every call to
 * injectMembers asks each provider for a value at that moment. The two create overloads differ
 * only in the provider type they accept and lead to the same constructor.
 */
package com.braralix.vpn.gui.fragments.main;

import androidx.lifecycle.ViewModelProvider;

import com.braralix.vpn.core.platform.fragment.BaseFragment_MembersInjector;
import com.braralix.vpn.utils.ApkUpdater;
import com.braralix.vpn.utils.RemoteConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ApkUpdater> apkUpdaterProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  /**
   * Stores the providers as given; a null provider is not checked here and would only fail later,
   * when injectMembers calls get on it.
   */
  public MainFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ApkUpdater> apkUpdaterProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.apkUpdaterProvider = apkUpdaterProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<ApkUpdater> apkUpdaterProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new MainFragment_MembersInjector(viewModelFactoryProvider, apkUpdaterProvider, remoteConfigManagerProvider);
  }

  /**
   * Adapts each javax.inject provider to the Dagger provider type before building the injector, so
   * injection behaves the same whichever overload is used.
   */
  public static MembersInjector<MainFragment> create(
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<ApkUpdater> apkUpdaterProvider,
      javax.inject.Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new MainFragment_MembersInjector(Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(apkUpdaterProvider), Providers.asDaggerProvider(remoteConfigManagerProvider));
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // Runs in a fixed order: the inherited ViewModel factory first, then apkUpdater, then
    // remoteConfigManager, each obtained with a separate get call on its provider.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectApkUpdater(instance, apkUpdaterProvider.get());
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  @InjectedFieldSignature(
      "com.braralix.vpn.gui.fragments.main.MainFragment.apkUpdater"
  )
  public static void injectApkUpdater(MainFragment instance, ApkUpdater apkUpdater) {
    instance.apkUpdater = apkUpdater;
  }

  @InjectedFieldSignature(
      "com.braralix.vpn.gui.fragments.main.MainFragment.remoteConfigManager"
  )
  public static void injectRemoteConfigManager(MainFragment instance,
      RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }
}
