/*
 * Gson-mapped holder for the ip and port keys. The port is a boxed Integer, so a missing key stays
 * null instead of becoming 0.
 */
package com.braralix.vpn.data.network.dto;

import com.google.gson.annotations.SerializedName;

/**
 * The server's HTTP test endpoint (speed test and checks).
 */
public class HttpdEntity {

    @SerializedName("ip")
    private String ip;

    @SerializedName("port")
    private Integer port;

    public String getIp() {
        return ip;
    }

    public Integer getPort() {
        return port;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(Integer port) {
        this.port = port;
    }
}
