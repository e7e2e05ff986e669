/*
 * Fills the three injected fields of AndroidApplication: settings, VPN client and Hilt worker
 * factory. Either create overload builds the injector around three Dagger providers, and the javax
 * ones are wrapped first. injectMembers then asks each provider for a value and hands it to the
 * matching static inject method. Those static methods only assign a field, so they can also set a
 * single field on their own.
 */
package com.braralix.vpn.application;

import androidx.hilt.work.HiltWorkerFactory;

import com.braralix.core.VpnClient;
import com.braralix.vpn.settings.Settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class AndroidApplication_MembersInjector implements MembersInjector<AndroidApplication> {
  /**
   * Providers are stored as given and queried only inside injectMembers, so no value is fetched at
   * construction time.
   */
  private final Provider<Settings> mSettingsProvider;

  private final Provider<VpnClient> vpnClientProvider;

  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public AndroidApplication_MembersInjector(Provider<Settings> mSettingsProvider, Provider<VpnClient> vpnClientProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.mSettingsProvider = mSettingsProvider;
    this.vpnClientProvider = vpnClientProvider;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<AndroidApplication> create(Provider<Settings> mSettingsProvider,
      Provider<VpnClient> vpnClientProvider, Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new AndroidApplication_MembersInjector(mSettingsProvider, vpnClientProvider, workerFactoryProvider);
  }

  /**
   * Overload for javax.inject.Provider values. Each one is wrapped with Providers.asDaggerProvider, so
   * both overloads end up in the same constructor.
   */
  public static MembersInjector<AndroidApplication> create(javax.inject.Provider<Settings> mSettingsProvider,
      javax.inject.Provider<VpnClient> vpnClientProvider, javax.inject.Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new AndroidApplication_MembersInjector(Providers.asDaggerProvider(mSettingsProvider), Providers.asDaggerProvider(vpnClientProvider), Providers.asDaggerProvider(workerFactoryProvider));
  }

  @Override
  public void injectMembers(AndroidApplication instance) {
    // Fields are set in this fixed order: settings, then VPN client, then worker factory; a
    // provider that throws leaves the later fields unset.
    injectMSettings(instance, mSettingsProvider.get());
    injectVpnClient(instance, vpnClientProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  /**
   * The annotation records the fully qualified field that this method writes.
   */
  @InjectedFieldSignature("com.braralix.vpn.application.AndroidApplication.mSettings")
  public static void injectMSettings(AndroidApplication instance, Settings mSettings) {
    // Direct assignment from this package requires the target field to be non-private in
    // AndroidApplication.
    instance.mSettings = mSettings;
  }

  @InjectedFieldSignature("com.braralix.vpn.application.AndroidApplication.vpnClient")
  public static void injectVpnClient(AndroidApplication instance, VpnClient vpnClient) {
    instance.vpnClient = vpnClient;
  }

  @InjectedFieldSignature("com.braralix.vpn.application.AndroidApplication.workerFactory")
  public static void injectWorkerFactory(AndroidApplication instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
