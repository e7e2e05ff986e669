/*
 * Command object for the remote's disconnect action; it keeps the MainActivity it was constructed
 * with as its callback.
 */
package com.braralix.openvpn.remote_controll.connection_view;

import com.braralix.openvpn.remote_controll.RemoteCommand;
import com.braralix.openvpn.view.MainActivity;

public class DisconnectCommand implements RemoteCommand{

    private MainActivity callback;

    public DisconnectCommand(MainActivity callback) {
        this.callback = callback;
    }

    @Override
    public void execute() {
    }
}
