/*
 * Handles remote keys in this state: left builds and runs a BackToConnectionCommand, center is
 * forwarded to the activity's scroll listener, and up, down and right are ignored.
 */
package com.braralix.openvpn.remote_controll.server_list;

import com.braralix.openvpn.remote_controll.ApplicationState;
import com.braralix.openvpn.remote_controll.RemoteCommand;
import com.braralix.openvpn.view.MainActivity;

public class OpenServerState implements ApplicationState {

    private MainActivity activity;
    private RemoteCommand command;

    public OpenServerState(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clickUp() {

    }

    @Override
    public void clickDown() {

    }

    @Override
    public void clickLeft() {
        command = new BackToConnectionCommand(activity);
        command.execute();
    }

    @Override
    public void clickRight() {

    }

    @Override
    public void clickCenter() {
        // The listener is checked for null first, so a center press made before any listener is
        // set is simply dropped.
        if(activity.getScrollListener() != null)
            activity.getScrollListener().clickCenter();
    }
}
