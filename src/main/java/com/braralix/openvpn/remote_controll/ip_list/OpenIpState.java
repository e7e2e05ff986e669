/*
 * Routes remote keys while this state is active: up, down and center are forwarded to the
 * activity's scroll listener, left builds and runs a BackToConnectionViewCommand, and right is
 * ignored.
 */
package com.braralix.openvpn.remote_controll.ip_list;

import com.braralix.openvpn.remote_controll.ApplicationState;
import com.braralix.openvpn.remote_controll.RemoteCommand;
import com.braralix.openvpn.view.MainActivity;

public class OpenIpState implements ApplicationState {

    private MainActivity activity;
    private RemoteCommand command;

    public OpenIpState(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clickUp() {
        // A scroll listener must be set before up, down or center is pressed, because
        // getScrollListener() is used here without a null check.
        activity.getScrollListener().clickUp();
    }

    @Override
    public void clickDown() {
        activity.getScrollListener().clickDown();
    }

    @Override
    public void clickLeft() {
        command = new BackToConnectionViewCommand(activity);
        command.execute();
    }

    @Override
    public void clickRight() {

    }

    @Override
    public void clickCenter() {
        activity.getScrollListener().clickCenter();
    }
}
