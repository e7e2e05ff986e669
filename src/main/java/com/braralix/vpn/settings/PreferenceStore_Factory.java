package com.braralix.vpn.settings;

import U4.c_2;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.t_2;
import dagger.internal.v_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

@e_2
@w_2
@x_2("javax.inject.Singleton")
public final class PreferenceStore_Factory implements h_2<PreferenceStore> {
  private final t_2<Settings> settingsProvider;

  public PreferenceStore_Factory(t_2<Settings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PreferenceStore get() {
    // Nothing is cached here: every get() builds a new PreferenceStore around what
    // settingsProvider returns.
    return newInstance(settingsProvider.get());
  }

  public static PreferenceStore_Factory create(t_2<Settings> settingsProvider) {
    return new PreferenceStore_Factory(settingsProvider);
  }

  /**
   * Overload for c_2 providers, wrapped with v_2.a so both create paths store a t_2.
   */
  public static PreferenceStore_Factory create(c_2<Settings> settingsProvider) {
    return new PreferenceStore_Factory(v_2.a(settingsProvider));
  }

  public static PreferenceStore newInstance(Settings settings) {
    return new PreferenceStore(settings);
  }
}
