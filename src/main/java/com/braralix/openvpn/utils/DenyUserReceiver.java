/*
 * Deprecated broadcast receiver whose onReceive only compares the incoming intent's action with
 * ACTION and does nothing with the comparison's result.
 */
package com.braralix.openvpn.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

@Deprecated
public class DenyUserReceiver extends BroadcastReceiver {
    public static final String TAG = "com.braralix.openvpn.utils.DenyUserReceiver";
    public static final String ACTION = "com.braralix.openvpn.intent.action.DENY_USER";

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getAction().equals(ACTION);
    }
}
