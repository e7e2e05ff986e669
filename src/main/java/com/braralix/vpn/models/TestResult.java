/*
 * Result of testing one server, mapped to JSON through Gson field names. It holds the IP address,
 * the speed-test text, the minimum, maximum and average ping, and the speed. The strings start
 * empty, while the numeric fields start null until a setter or Gson fills them.
 */
package com.braralix.vpn.models;

import com.google.gson.annotations.SerializedName;

public class TestResult {

    @SerializedName("ip_address")
    private String ipAddress = "";

    @SerializedName("speed_test")
    private String result = "";

    /**
     * The boxed types allow null, so callers must check before unboxing to float or double.
     */
    @SerializedName("min_ping")
    private Float minPing = null;

    @SerializedName("max_ping")
    private Float maxPing = null;

    @SerializedName("avg_ping")
    private Float avgPing = null;

    @SerializedName("speed")
    private Double speed = null;

    public Float getAvgPing() {
        return this.avgPing;
    }

    public String getIpAddress() {
        return this.ipAddress;
    }

    public Float getMaxPing() {
        return this.maxPing;
    }

    public Float getMinPing() {
        return this.minPing;
    }

    public String getResult() {
        return this.result;
    }

    public Double getSpeed() {
        return this.speed;
    }

    public void setAvgPing(Float avgPing) {
        this.avgPing = avgPing;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setMaxPing(Float maxPing) {
        this.maxPing = maxPing;
    }

    public void setMinPing(Float minPing) {
        this.minPing = minPing;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }
}
