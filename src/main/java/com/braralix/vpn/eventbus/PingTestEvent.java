/*
 * Reports the stages of a ping test against one server address, with min, avg and max times. The
 * static post methods build the event and post it on the default EventBus; SpeedTestViewModel
 * handles it on the main thread. Status codes: 1 start, 2 execute, 3 finish, 4 error, 5 optimal
 * server.
 */
package com.braralix.vpn.eventbus;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.greenrobot.eventbus.EventBus;

public class PingTestEvent {

  private final String mServerIp;
  private final int mStatus;
  private final float mMin;
  private final float mAvg;
  private final float mMax;

  /**
   * Used for stages that carry no timings; min, avg and max are set to 0.
   */
  public PingTestEvent(String host, int status) {
    this(host, status, 0f, 0f, 0f);
  }

  public PingTestEvent(String host, int status, float min, float avg, float max) {
    mServerIp = host;
    mStatus = status;

    mMin = min;
    mAvg = avg;
    mMax = max;
  }

  public float getAvg() {
    return mAvg;
  }

  public float getMax() {
    return mMax;
  }

  public float getMin() {
    return mMin;
  }

  public static void postErrorTest(final String ipAddress) {
    EventBus.getDefault().post(new PingTestEvent(ipAddress, 4));
  }

  public static void postExecuteTest(final String ipAddress, final float... args) {
    // The varargs must hold at least three values, read as min, avg, max; with postExecuteTest(ip,
    // 10f, 12.5f, 20f), getAvg() returns 12.5. Fewer than three throws
    // ArrayIndexOutOfBoundsException, and extra values are ignored.
    EventBus.getDefault().post(new PingTestEvent(ipAddress, 2, args[0], args[1], args[2]));
  }

  public static void postFinishTest(final String ipAddress, final float... args) {
    EventBus.getDefault().post(new PingTestEvent(ipAddress, 3, args[0], args[1], args[2]));
  }

  public static void postOptimalServer(final String ipAddress) {
    EventBus.getDefault().post(new PingTestEvent(ipAddress, 5));
  }

  public static void postStartTest(final String ipAddress) {
    EventBus.getDefault().post(new PingTestEvent(ipAddress, 1));
  }

  public String getServerIp() {
    return mServerIp;
  }

  public int getStatus() {
    return mStatus;
  }

  @Override
  public String toString() {
    // Builds the text from the fields by reflection, so new fields show up without any change
    // here.
    return ReflectionToStringBuilder.toString(this);
  }
}
