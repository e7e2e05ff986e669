/*
 * Immutable event for one stage of a speed test on a server address, posted on the default
 * EventBus by the static helpers. getStatus returns one of the SPEED_TEST_ codes. The speed value
 * is carried only by the executed and finished events; the started and error events always post 0.
 */
package com.braralix.openvpn.bus.events;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.greenrobot.eventbus.EventBus;

public class SpeedTestEvent {

    /**
     * Status codes stored in mStatus and compared by subscribers through getStatus.
     */
    public static final int SPEED_TEST_STARTED = 1;
    public static final int SPEED_TEST_EXECUTED = 2;
    public static final int SPEED_TEST_FINISHED = 3;
    public static final int SPEED_TEST_ERROR = 4;

    private final String mServerIp;
    private final int mStatus;
    private final double mSpeed;

    /**
     * Speed is stored as given, with no check on its range or unit.
     */
    public SpeedTestEvent(String serverIp, int status, double speed) {
        mServerIp = serverIp;
        mStatus = status;
        mSpeed = speed;
    }

    public String getServerIp() {
        return mServerIp;
    }

    public int getStatus() {
        return mStatus;
    }

    public double getSpeed() {
        return mSpeed;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Posts speed 0 because no measurement exists yet when a test starts.
     */
    public static void postStartTest(final String serverIp) {
        EventBus.getDefault().post(new SpeedTestEvent(serverIp, SpeedTestEvent.SPEED_TEST_STARTED, 0));
    }

    public static void postErrorTest(final String serverIp) {
        EventBus.getDefault().post(new SpeedTestEvent(serverIp, SpeedTestEvent.SPEED_TEST_ERROR, 0));
    }

    /**
     * Posts an intermediate result; postFinishTest posts the final one in the same form.
     */
    public static void postExecuteTest(final String serverIp, final double speed) {
        EventBus.getDefault().post(new SpeedTestEvent(serverIp, SpeedTestEvent.SPEED_TEST_EXECUTED, speed));
    }

    public static void postFinishTest(final String serverIp, final double speed) {
        EventBus.getDefault().post(new SpeedTestEvent(serverIp, SpeedTestEvent.SPEED_TEST_FINISHED, speed));
    }
}
