/*
 * Handles remote keys in this state: only left does anything, calling the activity's onBackPressed
 * so it acts like the system back key; up, down, right and center are ignored.
 */
package com.braralix.openvpn.remote_controll.log_state;

import com.braralix.openvpn.remote_controll.ApplicationState;
import com.braralix.openvpn.view.MainActivity;

public class OpenLogState implements ApplicationState {

    /**
     * The activity whose back navigation a left press triggers.
     */
    private MainActivity mainActivity;

    public OpenLogState(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void clickUp() {

    }

    @Override
    public void clickDown() {

    }

    @Override
    public void clickLeft() {
        mainActivity.onBackPressed();
    }

    @Override
    public void clickRight() {

    }

    @Override
    public void clickCenter() {

    }
}
