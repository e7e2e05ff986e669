package com.braralix.openvpn.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.braralix.openvpn.entities.StatusConnectionEntity;
import com.braralix.openvpn.listeners.HandleScrollListener;

/**
 * View of the connection screen, driven by {@link com.braralix.openvpn.presenter.ConnectionPresenterImpl}
 *
 * @see com.braralix.openvpn.presenter.ConnectionPresenterImpl
 * @see com.braralix.openvpn.listeners.HandleScrollListener
 * @see View.OnFocusChangeListener
 */
public interface ConnectionViewFragment extends HandleScrollListener, View.OnFocusChangeListener {
    /**
     * Hide the settings
     */
    void hideSettings();

    /**
     * Show the settings
     */
    void showSettings();

    /**
     * Show location info and the updating button, hide the no connection label
     * and stop the updating animation
     */
    void setStateUpdatingFinish();

    /**
     * Set alpha -> 0.5 for parent location info view, start the updating animation
     * and disable the updating button
     */
    void changeAlpha();

    /**
     * Mark the connection as lost, to be shown on next resume
     */
    void displayStatusReconnect();

    /**
     * Display message for informing about location not found
     * @param visible visibility state of view`s label
     */
    void showLocationError(boolean visible);

    /**
     * Show the no connection label, hide the updating button and location info
     */
    void setStateNoConnection();

    /**
     * Set your ip address
     */
    void setYourIp(String ip);

    /**
     * Set your country name & flag for location
     * @param name name of your locations country
     * @param icon flag for your locations country
     */
    void setYourCountry(String name, Drawable icon);

    /**
     * Set server country icon/ image
     * @param drawable image
     */
    void setServerFlag(Drawable drawable);

    /**
     * Set time remaining session for active connection
     * @param workTime remaining session time
     */
    void setCodeRemain(String workTime);

    /**
     * Set server name from choose
     * @param formattedName server name for choose
     */
    void setServerName(String formattedName);

    /**
     * Set style for connect button and visibility of progress, arrow & apply label
     */
    void changeViewParams(StatusConnectionEntity statusConnectionEntity);

    /**
     * Open the next screen
     */
    void nextScreen();

    /**
     * Emulated clicked connect button
     */
    void emulatedClickConnect();

    /**
     * Display message of no network connection
     */
    void showNetError();

    /**
     * Signal for service disconnection
     */
    void startDisconnectService();
}
