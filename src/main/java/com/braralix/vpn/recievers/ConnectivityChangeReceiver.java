/*
 * Records the current network transport into the session settings each time a connectivity
 * broadcast arrives.
 */
package com.braralix.vpn.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.braralix.vpn.data.repository.settings.SessionSettingsRepository;
import com.braralix.vpn.settings.Settings;
import com.braralix.vpn.utils.network.NetworkAvailability;

/**
 * Для отлавливания переключения мобильных данных
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The transport is read from the system at receive time, not from the intent. A new
        // repository is built on every broadcast.
        new SessionSettingsRepository(Settings.from(context)).setMobileConnectionType(NetworkAvailability.transport(context).getLegacyCode());
    }
}
