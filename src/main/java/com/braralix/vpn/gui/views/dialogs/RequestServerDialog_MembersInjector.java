/*
 * Dagger members injector for RequestServerDialog. It stores a NewServersManager provider, and on
 * each injectMembers call it takes a value from that provider and writes it into the dialog's
 * newServersManager field.
 */
package com.braralix.vpn.gui.views.dialogs;


import com.braralix.vpn.api.NewServersManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestServerDialog_MembersInjector implements MembersInjector<RequestServerDialog> {
  // Queried once per injectMembers call; whether it hands back a shared manager or a new one
  // depends on how the binding is scoped.
  private final Provider<NewServersManager> newServersManagerProvider;

  public RequestServerDialog_MembersInjector(Provider<NewServersManager> newServersManagerProvider) {
    this.newServersManagerProvider = newServersManagerProvider;
  }

  // Static factory used by Dagger components; it does the same as calling the constructor.
  public static MembersInjector<RequestServerDialog> create(
      Provider<NewServersManager> newServersManagerProvider) {
    return new RequestServerDialog_MembersInjector(newServersManagerProvider);
  }

  // Static so callers can set the field without an injector. It assigns the field directly, so the
  // field cannot be private.
  @InjectedFieldSignature("com.braralix.vpn.gui.views.dialogs.RequestServerDialog.newServersManager")
  public static void injectNewServersManager(RequestServerDialog instance,
      NewServersManager newServersManager) {
    instance.newServersManager = newServersManager;
  }

  // Overload for the other provider type; it is turned into a Provider so both factories give the same
  // injector.
  public static MembersInjector<RequestServerDialog> create(
      javax.inject.Provider<NewServersManager> newServersManagerProvider) {
    return new RequestServerDialog_MembersInjector(Providers.asDaggerProvider(newServersManagerProvider));
  }

  @Override
  public void injectMembers(RequestServerDialog instance) {
    // No null check, so whatever the provider yields, null included, is stored.
    injectNewServersManager(instance, newServersManagerProvider.get());
  }
}
