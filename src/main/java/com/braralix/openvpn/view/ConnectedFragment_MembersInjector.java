/*
 * Dagger members injector that fills ConnectedFragment.presenter. injectMembers asks the Provider
 * for a presenter on each call and assigns it through the static injectPresenter. The assignment
 * is direct, so the field must stay non-private for this class to compile.
 */
package com.braralix.openvpn.view;

import com.braralix.openvpn.presenter.ConnectedPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectedFragment_MembersInjector implements MembersInjector<ConnectedFragment> {
    private final Provider<ConnectedPresenter> presenterProvider;

    public ConnectedFragment_MembersInjector(Provider<ConnectedPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ConnectedFragment> create(Provider<ConnectedPresenter> presenterProvider) {
        return new ConnectedFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ConnectedFragment instance) {
        injectPresenter(instance, this.presenterProvider.get());
    }

    public static void injectPresenter(ConnectedFragment instance, ConnectedPresenter presenter) {
        instance.presenter = presenter;
    }
}
