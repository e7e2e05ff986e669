/*
 * Extends Timber's debug tree so every message is first written by the parent, and then DEBUG and
 * WARN messages go on to helper methods. Each helper builds a text line of the form "tag LEVEL:
 * message", with the throwable's message appended when one is given.
 */
package com.braralix.openvpn.logs;

import android.util.Log;

import timber.log.Timber;

public class VpnDebugTree extends Timber.DebugTree {

    @Override
    protected void log(int priority,String tag, String message, Throwable t) {
        // The parent call runs for every priority, so Logcat output does not depend on the switch
        // below.
        super.log(priority, tag, message, t);
        // Only DEBUG and WARN reach a helper, and every other priority stops after the parent
        // call.
        switch (priority) {
            case Log.DEBUG:
                logDebug(tag, message, t);
                break;
            case Log.WARN:
                logWarn(tag, message, t);
                break;
            default:
                break;
        }
    }

    private void logDebug(String tag, String message, Throwable t) {
        // With no throwable the format has two slots; otherwise a third slot takes t.getMessage(),
        // which may itself be null.
        if(t == null) {
            String.format("%s DEBUG: %s", tag, message);
        }else {
            String.format("%s DEBUG: %s, %s", tag, message, t.getMessage());
        }
    }

    private void logWarn(String tag, String message, Throwable t) {
        if(t == null) {
            String.format("%s WARN: %s", tag, message);
        }else {
            String.format("%s WARN: %s, %s", tag, message, t.getMessage());
        }
    }
}
