/*
 * Supplies ConnectedPresenter instances from the AppModule it holds. Each get() calls the module's
 * provideConnPresenter again, and checkNotNullFromProvides throws a NullPointerException if that
 * method returns null.
 */
package com.braralix.openvpn.di;

import com.braralix.openvpn.presenter.ConnectedPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link ConnectedPresenter} instances.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideConnPresenterFactory implements Factory<ConnectedPresenter> {
  private final AppModule module;

  public AppModule_ProvideConnPresenterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ConnectedPresenter get() {
    return provideConnPresenter(module);
  }

  // A static alternative to calling the constructor.
  public static AppModule_ProvideConnPresenterFactory create(AppModule module) {
    return new AppModule_ProvideConnPresenterFactory(module);
  }

  public static ConnectedPresenter provideConnPresenter(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConnPresenter());
  }
}
