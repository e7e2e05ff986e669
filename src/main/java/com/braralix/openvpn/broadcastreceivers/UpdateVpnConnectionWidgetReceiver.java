/*
 * Turns a broadcast that names a VPN module and its state into a widget status name and hands it
 * to UpdateWidgetWorker, holding a partial wake lock meanwhile. fetchIntent builds that broadcast,
 * so senders and onReceive share the action and the two extra keys. strongSwan states map onto
 * NOT_CONNECTED, CONNECTED or CONNECTING. The OpenVPN path returns an empty string, and an unknown
 * module gives NOT_CONNECTED.
 */
package com.braralix.openvpn.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.braralix.vpn.work.UpdateWidgetWorker;

import org.strongswan.android.logic.VpnStateService;

public class UpdateVpnConnectionWidgetReceiver extends BroadcastReceiver {

    public static final java.lang.String VPN_MODULE = "vpn_module";
    public static final java.lang.String VPN_STATUS = "vpn_status";
    public static final java.lang.String ACTION_UPDATE = "com.braralix.openvpn.action.UPDATE_VPN_CONNECTION_WIDGET";

    @Override
    public void onReceive(Context context, Intent intent) {

        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                "UpdateVpnConnectionWidgetReceiver");
        // Acquired with no timeout and released right after the work is handed off, all on the
        // receiving thread.
        wakeLock.acquire();
        java.lang.String module = intent.getStringExtra(VPN_MODULE);
        java.lang.String stateName = intent.getStringExtra(VPN_STATUS);
        // Both extras must be present, because the status lookups call equals on them directly.
        java.lang.String status = fetchStatus(module, stateName);
        UpdateWidgetWorker.Companion.startWork(context, status);
        wakeLock.release();
    }

    private java.lang.String fetchStatus(java.lang.String module, java.lang.String stateName) {
        java.lang.String status = UpdateWidgetWorker.Status.NOT_CONNECTED.name();
        if (module.equals(VpnModule.OPEN_VPN.name())) {
            return fetchOpenVpnStatus(stateName);
        } else if (module.equals(VpnModule.STRONG_SWAN.name())) {
            return fetchStrongSwanStatus(stateName);
        }
        return status;
    }

    public static java.lang.String fetchOpenVpnStatus(java.lang.String stateName) {
        return "";
    }

    private static java.lang.String fetchStrongSwanStatus(java.lang.String stateName) {
        // Only DISABLED and CONNECTED map directly; any other state name is shown as CONNECTING.
        if (stateName.equals(VpnStateService.State.DISABLED.name())) {
            return UpdateWidgetWorker.Status.NOT_CONNECTED.name();
        } else if (stateName.equals(VpnStateService.State.CONNECTED.name())) {
            return UpdateWidgetWorker.Status.CONNECTED.name();
        } else {
            return UpdateWidgetWorker.Status.CONNECTING.name();
        }
    }

    /**
     * Explicit intent aimed at this receiver; the module travels as its enum name and the status
     * as given.
     */
    public static Intent fetchIntent(Context context, VpnModule vpnModule, java.lang.String status) {
        Intent intent = new Intent(context, UpdateVpnConnectionWidgetReceiver.class);
        intent.setAction(UpdateVpnConnectionWidgetReceiver.ACTION_UPDATE);
        intent.putExtra(UpdateVpnConnectionWidgetReceiver.VPN_MODULE, vpnModule.name());
        intent.putExtra(UpdateVpnConnectionWidgetReceiver.VPN_STATUS, status);
        return intent;
    }

    public enum VpnModule {
        OPEN_VPN, STRONG_SWAN
    }

}
