/*
 * Handles remote keys in this state: up and down go to the activity's scroll listener, left calls
 * the activity's onBackPressed, and right and center are ignored.
 */
package com.braralix.openvpn.remote_controll.settings;

import com.braralix.openvpn.remote_controll.ApplicationState;
import com.braralix.openvpn.remote_controll.RemoteCommand;
import com.braralix.openvpn.view.MainActivity;

public class SettingState implements ApplicationState {
    private MainActivity activity;
    private RemoteCommand command;

    public SettingState(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clickUp() {
        // Assumes a scroll listener is set, since getScrollListener() is used here without a null
        // check.
        activity.getScrollListener().clickUp();
    }

    @Override
    public void clickDown() {
        activity.getScrollListener().clickDown();
    }

    @Override
    public void clickLeft() {
        activity.onBackPressed();
    }

    @Override
    public void clickRight() {

    }

    @Override
    public void clickCenter() {

    }
}
