/*
 * Runs the server list refresh as queued background work. Callers enqueue through the static
 * helpers, which all share one job id. onHandleWork reads the account key from Settings and, only
 * if it is non-empty, has a ServersManager built with the stored proxy settings load servers for
 * that key.
 */
package com.braralix.openvpn.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.braralix.openvpn.api.ServersManager;
import com.braralix.vpn.settings.Settings;

import java.lang.ref.WeakReference;

public class UpdateServersJobIntentService extends SafeJobIntentService {
    public static final int JOB_SERVICE_ID = 10001;

    public static void enqueueWork(Context context) {
        enqueueWork(context, new Intent(context, UpdateServersJobIntentService.class));
    }

    public static void enqueueWork(Context context, Intent intent) {
        // Every request uses JOB_SERVICE_ID, so all of them go into the same queue for this
        // service.
        enqueueWork(context, UpdateServersJobIntentService.class, JOB_SERVICE_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        String accountKey = Settings.from(this).getAccountKey();
        // With no account key the work ends with no network call.
        if (!TextUtils.isEmpty(accountKey)) {
            onLoadServers(accountKey);
        }
    }

    protected void onLoadServers(String accountKey) {
        ServersManager manager = new ServersManager(Settings.from(this).getProxySettings());
        manager.onLoadServers(getApplicationContext(), accountKey);
    }
}
