/*
 * Turns connectivity broadcasts into a single connected or disconnected callback. Each onReceive
 * asks NetworkUtil for a status code and passes status != 0 to the listener. That listener is held
 * in a static field, so every receiver instance shares it, and it is set through
 * setNetworkChangeReceiverListener.
 */
package com.braralix.vpn.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.braralix.vpn.utils.NetworkUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {

    public static NetworkChangeReceiverListener networkChangeReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        int status = NetworkUtil.getConnectivityStatusString(context);
        // Copied to a local so a concurrent setter cannot null it between the check and the call.
        NetworkChangeReceiverListener listener = NetworkChangeReceiver.networkChangeReceiverListener;
        if (listener != null) {
            // status 0 means not connected
            listener.onNetworkConnectionChanged(status != 0);
        }
    }

    public static void setNetworkChangeReceiverListener(NetworkChangeReceiverListener networkChangeReceiverListener) {
        // Passing null detaches the listener; broadcasts are then ignored.
        NetworkChangeReceiver.networkChangeReceiverListener = networkChangeReceiverListener;
    }

    public interface NetworkChangeReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
