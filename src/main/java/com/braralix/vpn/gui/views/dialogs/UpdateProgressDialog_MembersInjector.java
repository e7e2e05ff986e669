/*
 * Dagger members injector for UpdateProgressDialog. It stores an ApkUpdater provider, and each
 * injectMembers call writes one freshly fetched value into the dialog's apkUpdater field.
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
public final class UpdateProgressDialog_MembersInjector implements MembersInjector<UpdateProgressDialog> {
  // Queried once per injectMembers call; whether the same ApkUpdater comes back each time depends
  // on how the binding is scoped.
  private final Provider<ApkUpdater> apkUpdaterProvider;

  public UpdateProgressDialog_MembersInjector(Provider<ApkUpdater> apkUpdaterProvider) {
    this.apkUpdaterProvider = apkUpdaterProvider;
  }

  // Static factory used by Dagger components; it does the same as the constructor.
  public static MembersInjector<UpdateProgressDialog> create(
      Provider<ApkUpdater> apkUpdaterProvider) {
    return new UpdateProgressDialog_MembersInjector(apkUpdaterProvider);
  }

  // Static so the field can be set without an injector instance. It assigns the field directly, so
  // the field must be visible within this package.
  @InjectedFieldSignature("com.braralix.vpn.gui.views.dialogs.UpdateProgressDialog.apkUpdater")
  public static void injectApkUpdater(UpdateProgressDialog instance, ApkUpdater apkUpdater) {
    instance.apkUpdater = apkUpdater;
  }

  // Overload for the other provider type; it is turned into a Provider before storing.
  public static MembersInjector<UpdateProgressDialog> create(javax.inject.Provider<ApkUpdater> apkUpdaterProvider) {
    return new UpdateProgressDialog_MembersInjector(Providers.asDaggerProvider(apkUpdaterProvider));
  }

  @Override
  public void injectMembers(UpdateProgressDialog instance) {
    // The provider's value is stored without a null check.
    injectApkUpdater(instance, apkUpdaterProvider.get());
  }
}
