/*
 * Declares what the connection screen's model must do: build VPN profiles and report readiness
 * through a registered listener, check the network, look up the server, country name and flag, act
 * on status strings, and start or query the VPN connection. As an
 * ApiControllerImpl.OnFinishTasksListener it also receives API results.
 */
package com.braralix.openvpn.models;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.braralix.openvpn.api.ApiControllerImpl;
import com.braralix.openvpn.entities.ConfigurationServersEntity;
import com.braralix.openvpn.entities.LocationEntity;
import com.braralix.openvpn.entities.StatusConnectionEntity;
import com.braralix.openvpn.presenter.ConnectionPresenterImpl;

public interface ConnectionModel extends ApiControllerImpl.OnFinishTasksListener {
    /**
     * Registers the presenter's readiness listener.
     */
    void setGenerateListener(ConnectionPresenterImpl.OnStateReadinessVpnListener stateReadinessVpnListener);

    void generateProfile(Context context);

    void generateProfile(Context context, int cmd);

    void verificationStateNetwork(String result);

    StatusConnectionEntity getStatePermissionCanceled();

    ConfigurationServersEntity getServer(Context context);

    String getCountryNameRu(String countrySName);

    Drawable getCountryFlagId(Context context, String colorFlag);

    void checkingPerformActionOnStatus(String status);

    String getCodeRemain();

    void checkNetwork(Context context);

    void handlerUpdateIp();

    LocationEntity getLocation();

    void removeInnerAuthKey(Context context);

    void initControllerVpn(Context context);

    boolean isAutoConnectionEnabled();

    /**
     * Takes the user, whether to ask for login and password, and an int file type, and returns the
     * resulting status entity.
     */
    StatusConnectionEntity connectionVpn(String user, boolean loginPassRequest, int typeFile);

    boolean isRunningVpn();
}
