/*
 * Fills the injectable fields of a MyCodesSettingsFragment from three providers given once at
 * construction. Each injectMembers call takes one value from each provider and passes it to a
 * setter. The view-model factory is set through the base fragment's injector, then the repository
 * and the client are set through this class's static setters. Those setters write the fields
 * directly, so they can also be called on their own.
 */
package com.braralix.vpn.gui.fragments.settings.compose.mycodes;

import androidx.lifecycle.ViewModelProvider;

import com.braralix.core.VpnClient;
import com.braralix.vpn.core.platform.fragment.BaseFragment_MembersInjector;
import com.braralix.vpn.data.repository.common.NetworkRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyCodesSettingsFragment_MembersInjector implements MembersInjector<MyCodesSettingsFragment> {
  // Only providers are held, so a fresh get happens on every injection; whether that returns a new
  // or shared object depends on the provider passed in.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<NetworkRepository> mRepositoryProvider;

  private final Provider<VpnClient> vpnClientProvider;

  public MyCodesSettingsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NetworkRepository> mRepositoryProvider, Provider<VpnClient> vpnClientProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mRepositoryProvider = mRepositoryProvider;
    this.vpnClientProvider = vpnClientProvider;
  }

  public static MembersInjector<MyCodesSettingsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NetworkRepository> mRepositoryProvider, Provider<VpnClient> vpnClientProvider) {
    return new MyCodesSettingsFragment_MembersInjector(viewModelFactoryProvider, mRepositoryProvider, vpnClientProvider);
  }

  // Overload for javax.inject providers, which wraps each one as a Dagger provider and otherwise
  // builds the same injector as the other create.
  public static MembersInjector<MyCodesSettingsFragment> create(
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<NetworkRepository> mRepositoryProvider,
      javax.inject.Provider<VpnClient> vpnClientProvider) {
    return new MyCodesSettingsFragment_MembersInjector(Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(mRepositoryProvider), Providers.asDaggerProvider(vpnClientProvider));
  }

  @Override
  public void injectMembers(MyCodesSettingsFragment instance) {
    // The view-model factory field belongs to the base fragment, so its setter comes from the base
    // class's injector rather than this one.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMRepository(instance, mRepositoryProvider.get());
    injectVpnClient(instance, vpnClientProvider.get());
  }

  public static void injectMRepository(MyCodesSettingsFragment instance,
      NetworkRepository mRepository) {
    instance.mRepository = mRepository;
  }

  public static void injectVpnClient(MyCodesSettingsFragment instance, VpnClient vpnClient) {
    instance.vpnClient = vpnClient;
  }
}
