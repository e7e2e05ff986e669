package com.braralix.vpn.viewmodel.favourites;

import T4.c_2;

import com.braralix.vpn.api.NewServersManager;
import com.braralix.vpn.settings.Settings;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.t_2;
import dagger.internal.v_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

/**
 * Builds a FavouritesViewModel from a Settings provider and a NewServersManager provider. Neither
 * is resolved before get is called.
 */
@x_2
@w_2
@e_2
public final class FavouritesViewModel_Factory implements h_2<FavouritesViewModel> {
  private final t_2<Settings> mSettingsProvider;

  private final t_2<NewServersManager> newServersManagerProvider;

  public FavouritesViewModel_Factory(t_2<Settings> mSettingsProvider,
      t_2<NewServersManager> newServersManagerProvider) {
    this.mSettingsProvider = mSettingsProvider;
    this.newServersManagerProvider = newServersManagerProvider;
  }

  /**
   * Constructs a new view model on every call, querying settings first and then the servers
   * manager.
   */
  @Override
  public FavouritesViewModel get() {
    return newInstance(mSettingsProvider.get(), newServersManagerProvider.get());
  }

  public static FavouritesViewModel_Factory create(t_2<Settings> mSettingsProvider,
      t_2<NewServersManager> newServersManagerProvider) {
    return new FavouritesViewModel_Factory(mSettingsProvider, newServersManagerProvider);
  }

  /**
   * Wraps each c_2 argument with v_2.a so the fields hold t_2 values, as in the other overload.
   */
  public static FavouritesViewModel_Factory create(c_2<Settings> mSettingsProvider,
      c_2<NewServersManager> newServersManagerProvider) {
    return new FavouritesViewModel_Factory(v_2.a(mSettingsProvider), v_2.a(newServersManagerProvider));
  }

  public static FavouritesViewModel newInstance(Settings mSettings,
      NewServersManager newServersManager) {
    return new FavouritesViewModel(mSettings, newServersManager);
  }
}
