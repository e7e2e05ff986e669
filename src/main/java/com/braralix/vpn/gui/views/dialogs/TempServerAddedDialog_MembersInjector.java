package com.braralix.vpn.gui.views.dialogs;

import T4.c_2;

import com.braralix.vpn.api.NewServersManager;

import dagger.internal.e_2;
import dagger.internal.k_2;
import dagger.internal.t_2;
import dagger.internal.v_2;
import dagger.internal.w_2;

import l4.g_2;

@w_2
@e_2
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TempServerAddedDialog_MembersInjector implements g_2<TempServerAddedDialog> {
  // Sets newServersManager on a TempServerAddedDialog.
  private final t_2<NewServersManager> newServersManagerProvider;

  public TempServerAddedDialog_MembersInjector(t_2<NewServersManager> newServersManagerProvider) {
    this.newServersManagerProvider = newServersManagerProvider;
  }

  public static g_2<TempServerAddedDialog> create(
      t_2<NewServersManager> newServersManagerProvider) {
    return new TempServerAddedDialog_MembersInjector(newServersManagerProvider);
  }

  @k_2("com.braralix.vpn.gui.views.dialogs.TempServerAddedDialog.newServersManager")
  public static void injectNewServersManager(TempServerAddedDialog instance,
      NewServersManager newServersManager) {
    // Direct assignment, so the field must stay visible within this package, not private.
    instance.newServersManager = newServersManager;
  }

  // Overload for the other provider type; it is turned into a t_2 so both factories give the same
  // injector.
  public static g_2<TempServerAddedDialog> create(
      c_2<NewServersManager> newServersManagerProvider) {
    return new TempServerAddedDialog_MembersInjector(v_2.a(newServersManagerProvider));
  }

  @Override
  public void injectMembers(TempServerAddedDialog instance) {
    // Calls get() on every injection; whether instances are shared is up to the provider.
    injectNewServersManager(instance, newServersManagerProvider.get());
  }
}
