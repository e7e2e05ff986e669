// Stand-in for Google Analytics (com.google.android.gms:play-services-analytics), which is served
// nowhere: only the members the app calls. Trackers keep their hits on the device (logcat).
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context);
        }
        return instance;
    }

    /** The configuration resource names the tracker; its id is kept as the tracking id. */
    public Tracker newTracker(int configResId) {
        return new Tracker("res:" + configResId);
    }
}
