/*
 * Fills the two injected fields of a MainSettingsFragment: the ViewModel factory goes through the
 * base fragment's injector, and a RemoteConfigManager is written into the fragment's own field.
 * Only providers are held, so every call to injectMembers asks each provider for a value at that
 * moment. The Dagger and javax.inject create overloads both lead to the same constructor.
 */
package com.braralix.vpn.gui.fragments.settings.compose.mainsettings;

import androidx.lifecycle.ViewModelProvider;

import com.braralix.vpn.core.platform.fragment.BaseFragment_MembersInjector;
import com.braralix.vpn.utils.RemoteConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class MainSettingsFragment_MembersInjector implements MembersInjector<MainSettingsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  /**
   * Keeps the providers without checking them; a null provider fails only when injectMembers calls
   * get on it.
   */
  public MainSettingsFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<MainSettingsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new MainSettingsFragment_MembersInjector(viewModelFactoryProvider, remoteConfigManagerProvider);
  }

  public static MembersInjector<MainSettingsFragment> create(
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    // Converts both javax.inject providers with Providers.asDaggerProvider before building the
    // injector.
    return new MainSettingsFragment_MembersInjector(Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(remoteConfigManagerProvider));
  }

  @Override
  public void injectMembers(MainSettingsFragment instance) {
    // The base fragment's ViewModel factory is injected first, then remoteConfigManager, each from
    // its own get call.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  @InjectedFieldSignature(
      "com.braralix.vpn.gui.fragments.settings.compose.mainsettings.MainSettingsFragment.remoteConfigManager"
  )
  public static void injectRemoteConfigManager(MainSettingsFragment instance,
      RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }
}
