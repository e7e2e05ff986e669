/*
 * Dagger MembersInjector that sets the authFacade field of a SettingsActivity from a provider of
 * AuthorizationFacadeImpl. Either create overload builds it. injectMembers takes one value from
 * the provider on each call and passes it to injectAuthFacade, which writes the field.
 */
package com.braralix.vpn.gui.activity.settings;


import com.braralix.vpn.facade.authorization.AuthorizationFacadeImpl;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<AuthorizationFacadeImpl> authFacadeProvider;

  public SettingsActivity_MembersInjector(Provider<AuthorizationFacadeImpl> authFacadeProvider) {
    this.authFacadeProvider = authFacadeProvider;
  }

  public static MembersInjector<SettingsActivity> create(Provider<AuthorizationFacadeImpl> authFacadeProvider)
   {
    return new SettingsActivity_MembersInjector(authFacadeProvider);
  }

  /**
   * Adapts a javax.inject provider to Dagger's Provider type so both overloads share one
   * constructor.
   */
  public static MembersInjector<SettingsActivity> create(javax.inject.Provider<AuthorizationFacadeImpl> authFacadeProvider) {
    return new SettingsActivity_MembersInjector(Providers.asDaggerProvider(authFacadeProvider));
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    injectAuthFacade(instance, authFacadeProvider.get());
  }

  @InjectedFieldSignature("com.braralix.vpn.gui.activity.settings.SettingsActivity.authFacade")
  public static void injectAuthFacade(SettingsActivity instance,
      AuthorizationFacadeImpl authFacade) {
    // The field is written directly, so authFacade must not be private.
    instance.authFacade = authFacade;
  }
}
