/*
 * Fills VpnShortcutActivity's four injected fields from providers. The constructor or either
 * create overload stores one provider per field. injectMembers then calls get() on each provider
 * in a fixed order and passes the value to a static setter that writes the matching field
 * directly. The setters can also be called one at a time to set a single field, and each
 * InjectedFieldSignature names the field its setter writes.
 */
package com.braralix.vpn.gui.activity.shortcut;


import com.braralix.core.VpnClient;
import com.braralix.vpn.api.NewServersManager;
import com.braralix.vpn.connection.VpnConnectionManager;
import com.braralix.vpn.settings.Settings;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class VpnShortcutActivity_MembersInjector implements MembersInjector<VpnShortcutActivity> {
  /**
   * Each injectMembers call asks every provider again; whether a call returns a shared instance
   * depends on the binding, not on this class.
   */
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

  /**
   * Does the same as calling the constructor directly with the four providers.
   */
  public static MembersInjector<VpnShortcutActivity> create(
      Provider<VpnClient> vpnClientProvider, Provider<Settings> mSettingsProvider,
      Provider<VpnConnectionManager> connectionManagerProvider,
      Provider<NewServersManager> newServersManagerProvider) {
    return new VpnShortcutActivity_MembersInjector(vpnClientProvider, mSettingsProvider, connectionManagerProvider, newServersManagerProvider);
  }

  /**
   * Overload for javax.inject.Provider providers. Each is wrapped with Providers.asDaggerProvider, so both overloads build the same
   * injector.
   */
  public static MembersInjector<VpnShortcutActivity> create(
      javax.inject.Provider<VpnClient> vpnClientProvider, javax.inject.Provider<Settings> mSettingsProvider,
      javax.inject.Provider<VpnConnectionManager> connectionManagerProvider,
      javax.inject.Provider<NewServersManager> newServersManagerProvider) {
    return new VpnShortcutActivity_MembersInjector(Providers.asDaggerProvider(vpnClientProvider), Providers.asDaggerProvider(mSettingsProvider),
        Providers.asDaggerProvider(connectionManagerProvider), Providers.asDaggerProvider(newServersManagerProvider));
  }

  /**
   * Fields are filled in this order: vpnClient, mSettings, connectionManager, newServersManager.
   * If a provider's get() throws, the fields before it are already written and the ones after it
   * stay unset.
   */
  @Override
  public void injectMembers(VpnShortcutActivity instance) {
    injectVpnClient(instance, vpnClientProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
    injectConnectionManager(instance, connectionManagerProvider.get());
    injectNewServersManager(instance, newServersManagerProvider.get());
  }

  /**
   * Assigns the field directly, so VpnShortcutActivity.vpnClient cannot be private; the same holds
   * for the fields written by the three setters below.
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
