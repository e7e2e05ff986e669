/*
 * Contract for the connect screen presenter: view setup from a saved bundle, server and location
 * display, connect clicks, VPN and network status changes, and IP refresh.
 */
package com.braralix.openvpn.presenter;

import android.content.Context;
import android.os.Bundle;

import com.braralix.openvpn.entities.StatusConnectionEntity;

public interface ConnectionPresenter {

    void onViewCreated(Context context, Bundle bundle);

    void onGetSelectedServer(Context context);

    void onConnectBtnClicked(Context context);

    void onChangeVpnStatus(String vpnStatus);

    void onNetworkChanged(String currentVpnState);

    void handlerUpdate();

    void onResume(Context context,boolean isChangeLanguage);

    StatusConnectionEntity permissionCanceled();

}
