/*
 * Supplies MainPresenter instances from the AppModule it holds. Every call to get() goes back to
 * the module's provideMainPresenter, and a null result makes checkNotNullFromProvides throw a
 * NullPointerException.
 */
package com.braralix.openvpn.di;

import com.braralix.openvpn.presenter.MainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link MainPresenter} instances.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideMainPresenterFactory implements Factory<MainPresenter> {
  private final AppModule module;

  public AppModule_ProvideMainPresenterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MainPresenter get() {
    return provideMainPresenter(module);
  }

  // A static alternative to calling the constructor.
  public static AppModule_ProvideMainPresenterFactory create(AppModule module) {
    return new AppModule_ProvideMainPresenterFactory(module);
  }

  public static MainPresenter provideMainPresenter(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainPresenter());
  }
}
