/*
 * Supplies IpPresenter instances from the AppModule it holds. Every get() calls the module's
 * provideIpPresenter again, and a null result makes checkNotNullFromProvides throw a
 * NullPointerException.
 */
package com.braralix.openvpn.di;

import com.braralix.openvpn.presenter.IpPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link IpPresenter} instances.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideIpPresenterFactory implements Factory<IpPresenter> {
  private final AppModule module;

  public AppModule_ProvideIpPresenterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IpPresenter get() {
    return provideIpPresenter(module);
  }

  // A static alternative to calling the constructor.
  public static AppModule_ProvideIpPresenterFactory create(AppModule module) {
    return new AppModule_ProvideIpPresenterFactory(module);
  }

  public static IpPresenter provideIpPresenter(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideIpPresenter());
  }
}
