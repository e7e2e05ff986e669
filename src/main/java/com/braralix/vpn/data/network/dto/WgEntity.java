/*
 * Holds the wg endpoint of a server: IP and port as strings, plus an optional priority.
 */
package com.braralix.vpn.data.network.dto;

import com.google.gson.annotations.SerializedName;

public class WgEntity {

    @SerializedName("ip")
    private String ip;

    @SerializedName("port")
    private String port;

    @SerializedName("random_priority")
    private Integer wgRandomPriority;

    public WgEntity() {
    }

    public WgEntity(String ip, String port) {
        this.ip = ip;
        this.port = port;
    }

    /**
     * The ip and port getters return empty strings for null, but the priority getter returns null
     * unchanged, including on instances built by the two-argument constructor.
     */
    public String getIp() {
        return this.ip == null ? "" : this.ip;
    }

    public String getPort() {
        return this.port == null ? "" : this.port;
    }

    public Integer getWgRandomPriority() {
        return this.wgRandomPriority;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setWgRandomPriority(Integer value) {
        this.wgRandomPriority = value;
    }
}
