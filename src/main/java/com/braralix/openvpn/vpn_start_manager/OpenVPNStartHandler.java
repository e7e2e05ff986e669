/*
 * Lets a caller start an OpenVPN connection and resume it after the consent activity returns.
 */
package com.braralix.openvpn.vpn_start_manager;

interface OpenVPNStartHandler {

    void connect();

    void onActivityResultReceived();
}
