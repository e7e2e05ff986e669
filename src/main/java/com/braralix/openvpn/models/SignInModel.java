package com.braralix.openvpn.models;

import android.content.Intent;

import com.braralix.openvpn.entities.ConfigurationServersEntity;
import com.braralix.openvpn.entities.InputViewStateEntity;
import com.braralix.openvpn.listeners.AutoConnectionListener;
import com.braralix.openvpn.listeners.PrepareConfigCallback;

import java.util.List;

/**
 * Sign-in data layer: temporary code storage, connection checks, start and entry screen view
 * parameters, and login. hasUser and login return nothing, so their outcome can only reach the
 * caller through the callback or listener set on this model.
 */
public interface SignInModel {

    /**
     * Save temporary code
     *
     */
    void saveTemporaryCode(String code);


    /**
     * Get temporary code
     *
     */
    String getTemporaryCode();


    /**
     * Check current user status
     *
     */
    void hasUser();


    /**
     * Set login callback
     */
    void setCallback(PrepareConfigCallback callback);

    /**
     * Check user internet connection
     *
     * @param listener connection check listener
     */
    void checkConnection(Runnable listener);


    /**
     * Get account key of the device
     *
     * @return account key
     */
    String getAccountKey();

    /**
     * Get visual params of start screen
     *
     * @return entity with needed params
     */
    InputViewStateEntity getViewParamsStart();

    /**
     * Get visual params of second screen
     *
     * @return entity with needed params
     */
    InputViewStateEntity getViewParamsEntering();


    /**
     * Used to reset client's code
     */
    void resetClientCode();

    /**
     * Remove temporary code
     */
    void removeTemporaryCode();

    int getAutoConnected();

    void saveDbIp();

    void saveDbConfigurations(List<ConfigurationServersEntity> configurations);

    /**
     * Set the listener before work that can start an auto connection, or that work has no one to
     * report to.
     */
    void setAutoConnectionListener(AutoConnectionListener listener);

    void changeUserCode(String code);

    void login(String code);

    Intent getUriIntent();

}
