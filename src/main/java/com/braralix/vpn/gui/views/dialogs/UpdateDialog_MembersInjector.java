/*
 * Dagger members injector for UpdateDialog. It keeps an ApkUpdater provider, and each
 * injectMembers call fetches one value and assigns it to the dialog's apkUpdater field.
 */
package com.braralix.vpn.gui.views.dialogs;


import com.braralix.vpn.utils.ApkUpdater;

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
public final class UpdateDialog_MembersInjector implements MembersInjector<UpdateDialog> {
  // Consulted once per injectMembers call; the binding's scope decides whether the ApkUpdater is
  // shared.
  private final Provider<ApkUpdater> apkUpdaterProvider;

  public UpdateDialog_MembersInjector(Provider<ApkUpdater> apkUpdaterProvider) {
    this.apkUpdaterProvider = apkUpdaterProvider;
  }

  // Static factory used by Dagger components, equivalent to the constructor.
  public static MembersInjector<UpdateDialog> create(
      Provider<ApkUpdater> apkUpdaterProvider) {
    return new UpdateDialog_MembersInjector(apkUpdaterProvider);
  }

  // Static setter usable without an injector. Direct assignment requires the field to be visible
  // within this package.
  @InjectedFieldSignature("com.braralix.vpn.gui.views.dialogs.UpdateDialog.apkUpdater")
  public static void injectApkUpdater(UpdateDialog instance, ApkUpdater apkUpdater) {
    instance.apkUpdater = apkUpdater;
  }

  // Overload for the other provider type; it is turned into a Provider before storing.
  public static MembersInjector<UpdateDialog> create(javax.inject.Provider<ApkUpdater> apkUpdaterProvider) {
    return new UpdateDialog_MembersInjector(Providers.asDaggerProvider(apkUpdaterProvider));
  }

  @Override
  public void injectMembers(UpdateDialog instance) {
    // Stores whatever the provider returns, with no null check.
    injectApkUpdater(instance, apkUpdaterProvider.get());
  }
}
