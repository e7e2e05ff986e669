/*
 * Fills the four dependency fields of an UpdateReceiver from Dagger providers. It is built once
 * with four providers, directly or through create. Each injectMembers call then takes one value
 * from every provider and passes it to a static setter. That setter writes the value straight into
 * the receiver's field, and the setters can also be called on their own with ready-made values.
 */
package com.braralix.vpn.recievers;

import com.braralix.core.VpnClient;
import com.braralix.openvpn.api.ServersManager;
import com.braralix.vpn.data.repository.common.DataRepository;
import com.braralix.vpn.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateReceiver_MembersInjector implements MembersInjector<UpdateReceiver> {
  private final Provider<VpnClient> vpnClientProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<DataRepository> repositoryProvider;

  private final Provider<ServersManager> serversManagerProvider;

  public UpdateReceiver_MembersInjector(Provider<VpnClient> vpnClientProvider,
      Provider<Settings> mSettingsProvider, Provider<DataRepository> repositoryProvider,
      Provider<ServersManager> serversManagerProvider) {
    this.vpnClientProvider = vpnClientProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.serversManagerProvider = serversManagerProvider;
  }

  public static MembersInjector<UpdateReceiver> create(Provider<VpnClient> vpnClientProvider,
      Provider<Settings> mSettingsProvider, Provider<DataRepository> repositoryProvider,
      Provider<ServersManager> serversManagerProvider) {
    return new UpdateReceiver_MembersInjector(vpnClientProvider, mSettingsProvider, repositoryProvider, serversManagerProvider);
  }

  @Override
  public void injectMembers(UpdateReceiver instance) {
    // get() runs on every injection, so the provider, not this class, decides whether receivers
    // share an instance. Fields are set in the order client, settings, repository, servers
    // manager.
    injectVpnClient(instance, vpnClientProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectServersManager(instance, serversManagerProvider.get());
  }

  /**
   * Assigns the field directly, so the receiver's fields must be accessible from this package,
   * which rules out private fields.
   */
  public static void injectVpnClient(UpdateReceiver instance, VpnClient vpnClient) {
    instance.vpnClient = vpnClient;
  }

  public static void injectMSettings(UpdateReceiver instance, Settings mSettings) {
    instance.mSettings = mSettings;
  }

  public static void injectRepository(UpdateReceiver instance, DataRepository repository) {
    instance.repository = repository;
  }

  public static void injectServersManager(UpdateReceiver instance, ServersManager serversManager) {
    instance.serversManager = serversManager;
  }
}
