/*
 * Entry point for starting an OpenVPN connection from profile text or an IKEv2 connection from a
 * strongSwan VpnProfile. Handlers use ActivityCallback to launch the consent activity for a result
 * and to report results. Those results come back through the two id-routed result methods.
 */
package com.braralix.openvpn.vpn_start_manager;

import android.content.Intent;

import org.strongswan.android.data.VpnProfile;

public interface VpnStartManager {

    void connectOpenVpn(String profile, ActivityCallback activityCallback);

    void connectIKev2(VpnProfile vpnProfile, ActivityCallback activityCallback);

    IKev2StartHandler getIKev2StartHandler();

    void onActivityResult(int id);

    void onActivityResultReceived(int id);

    public interface ActivityCallback {

        void onStartActivityForResult(Intent intent, int id);

        void onActivityResult(int id, int resultCode, Intent intent);

        void setResult(int resultCode, Intent intent);

    }
}
