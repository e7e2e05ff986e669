/*
 * Supplies SignInPresenter instances by passing a Context to the module's providePresenter. The
 * Context is taken from the injected Provider on every get() call, not once at construction. If
 * the module returns null, checkNotNullFromProvides throws a NullPointerException.
 */
package com.braralix.openvpn.di;

import android.content.Context;

import com.braralix.openvpn.presenter.SignInPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link SignInPresenter} instances.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidePresenterFactory implements Factory<SignInPresenter> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidePresenterFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SignInPresenter get() {
    return providePresenter(module, contextProvider.get());
  }

  public static AppModule_ProvidePresenterFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidePresenterFactory(module, contextProvider);
  }

  // Can be called directly with a Context when no Provider is available, and the same null check
  // applies.
  public static SignInPresenter providePresenter(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(context));
  }
}
