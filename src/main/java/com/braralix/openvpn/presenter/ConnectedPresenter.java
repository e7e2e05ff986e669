/*
 * Contract for the screen shown while a VPN tunnel is up: view setup, status changes, disconnect
 * and IP refresh.
 */
package com.braralix.openvpn.presenter;

import android.content.Context;

import com.braralix.openvpn.view.ConnectedView;

public interface ConnectedPresenter {
    void onViewCreated(ConnectedView view);

    void onNetworkStatusChangedStatus(String status);

    void onDisconnectClicked();

    void handlerUpdateIp();

    void onResume(Context context,boolean isChangeLanguage);
}
