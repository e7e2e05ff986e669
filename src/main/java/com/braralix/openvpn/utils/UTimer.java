/*
 * Measures wall-clock time between start and stop and logs it under the given tag; print logs the
 * gap in seconds, such as 1.5 for 1500 ms, and resets both marks to zero.
 */
package com.braralix.openvpn.utils;

import android.util.Log;

public class UTimer {
    private String tag;
    private long mStart;
    private long mStop;

    public UTimer(final String tag) {
        this.tag = tag;
    }

    public void start() {
        mStart = System.currentTimeMillis();
        Log.i(tag, "time start");
    }

    public void stop() {
        mStop = System.currentTimeMillis();
        Log.i(tag, "time stop");
    }

    public void print() {
        final double interval = (mStop - mStart) / 1000.0;
        Log.i(tag, "" + interval);
        clearState();
    }

    private void clearState() {
        mStart = 0;
        mStop = 0;
    }
}
