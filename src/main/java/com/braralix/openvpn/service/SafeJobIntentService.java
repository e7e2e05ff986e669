/*
 * Base class for job intent services that wraps onStopCurrentWork, onBind and onDestroy of
 * JobIntentService, so a SecurityException thrown by the base implementation is logged through
 * Timber instead of propagating.
 */
package com.braralix.openvpn.service;

import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.JobIntentService;

import timber.log.Timber;

public abstract class SafeJobIntentService extends JobIntentService {

    @Override
    public boolean onStopCurrentWork() {
        try {
            return super.onStopCurrentWork();
        } catch (SecurityException e) {
            Timber.e(e);
        }
        // Reached only after a SecurityException; false is then reported as the stop result.
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        try {
            return super.onBind(intent);
        } catch (SecurityException e) {
            Timber.e(e);
        }

        // After a SecurityException the bind yields no binder.
        return null;
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        } catch (SecurityException e) {
            Timber.e(e);
        }
    }
}
