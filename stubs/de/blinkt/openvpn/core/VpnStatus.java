// Stand-in for the OpenVPN engine's status and log hub (de.blinkt.openvpn.core.VpnStatus): an
// in-memory log with listeners, and whether a session is running and for how long
// (ExternalOpenVPNService starts and ends the sessions).
package de.blinkt.openvpn.core;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps its log only in memory and tracks no connection status levels; unlike the engine's
 * VpnStatus, whose isVPNActive follows the last reported level, isVPNActive here is just the flag
 * that startSession sets and endSession clears.
 */
public class VpnStatus {

    public enum LogLevel {
        INFO(2), ERROR(-2), WARNING(1), VERBOSE(3), DEBUG(4);

        final int verbosity;

        LogLevel(int verbosity) {
            this.verbosity = verbosity;
        }
    }

    public interface LogListener {
        void newLog(LogItem logItem);
    }

    private static final int MAX_LOG_ENTRIES = 1000;
    private static final LinkedList<LogItem> logBuffer = new LinkedList<>();
    private static final List<LogListener> logListeners = new CopyOnWriteArrayList<>();
    private static volatile boolean vpnActive;
    private static volatile long sessionStart;

    public static synchronized LogItem[] getlogbuffer() {
        return logBuffer.toArray(new LogItem[0]);
    }

    public static void addLogListener(LogListener listener) {
        logListeners.add(listener);
    }

    public static void removeLogListener(LogListener listener) {
        logListeners.remove(listener);
    }

    public static synchronized void clearLog() {
        logBuffer.clear();
    }

    public static void logInfo(int resourceId) {
        newLogItem(new LogItem(LogLevel.INFO, resourceId));
    }

    public static void logInfo(String message) {
        newLogItem(new LogItem(LogLevel.INFO, message));
    }

    public static void logWarning(String message) {
        newLogItem(new LogItem(LogLevel.WARNING, message));
    }

    public static void logError(String message) {
        newLogItem(new LogItem(LogLevel.ERROR, message));
    }

    public static boolean isVPNActive() {
        return vpnActive;
    }

    /** Milliseconds since the running session started, 0 when none runs. */
    public static long sessionMillis() {
        return vpnActive ? System.currentTimeMillis() - sessionStart : 0L;
    }

    public static void startSession(String server) {
        vpnActive = true;
        sessionStart = System.currentTimeMillis();
        logInfo("Connected to " + server);
    }

    public static void endSession() {
        vpnActive = false;
        logInfo("Session ended after " + (System.currentTimeMillis() - sessionStart) + " ms");
    }

    private static void newLogItem(LogItem item) {
        synchronized (VpnStatus.class) {
            logBuffer.addLast(item);
            while (logBuffer.size() > MAX_LOG_ENTRIES) logBuffer.removeFirst();
        }
        for (LogListener listener : new ArrayList<>(logListeners)) {
            listener.newLog(item);
        }
    }
}
