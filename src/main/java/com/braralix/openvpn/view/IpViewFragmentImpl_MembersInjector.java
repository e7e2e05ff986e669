/*
 * Dagger members injector that takes an IpPresenter from its Provider on each injectMembers call
 * and writes it into the fragment's public presenter field. Whether each call gets a new presenter
 * depends on the provider's scoping.
 */
package com.braralix.openvpn.view;

import com.braralix.openvpn.presenter.IpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IpViewFragmentImpl_MembersInjector implements MembersInjector<IpViewFragmentImpl> {
  private final Provider<IpPresenter> presenterProvider;

  public IpViewFragmentImpl_MembersInjector(Provider<IpPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IpViewFragmentImpl> create(Provider<IpPresenter> presenterProvider) {
    return new IpViewFragmentImpl_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IpViewFragmentImpl instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(IpViewFragmentImpl instance, IpPresenter presenter) {
    instance.presenter = presenter;
  }
}
