/*
 * Contract for the model behind the connected-VPN screen. It extends the API task listener and the
 * inner-authorization callback, so one object both issues requests and receives their results.
 */
package com.braralix.openvpn.models;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.braralix.openvpn.ConnectVpnListener;
import com.braralix.openvpn.api.ApiControllerImpl;
import com.braralix.openvpn.entities.ConfigurationServersEntity;
import com.braralix.openvpn.listeners.InnerAuthorizeCallback;
import com.braralix.openvpn.presenter.ConnectedPresenterImpl;
import com.braralix.vpn.database.entities.SettingsEntity;

public interface ConnectedModel extends ApiControllerImpl.OnFinishTasksListener, InnerAuthorizeCallback {
    void runActionPerformStatus(String status, ConnectVpnListener listener);

    void disconnectedVpn(ConnectVpnListener listener);

    /**
     * ConnectedModelImpl uses this callback without a null check, so it must be set before status,
     * IP or location results arrive.
     */
    void setCallback(ConnectedPresenterImpl.ChangeStateConnection changeStateConnection);

    ConfigurationServersEntity getLocationParams(Context context);

    Drawable getCountryFlagByName(Context context, String countryCode);

    void innerAuthorize();

    void destroyHandler();

    void removeReplaceIp();

    int getCodeRemain();

    void obtainIp(int responseCode);

    SettingsEntity getSettingServer();
}
