/*
 * Routes connection requests and activity results to one start handler per protocol. Each call to
 * connectOpenVpn builds a new OpenVPNStartHandlerImpl, replaces the previous one and starts it at
 * once. connectIKev2 only logs, and nothing in this class assigns iKev2StartHandler. As a result,
 * getIKev2StartHandler returns null, and the null checks skip the IKEv2 branches.
 */
package com.braralix.openvpn.vpn_start_manager;

import android.content.Context;

import org.strongswan.android.data.VpnProfile;

import timber.log.Timber;

public class VpnStartManagerImpl implements VpnStartManager {

    private Context context;
    private IKev2StartHandlerImpl iKev2StartHandler;
    private OpenVPNStartHandlerImpl openVPNState;

    public VpnStartManagerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void connectOpenVpn(String profile, ActivityCallback activityCallback) {
        openVPNState = new OpenVPNStartHandlerImpl(context, activityCallback, profile);
        openVPNState.connect();

    }

    @Override
    public void connectIKev2(VpnProfile profile, ActivityCallback activityCallback) {
        Timber.i("from this func connectIKev2: %s", profile);
    }

    @Override
    public IKev2StartHandler getIKev2StartHandler() {
        return iKev2StartHandler;
    }

    @Override
    public void onActivityResult(int id) {
        Timber.i("onActivityResult: %s", id);
        // Id 1 and any unlisted id go to the OpenVPN handler, and id 2 goes to IKEv2. Because
        // openVPNState starts null, the OpenVPN branches throw NullPointerException if
        // connectOpenVpn has not run yet.
        switch (id) {
            case 1:
                openVPNState.onActivityResultReceived();
                break;
            case 2:
                if (iKev2StartHandler != null) {
                    iKev2StartHandler.onActivityResultReceived();
                }
                break;
            default:
                openVPNState.onActivityResultReceived();
                break;
        }
    }

    @Override
    public void onActivityResultReceived(int id) {
        Timber.i("onActivityResultReceived: %s", id);
        // Id 0 matches the IKEv2 PREPARE_VPN_SERVICE code, and 70 matches the OpenVPN
        // START_VPN_PROFILE code. The default case also goes to OpenVPN, with the same need for
        // connectOpenVpn to have run first.
        switch (id) {
            case 0:
                if (iKev2StartHandler != null) {
                    iKev2StartHandler.onActivityResultReceived();
                }
                break;
            case 70:
                openVPNState.onActivityResultReceived();
                break;
            default:
                openVPNState.onActivityResultReceived();
                break;
        }
    }
}
