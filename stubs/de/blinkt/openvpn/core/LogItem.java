// Stand-in for the OpenVPN engine's log entry (de.blinkt.openvpn.core.LogItem): a level, a text or
// a string resource, and the time it was logged.
package de.blinkt.openvpn.core;

import android.content.Context;

public class LogItem {
    public final VpnStatus.LogLevel logLevel;
    public final long logtime = System.currentTimeMillis();
    public final int verbosityLevel;
    private final String message;
    private final int resourceId;

    public LogItem(VpnStatus.LogLevel level, String message) {
        this.logLevel = level;
        this.message = message;
        this.resourceId = 0;
        this.verbosityLevel = level.verbosity;
    }

    public LogItem(VpnStatus.LogLevel level, int resourceId) {
        this.logLevel = level;
        this.message = null;
        this.resourceId = resourceId;
        this.verbosityLevel = level.verbosity;
    }

    public String getString(Context context) {
        if (message != null) return message;
        if (context != null) {
            try {
                return context.getString(resourceId);
            } catch (RuntimeException ignored) {
                // falls through to the id
            }
        }
        return "res:" + resourceId;
    }
}
