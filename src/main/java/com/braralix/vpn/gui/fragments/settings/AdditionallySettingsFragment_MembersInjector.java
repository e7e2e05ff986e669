/*
 * Populates an AdditionallySettingsFragment with five dependencies: a view model factory, a
 * NetworkRepository, a ServersManager, a ServersRepository and a VpnClient. Each is held as a
 * provider, given in a fixed order to the constructor or to create. injectMembers takes one value
 * from every provider, passing the factory to the base fragment's injector and assigning the other
 * four directly to the fragment's fields. Each static inject method writes one of those four
 * fields from an explicit argument, so a single dependency can be replaced without touching the
 * rest.
 */
package com.braralix.vpn.gui.fragments.settings;

import androidx.lifecycle.ViewModelProvider;

import com.braralix.core.VpnClient;
import com.braralix.openvpn.api.ServersManager;
import com.braralix.vpn.core.platform.fragment.BaseFragment_MembersInjector;
import com.braralix.vpn.data.repository.ServersRepository;
import com.braralix.vpn.data.repository.common.NetworkRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdditionallySettingsFragment_MembersInjector
    implements MembersInjector<AdditionallySettingsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Provider for the network repository; its value goes into the fragment's mRepository field, not
   * into a field named after the type.
   */
  private final Provider<NetworkRepository> mRepositoryProvider;

  private final Provider<ServersManager> serversManagerProvider;

  /**
   * Holds the ServersRepository provider, which is a different type from the NetworkRepository one
   * above, so the two repositories are kept apart by type as well as by field.
   */
  private final Provider<ServersRepository> serversRepositoryProvider;

  private final Provider<VpnClient> vpnClientProvider;

  public AdditionallySettingsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NetworkRepository> mRepositoryProvider,
      Provider<ServersManager> serversManagerProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<VpnClient> vpnClientProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mRepositoryProvider = mRepositoryProvider;
    this.serversManagerProvider = serversManagerProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.vpnClientProvider = vpnClientProvider;
  }

  /**
   * Parameters must keep the same order as the constructor's; they are forwarded positionally to
   * it.
   */
  public static MembersInjector<AdditionallySettingsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NetworkRepository> mRepositoryProvider,
      Provider<ServersManager> serversManagerProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<VpnClient> vpnClientProvider) {
    return new AdditionallySettingsFragment_MembersInjector(
        viewModelFactoryProvider,
        mRepositoryProvider,
        serversManagerProvider,
        serversRepositoryProvider,
        vpnClientProvider);
  }

  @Override
  public void injectMembers(AdditionallySettingsFragment instance) {
    // The base injector is called first for the inherited factory field; the four subclass fields
    // after it are independent, so their order only fixes the order in which providers are
    // queried.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    instance.mRepository = mRepositoryProvider.get();
    instance.serversManager = serversManagerProvider.get();
    instance.serversRepository = serversRepositoryProvider.get();
    // If any get() throws, the fields assigned earlier in this method keep their new values and
    // the later ones stay unset.
    instance.vpnClient = vpnClientProvider.get();
  }

  public static void injectMRepository(
      AdditionallySettingsFragment instance, NetworkRepository mRepository) {
    instance.mRepository = mRepository;
  }

  public static void injectServersManager(
      AdditionallySettingsFragment instance, ServersManager serversManager) {
    instance.serversManager = serversManager;
  }

  /**
   * Assigns only serversRepository, leaving the NetworkRepository in mRepository as it was.
   */
  public static void injectServersRepository(
      AdditionallySettingsFragment instance,
      ServersRepository serversRepository) {
    instance.serversRepository = serversRepository;
  }

  public static void injectVpnClient(
      AdditionallySettingsFragment instance, VpnClient vpnClient) {
    instance.vpnClient = vpnClient;
  }
}
