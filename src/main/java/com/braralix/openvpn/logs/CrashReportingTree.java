/*
 * Forwards Timber log calls at WARN and ERROR priority and drops every other priority. Warnings go
 * to the VPN status log as one formatted line. Errors go to Crashlytics, and the throwable is
 * reported separately when one is present.
 */
package com.braralix.openvpn.logs;

import android.util.Log;

import androidx.annotation.NonNull;

import com.crashlytics.android.Crashlytics;
import com.braralix.openvpn.core.VpnStatus;

import timber.log.Timber;

/**
 * A tree which logs important information for crash reporting.
 *
 */
public class CrashReportingTree extends Timber.Tree {
    @Override
    protected void log(int priority, String tag, @NonNull String message, Throwable t) {
        switch (priority) {
            case Log.WARN:
                logWarn(tag, message);
                break;
            case Log.ERROR:
                logError(priority, tag, message, t);
        }
    }

    private void logError(int priority, String tag, @NonNull String message, Throwable t) {
        Crashlytics.log(priority, tag, message);

        if (t != null) {
            Crashlytics.logException(t);
        }
    }

    private void logWarn(String tag, @NonNull String message) {
        // Example: tag "Net" and message "timeout" give "Net WARN: timeout"; a null tag prints as
        // "null", and any throwable is ignored.
        VpnStatus.logWarning(String.format("%s WARN: %s", tag, message));
    }
}
