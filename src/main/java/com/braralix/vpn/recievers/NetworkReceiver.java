/*
 * Forwards network broadcasts to one static listener as a single online or offline flag from
 * NetworkAvailability.
 */
package com.braralix.vpn.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.braralix.vpn.utils.network.NetworkAvailability;

public class NetworkReceiver extends BroadcastReceiver {

    /**
     * A single shared slot. Setting a listener replaces the previous one, and setting null stops
     * notifications.
     */
    public static NetworkChangeReceiverListener networkChangeReceiverListener;

    public static void setNetworkChangeReceiverListener(NetworkChangeReceiverListener changeReceiverListener) {
        networkChangeReceiverListener = changeReceiverListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Copying the field to a local lets the null check and the call use the same listener even
        // if it is swapped concurrently.
        NetworkChangeReceiverListener listener = networkChangeReceiverListener;
        if (listener != null) {
            listener.onNetworkConnectionChanged(NetworkAvailability.isOnline(context));
        }
    }

    public interface NetworkChangeReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
