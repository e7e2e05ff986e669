/*
 * Command that, when executed, asks its DisplayFragment callback to show fragment 4; OpenIpState
 * creates a new one on each left press, passing its MainActivity.
 */
package com.braralix.openvpn.remote_controll.ip_list;

import com.braralix.openvpn.DisplayFragment;
import com.braralix.openvpn.remote_controll.RemoteCommand;

public class BackToConnectionViewCommand implements RemoteCommand {

    private DisplayFragment callback;

    public BackToConnectionViewCommand(DisplayFragment callback) {
        this.callback = callback;
    }

    @Override
    public void execute() {
        callback.showFragment(4);
    }
}
