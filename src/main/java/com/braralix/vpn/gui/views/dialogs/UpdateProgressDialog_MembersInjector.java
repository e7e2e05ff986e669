package com.braralix.vpn.gui.views.dialogs;

import T4.c_2;

import com.braralix.vpn.utils.ApkUpdater;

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
public final class UpdateProgressDialog_MembersInjector implements g_2<UpdateProgressDialog> {
  // Sets apkUpdater on an UpdateProgressDialog.
  private final t_2<ApkUpdater> apkUpdaterProvider;

  public UpdateProgressDialog_MembersInjector(t_2<ApkUpdater> apkUpdaterProvider) {
    this.apkUpdaterProvider = apkUpdaterProvider;
  }

  public static g_2<UpdateProgressDialog> create(
      t_2<ApkUpdater> apkUpdaterProvider) {
    return new UpdateProgressDialog_MembersInjector(apkUpdaterProvider);
  }

  @k_2("com.braralix.vpn.gui.views.dialogs.UpdateProgressDialog.apkUpdater")
  public static void injectApkUpdater(UpdateProgressDialog instance, ApkUpdater apkUpdater) {
    // Direct assignment, so the field must stay visible within this package.
    instance.apkUpdater = apkUpdater;
  }

  // Overload for the other provider type; it is turned into a t_2 before storing.
  public static g_2<UpdateProgressDialog> create(c_2<ApkUpdater> apkUpdaterProvider) {
    return new UpdateProgressDialog_MembersInjector(v_2.a(apkUpdaterProvider));
  }

  @Override
  public void injectMembers(UpdateProgressDialog instance) {
    // Calls get() on every injection; the provider decides whether instances are shared.
    injectApkUpdater(instance, apkUpdaterProvider.get());
  }
}
