/*
 * Reports the stages of a speed test against one server address, using status codes 1 start, 2
 * execute, 3 finish and 4 error, as PingTestEvent does. The static methods post it on the default
 * EventBus, and SpeedTestViewModel receives it on the main thread.
 */
package com.braralix.vpn.eventbus;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.greenrobot.eventbus.EventBus;

public class SpeedTestEvent {

  private final String mServerIp;
  private final int mStatus;
  private final double mSpeed;

  public SpeedTestEvent(String host, int status, double speed) {
    mServerIp = host;
    mStatus = status;
    mSpeed = speed;
  }

  public static void postErrorTest(final String ipAddress) {
    // Error and start carry no measurement, so their speed is 0.0; a reader must check the status
    // before using the speed.
    EventBus.getDefault().post(new SpeedTestEvent(ipAddress, 4, 0.0));
  }

  public static void postExecuteTest(final String ipAddress, final double speed) {
    EventBus.getDefault().post(new SpeedTestEvent(ipAddress, 2, speed));
  }

  public static void postFinishTest(final String ipAddress, final double speed) {
    EventBus.getDefault().post(new SpeedTestEvent(ipAddress, 3, speed));
  }

  public static void postStartTest(final String ipAddress) {
    EventBus.getDefault().post(new SpeedTestEvent(ipAddress, 1, 0.0));
  }

  public String getServerIp() {
    return mServerIp;
  }

  public double getSpeed() {
    return mSpeed;
  }

  public int getStatus() {
    return mStatus;
  }

  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this);
  }
}
