/*
 * Supplies a MyCodesSettingsFragment with its view model factory, network repository, VPN client
 * and servers repository. The constructor and create take the providers in that order and store
 * them. injectMembers queries every provider once per call: the factory goes through the base
 * fragment injector, and the other three values are assigned to the fragment's own fields. The
 * static inject methods each assign one of those three fields from a caller-provided value,
 * skipping the providers.
 */
package com.braralix.vpn.gui.fragments.settings;

import androidx.lifecycle.ViewModelProvider;

import com.braralix.core.VpnClient;
import com.braralix.vpn.core.platform.fragment.BaseFragment_MembersInjector;
import com.braralix.vpn.data.repository.ServersRepository;
import com.braralix.vpn.data.repository.common.NetworkRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCodesSettingsFragment_MembersInjector
    implements MembersInjector<MyCodesSettingsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<NetworkRepository> mRepositoryProvider;

  private final Provider<VpnClient> vpnClientProvider;

  /**
   * The field and provider are named serverRepository in the singular, but they carry a
   * ServersRepository. The injectServerRepository method uses the same singular spelling.
   */
  private final Provider<ServersRepository> serverRepositoryProvider;

  public MyCodesSettingsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NetworkRepository> mRepositoryProvider,
      Provider<VpnClient> vpnClientProvider,
      Provider<ServersRepository> serverRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mRepositoryProvider = mRepositoryProvider;
    this.vpnClientProvider = vpnClientProvider;
    this.serverRepositoryProvider = serverRepositoryProvider;
  }

  public static MembersInjector<MyCodesSettingsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NetworkRepository> mRepositoryProvider,
      Provider<VpnClient> vpnClientProvider,
      Provider<ServersRepository> serverRepositoryProvider) {
    // Arguments are forwarded in constructor order, so the VPN client provider comes before the
    // servers repository provider here as well.
    return new MyCodesSettingsFragment_MembersInjector(
        viewModelFactoryProvider, mRepositoryProvider, vpnClientProvider, serverRepositoryProvider);
  }

  @Override
  public void injectMembers(MyCodesSettingsFragment instance) {
    // The inherited view model factory is set through the base injector, so this fragment's own
    // three fields are assigned only after it.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    instance.mRepository = mRepositoryProvider.get();
    instance.vpnClient = vpnClientProvider.get();
    instance.serverRepository = serverRepositoryProvider.get();
  }

  public static void injectMRepository(
      MyCodesSettingsFragment instance, NetworkRepository mRepository) {
    instance.mRepository = mRepository;
  }

  public static void injectVpnClient(
      MyCodesSettingsFragment instance, VpnClient vpnClient) {
    instance.vpnClient = vpnClient;
  }

  /**
   * Sets serverRepository alone; mRepository and vpnClient keep whatever values they had before
   * the call.
   */
  public static void injectServerRepository(
      MyCodesSettingsFragment instance, ServersRepository serverRepository) {
    instance.serverRepository = serverRepository;
  }
}
