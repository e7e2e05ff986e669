/*
 * Static logging facade in which only error-level calls reach android.util.Log; every d, i and v
 * overload discards its arguments.
 */
package com.braralix.openvpn.logs;

import android.util.Log;

@Deprecated
public final class Logger {

    /**
     * Private constructor so only the static methods are used.
     */
    private Logger() { }

    public static void d(String tag, String msg) {
    }

    public static void d(String tag, String msg, Throwable thr) {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable thr) {
        Log.e(tag, msg, thr);
    }

    public static void i(String tag, String msg) {
    }

    public static void i(String tag, String msg, Throwable thr) {
    }

    public static void v(String tag, String msg) {
    }

    public static void v(String tag, String msg, Throwable thr) {
    }
}
