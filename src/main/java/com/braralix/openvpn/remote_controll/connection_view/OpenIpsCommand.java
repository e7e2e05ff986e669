/*
 * Command that, when executed, asks its DisplayFragment callback to show the fragment numbered by
 * ipsFragmentID; ConnectedState passes its MainActivity as that callback.
 */
package com.braralix.openvpn.remote_controll.connection_view;

import com.braralix.openvpn.DisplayFragment;
import com.braralix.openvpn.remote_controll.RemoteCommand;

public class OpenIpsCommand implements RemoteCommand {

    private DisplayFragment callback;
    private int ipsFragmentID = 6;

    public OpenIpsCommand(DisplayFragment callback) {
        this.callback = callback;
    }

    @Override
    public void execute() {
        callback.showFragment(ipsFragmentID);
    }
}
