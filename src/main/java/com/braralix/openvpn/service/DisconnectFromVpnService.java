/*
 * Started service in which each start request performs a disconnect: it posts a DisconnectVpnEvent
 * on the default EventBus, calls ServersManager.finishTest, resets the stored "connected_vpn_type"
 * to 0 and records a manual disconnect in Settings.
 */
package com.braralix.openvpn.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.braralix.openvpn.api.ServersManager;
import com.braralix.openvpn.bus.events.DisconnectVpnEvent;
import com.braralix.vpn.settings.Settings;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class DisconnectFromVpnService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.i("disconnect");
        EventBus.getDefault().post(new DisconnectVpnEvent(true));
        ServersManager.finishTest();
        Settings.from(this).setIntState("connected_vpn_type", 0);
        Settings.from(this).saveManuallyDisconnect(true);
        // The restart mode is the base Service default.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind.
        return null;
    }

}
