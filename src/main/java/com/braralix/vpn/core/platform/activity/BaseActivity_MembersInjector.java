/*
 * Fills BaseActivity.viewModelFactory by field injection. injectMembers pulls a value from the
 * held provider and passes it to the static injectViewModelFactory, which assigns the field
 * directly. The two create overloads accept either a Dagger or a javax.inject provider and wrap
 * the latter. The field is written only when one of these methods is called, so it stays unset
 * until then.
 */
package com.braralix.vpn.core.platform.activity;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BaseActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BaseActivity_MembersInjector(viewModelFactoryProvider);
  }

  public static MembersInjector<BaseActivity> create(
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BaseActivity_MembersInjector(Providers.asDaggerProvider(viewModelFactoryProvider));
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // get() is called on every injection, so whether activities share one factory depends on the
    // provider's binding, not on this class.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.braralix.vpn.core.platform.activity.BaseActivity.viewModelFactory")
  public static void injectViewModelFactory(BaseActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assigns the field directly, so BaseActivity.viewModelFactory must be accessible from this
    // package.
    instance.viewModelFactory = viewModelFactory;
  }
}
