/*
 * Stand-in for Fabric Crashlytics (com.crashlytics.android.Crashlytics), which no Maven repository serves.
 * Only the members the app calls. Nothing is sent anywhere: the reports go to the device log (logcat).
 */
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag == null ? TAG : tag, msg);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "non-fatal exception", throwable);
    }
}
