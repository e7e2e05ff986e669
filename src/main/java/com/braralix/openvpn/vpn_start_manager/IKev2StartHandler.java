/*
 * Operations a caller uses to start an IKEv2 connection and to resume it after the VPN consent
 * activity returns.
 */
package com.braralix.openvpn.vpn_start_manager;

import android.content.Intent;

public interface IKev2StartHandler {

    void connect();

    void startVpnProfile(Intent launchIntent);

    void onActivityResultReceived();

}
