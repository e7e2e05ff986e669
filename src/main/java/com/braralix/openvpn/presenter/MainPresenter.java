/*
 * Contract for the main screen presenter: back-arrow visibility, subscribing Updatable fragments,
 * passing network, VPN and authorization events to them, connect and disconnect clicks, and IKEv2
 * state changes.
 */
package com.braralix.openvpn.presenter;

import com.braralix.openvpn.listeners.Updatable;
import com.braralix.openvpn.view.MainView;

import org.strongswan.android.logic.VpnStateService;

public interface MainPresenter {


    void onViewCreated( MainView view);

    void fragmentIsBackArrow(boolean flagVisibleArrow);

    void onSubscribeCalled(Updatable updatable);

    void onUnSubscribeCalled(Updatable updatable);

    void onNotifyNetworkTimeOut();

    void onNotifyNetworkState(String stateNetwork);

    void onNotifyUpdatableFragment(String stateFragment);

    void onNotifySuccessAuth(String stateAuth);

    void onConnectClicked();

    void onDisconnectClicked();

    void onIKEv2StatusChanged(VpnStateService state);

}
