/*
 * Writes a ServersByCountryFragment's dependencies into its fields. The constructor, or create,
 * stores three providers, and each injectMembers call takes one value from every provider and
 * assigns it. The base fragment's view model factory is set first, then the servers repository,
 * then the VPN client. The static inject methods each set a single field from a value passed in,
 * without using any provider.
 */
package com.braralix.vpn.gui.fragments.servers;

import androidx.lifecycle.ViewModelProvider;

import com.braralix.core.VpnClient;
import com.braralix.vpn.core.platform.fragment.BaseFragment_MembersInjector;
import com.braralix.vpn.data.repository.ServersRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServersByCountryFragment_MembersInjector
    implements MembersInjector<ServersByCountryFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ServersRepository> serversRepositoryProvider;

  private final Provider<VpnClient> vpnClientProvider;

  public ServersByCountryFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<VpnClient> vpnClientProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.vpnClientProvider = vpnClientProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; it exists so callers can
   * obtain the injector as a MembersInjector without naming this concrete class.
   */
  public static MembersInjector<ServersByCountryFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<VpnClient> vpnClientProvider) {
    return new ServersByCountryFragment_MembersInjector(
        viewModelFactoryProvider, serversRepositoryProvider, vpnClientProvider);
  }

  @Override
  public void injectMembers(ServersByCountryFragment instance) {
    // get() runs on every injection, so whether separate fragments share one repository or client
    // depends on how each provider is bound, not on this class.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    instance.serversRepository = serversRepositoryProvider.get();
    instance.vpnClient = vpnClientProvider.get();
  }

  /**
   * Sets only serversRepository, so callers can supply that one dependency, for example a test
   * double, while leaving the other fields as they are.
   */
  public static void injectServersRepository(
      ServersByCountryFragment instance, ServersRepository serversRepository) {
    instance.serversRepository = serversRepository;
  }

  public static void injectVpnClient(
      ServersByCountryFragment instance, VpnClient vpnClient) {
    instance.vpnClient = vpnClient;
  }
}
