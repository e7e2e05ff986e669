/*
 * State that ignores every remote-control key: all five click handlers have empty bodies, so any
 * press while it is active has no effect.
 */
package com.braralix.openvpn.remote_controll.default_state;

import com.braralix.openvpn.remote_controll.ApplicationState;

public class DefaultState implements ApplicationState {

    @Override
    public void clickUp() {

    }

    @Override
    public void clickDown() {

    }

    @Override
    public void clickLeft() {

    }

    @Override
    public void clickRight() {

    }

    @Override
    public void clickCenter() {

    }
}
