/*
 * Maps remote-control keys to actions while this state is active: left builds and runs a
 * DisconnectCommand, right builds and runs an OpenIpsCommand, and up, down and center are ignored.
 */
package com.braralix.openvpn.remote_controll.connection_view;

import com.braralix.openvpn.remote_controll.ApplicationState;
import com.braralix.openvpn.remote_controll.RemoteCommand;
import com.braralix.openvpn.view.MainActivity;

public class ConnectedState implements ApplicationState {

    private MainActivity activity;
    /**
     * Holds the most recently created command; each left or right press replaces it with a new one
     * built from the same activity.
     */
    private RemoteCommand command;

    public ConnectedState(MainActivity activity) {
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
        command = new DisconnectCommand(activity);
        command.execute();
    }

    @Override
    public void clickRight() {
        command = new OpenIpsCommand(activity);
        command.execute();
    }

    @Override
    public void clickCenter() {

    }
}
