package com.braralix.vpn.gui.activity.shortcut;

import T4.c_2;

import com.braralix.core.VpnClient;
import com.braralix.vpn.api.NewServersManager;
import com.braralix.vpn.connection.VpnConnectionManager;
import com.braralix.vpn.settings.Settings;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.e_2;
import dagger.internal.w_2;

import l4.g_2;

/**
 * Sets four fields on a VpnShortcutActivity from their providers. Each injectMembers call asks
 * every provider again, so provider scoping decides whether instances are shared.
 */
@e_2
@w_2
public final class VpnShortcutActivity_MembersInjector implements g_2<VpnShortcutActivity> {
  private final Provider<VpnClient> vpnClientProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<VpnConnectionManager> connectionManagerProvider;

  private final Provider<NewServersManager> newServersManagerProvider;

  public VpnShortcutActivity_MembersInjector(Provider<VpnClient> vpnClientProvider,
      Provider<Settings> mSettingsProvider,
      Provider<VpnConnectionManager> connectionManagerProvider,
      Provider<NewServersManager> newServersManagerProvider) {
    this.vpnClientProvider = vpnClientProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.newServersManagerProvider = newServersManagerProvider;
  }

  public static g_2<VpnShortcutActivity> create(
      Provider<VpnClient> vpnClientProvider, Provider<Settings> mSettingsProvider,
      Provider<VpnConnectionManager> connectionManagerProvider,
      Provider<NewServersManager> newServersManagerProvider) {
    return new VpnShortcutActivity_MembersInjector(vpnClientProvider, mSettingsProvider, connectionManagerProvider, newServersManagerProvider);
  }

  /**
   * Overload for c_2 providers. Each is wrapped with Providers.a, so both overloads build the same
   * injector.
   */
  public static g_2<VpnShortcutActivity> create(
      c_2<VpnClient> vpnClientProvider, c_2<Settings> mSettingsProvider,
      c_2<VpnConnectionManager> connectionManagerProvider,
      c_2<NewServersManager> newServersManagerProvider) {
    return new VpnShortcutActivity_MembersInjector(Providers.a(vpnClientProvider), Providers.a(mSettingsProvider),
        Providers.a(connectionManagerProvider), Providers.a(newServersManagerProvider));
  }

  /**
   * Fields are filled in a fixed order. If a provider throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(VpnShortcutActivity instance) {
    injectVpnClient(instance, vpnClientProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
    injectConnectionManager(instance, connectionManagerProvider.get());
    injectNewServersManager(instance, newServersManagerProvider.get());
  }

  /**
   * Writes the field directly, so vpnClient must not be private in VpnShortcutActivity. The
   * annotation names the target field.
   */
  @InjectedFieldSignature("com.braralix.vpn.gui.activity.shortcut.VpnShortcutActivity.vpnClient")
  public static void injectVpnClient(VpnShortcutActivity instance, VpnClient vpnClient) {
    instance.vpnClient = vpnClient;
  }

  @InjectedFieldSignature("com.braralix.vpn.gui.activity.shortcut.VpnShortcutActivity.mSettings")
  public static void injectMSettings(VpnShortcutActivity instance, Settings mSettings) {
    instance.mSettings = mSettings;
  }

  @InjectedFieldSignature("com.braralix.vpn.gui.activity.shortcut.VpnShortcutActivity.connectionManager")
  public static void injectConnectionManager(VpnShortcutActivity instance,
      VpnConnectionManager connectionManager) {
    instance.connectionManager = connectionManager;
  }

  @InjectedFieldSignature("com.braralix.vpn.gui.activity.shortcut.VpnShortcutActivity.newServersManager")
  public static void injectNewServersManager(VpnShortcutActivity instance,
      NewServersManager newServersManager) {
    instance.newServersManager = newServersManager;
  }
}
