/*
 * Immutable event for one stage of a ping test on a server address, posted on the default EventBus
 * by the static post helpers. getStatus returns one of the PING_TEST_ codes, which subscribers use
 * to tell the stages apart. The min, avg and max values are set only by the executed and finished
 * helpers; all other events carry 0 for each.
 */
package com.braralix.openvpn.bus.events;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.greenrobot.eventbus.EventBus;

public class PingTestEvent {

    /**
     * Status codes 1 to 5 stored in mStatus; PING_TEST_SERVER marks serverIp as the server picked
     * as optimal.
     */
    public static final int PING_TEST_STARTED = 1;
    public static final int PING_TEST_EXECUTED = 2;
    public static final int PING_TEST_FINISHED = 3;
    public static final int PING_TEST_ERROR = 4;
    public static final int PING_TEST_SERVER = 5;

    private final String mServerIp;
    private final int mStatus;
    private final float mMin;
    private final float mAvg;
    private final float mMax;

    /**
     * Sets min, avg and max to 0, for statuses that carry no figures.
     */
    public PingTestEvent(String serverIp, int status) {
        this(serverIp, status, 0f, 0f, 0f);
    }
    public PingTestEvent(String serverIp, int status, float min, float avg, float max) {
        mServerIp = serverIp;
        mStatus = status;
        mMin = min;
        mAvg = avg;
        mMax = max;
    }

    public String getServerIp() {
        return mServerIp;
    }

    public int getStatus() {
        return mStatus;
    }

    public float getMin() {
        return mMin;
    }

    public float getAvg() {
        return mAvg;
    }

    public float getMax() {
        return mMax;
    }

    @Override
    public String toString() {
        // Reflection lists every field with its value, so new fields appear in the output
        // automatically.
        return ReflectionToStringBuilder.toString(this);
    }

    public static void postStartTest(final String serverIp) {
        EventBus.getDefault().post(new PingTestEvent(serverIp, PingTestEvent.PING_TEST_STARTED));
    }

    public static void postErrorTest(final String serverIp) {
        EventBus.getDefault().post(new PingTestEvent(serverIp, PingTestEvent.PING_TEST_ERROR));
    }

    /**
     * args must hold at least three values, in the order min, avg, max; fewer throws
     * ArrayIndexOutOfBoundsException, and any extra values are ignored.
     */
    public static void postExecuteTest(final String serverIp, final float... args) {
        EventBus.getDefault().post(new PingTestEvent(serverIp, PingTestEvent.PING_TEST_EXECUTED, args[0], args[1], args[2]));
    }

    /**
     * Follows the same rule as postExecuteTest: the first three values of args become min, avg and
     * max.
     */
    public static void postFinishTest(final String serverIp, final float... args) {
        EventBus.getDefault().post(new PingTestEvent(serverIp, PingTestEvent.PING_TEST_FINISHED, args[0], args[1], args[2]));
    }

    public static void postOptimalServer(final String optimalServerIp) {
        EventBus.getDefault().post(new PingTestEvent(optimalServerIp, PingTestEvent.PING_TEST_SERVER));
    }
}
