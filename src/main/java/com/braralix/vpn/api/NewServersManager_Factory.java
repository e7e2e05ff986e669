package com.braralix.vpn.api;

import com.braralix.vpn.data.db.dao.NewConfigurationServersEntityDao;
import com.braralix.vpn.data.db.dao.NewIpAddressEntityDao;
import com.braralix.vpn.data.db.dao.NewPrivateIpsEntityDao;
import com.braralix.vpn.data.repository.settings.ObfuscationSettingsRepository;
import com.braralix.vpn.settings.Settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NewServersManager_Factory implements Factory<NewServersManager> {
  private final Provider<Settings> mSettingsProvider;

  private final Provider<ObfuscationSettingsRepository> obfuscationProvider;

  private final Provider<NewConfigurationServersEntityDao> serversDaoProvider;

  private final Provider<NewIpAddressEntityDao> ipDaoProvider;

  private final Provider<NewPrivateIpsEntityDao> privateIpDaoProvider;

  /**
   * The constructor stores its arguments unchanged and does no work, so a provider that fails only
   * surfaces its error later, when get() is called.
   */
  public NewServersManager_Factory(Provider<Settings> mSettingsProvider,
      Provider<ObfuscationSettingsRepository> obfuscationProvider,
      Provider<NewConfigurationServersEntityDao> serversDaoProvider,
      Provider<NewIpAddressEntityDao> ipDaoProvider, Provider<NewPrivateIpsEntityDao> privateIpDaoProvider) {
    this.mSettingsProvider = mSettingsProvider;
    this.obfuscationProvider = obfuscationProvider;
    this.serversDaoProvider = serversDaoProvider;
    this.ipDaoProvider = ipDaoProvider;
    this.privateIpDaoProvider = privateIpDaoProvider;
  }

  @Override
  public NewServersManager get() {
    // Arguments are fetched left to right in the exact constructor order; swapping two DAO
    // providers of the same shape would still compile only if the types matched, which these
    // distinct types prevent.
    return newInstance(mSettingsProvider.get(), obfuscationProvider.get(), serversDaoProvider.get(), ipDaoProvider.get(), privateIpDaoProvider.get());
  }

  /**
   * This overload wraps each javax.inject.Provider into a Dagger provider before storing it. The
   * parameter order is the same as in the other create().
   */
  public static NewServersManager_Factory create(javax.inject.Provider<Settings> mSettingsProvider,
      javax.inject.Provider<ObfuscationSettingsRepository> obfuscationProvider,
      javax.inject.Provider<NewConfigurationServersEntityDao> serversDaoProvider,
      javax.inject.Provider<NewIpAddressEntityDao> ipDaoProvider,
      javax.inject.Provider<NewPrivateIpsEntityDao> privateIpDaoProvider) {
    return new NewServersManager_Factory(Providers.asDaggerProvider(mSettingsProvider), Providers.asDaggerProvider(obfuscationProvider), Providers.asDaggerProvider(serversDaoProvider), Providers.asDaggerProvider(ipDaoProvider), Providers.asDaggerProvider(privateIpDaoProvider));
  }

  /**
   * Overload for callers that already have Dagger providers; they are kept as they are, whereas
   * the javax overload wraps each one first.
   */
  public static NewServersManager_Factory create(Provider<Settings> mSettingsProvider,
      Provider<ObfuscationSettingsRepository> obfuscationProvider,
      Provider<NewConfigurationServersEntityDao> serversDaoProvider,
      Provider<NewIpAddressEntityDao> ipDaoProvider,
      Provider<NewPrivateIpsEntityDao> privateIpDaoProvider) {
    return new NewServersManager_Factory(mSettingsProvider, obfuscationProvider, serversDaoProvider, ipDaoProvider, privateIpDaoProvider);
  }

  /**
   * Lets callers that already hold the five dependencies build the manager without any providers;
   * argument order matches the constructor, with settings first and the private IP DAO last.
   */
  public static NewServersManager newInstance(Settings mSettings,
      ObfuscationSettingsRepository obfuscation, NewConfigurationServersEntityDao serversDao,
      NewIpAddressEntityDao ipDao, NewPrivateIpsEntityDao privateIpDao) {
    return new NewServersManager(mSettings, obfuscation, serversDao, ipDao, privateIpDao);
  }
}
