/*
 * Fills a VpnWidget's fields with a VpnClient, a DataRepository, a Settings object and a
 * ServersManager. Unlike the fragment injectors, it makes no call to a base injector and sets no
 * view model factory; injectMembers assigns all four fields directly from the stored providers. It
 * queries them in the order client, repository, settings, servers manager, one get() per field per
 * call. The static inject methods each set one field from a given value.
 */
package com.braralix.vpn.gui.widget;

import com.braralix.core.VpnClient;
import com.braralix.openvpn.api.ServersManager;
import com.braralix.vpn.data.repository.common.DataRepository;
import com.braralix.vpn.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VpnWidget_MembersInjector implements MembersInjector<VpnWidget> {
  private final Provider<VpnClient> vpnClientProvider;

  /**
   * Provides the DataRepository assigned to the widget's repository field. This is a different
   * repository type from the NetworkRepository used by the settings fragments.
   */
  private final Provider<DataRepository> repositoryProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<ServersManager> mServersManagerProvider;

  public VpnWidget_MembersInjector(
      Provider<VpnClient> vpnClientProvider,
      Provider<DataRepository> repositoryProvider,
      Provider<Settings> mSettingsProvider,
      Provider<ServersManager> mServersManagerProvider) {
    this.vpnClientProvider = vpnClientProvider;
    this.repositoryProvider = repositoryProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mServersManagerProvider = mServersManagerProvider;
  }

  /**
   * Returns a new injector that wraps the four providers. The caller must pass them in the same
   * order as the constructor expects.
   */
  public static MembersInjector<VpnWidget> create(
      Provider<VpnClient> vpnClientProvider,
      Provider<DataRepository> repositoryProvider,
      Provider<Settings> mSettingsProvider,
      Provider<ServersManager> mServersManagerProvider) {
    return new VpnWidget_MembersInjector(
        vpnClientProvider, repositoryProvider, mSettingsProvider, mServersManagerProvider);
  }

  @Override
  public void injectMembers(VpnWidget instance) {
    // Each get() result is written straight into its field. If a provider fails partway, the
    // fields assigned before it keep their new values.
    instance.vpnClient = vpnClientProvider.get();
    instance.repository = repositoryProvider.get();
    instance.mSettings = mSettingsProvider.get();
    instance.mServersManager = mServersManagerProvider.get();
  }

  public static void injectVpnClient(
      VpnWidget instance, VpnClient vpnClient) {
    instance.vpnClient = vpnClient;
  }

  public static void injectRepository(
      VpnWidget instance, DataRepository repository) {
    instance.repository = repository;
  }

  public static void injectMSettings(
      VpnWidget instance, Settings mSettings) {
    instance.mSettings = mSettings;
  }

  /**
   * Replaces only mServersManager, for example to give a widget a different ServersManager without
   * re-running full injection.
   */
  public static void injectMServersManager(
      VpnWidget instance, ServersManager mServersManager) {
    instance.mServersManager = mServersManager;
  }
}
