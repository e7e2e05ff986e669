/*
 * Command that, when executed, asks its DisplayFragment callback to show fragment 2;
 * OpenServerState builds a new one on each left press, passing its MainActivity.
 */
package com.braralix.openvpn.remote_controll.server_list;

import com.braralix.openvpn.DisplayFragment;
import com.braralix.openvpn.remote_controll.RemoteCommand;

public class BackToConnectionCommand implements RemoteCommand {

    private DisplayFragment callback;

    public BackToConnectionCommand(DisplayFragment callback) {
        this.callback = callback;
    }

    @Override
    public void execute() {
        callback.showFragment(2);
    }
}
