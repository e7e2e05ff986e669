/*
 * Holds the WireGuard block of a server's services: the endpoint IP and port, both as text, plus
 * an optional priority. The address getters return an empty string for missing values, while the
 * priority stays null when absent.
 */
package com.braralix.openvpn.entities.response;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class WgEntity {


    public WgEntity() {
    }

    /**
     * Sets only ip and port; the priority stays null until a setter or Gson fills it.
     */
    public WgEntity(String ip, String port) {
        this.ip = ip;
        this.port = port;
    }

    @SerializedName("random_priority")
    private Integer wgRandomPriority;

    public Integer getWgRandomPriority() {
        return wgRandomPriority;
    }

    public void setWgRandomPriority(Integer wgRandomPriority) {
        this.wgRandomPriority = wgRandomPriority;
    }

    @SerializedName("ip")
    private String ip;

    @SerializedName("port")
    private String port;


    public String getIp() {
        Objects.isNull(ip);
        if (ip == null) {
            return "";
        }
        return ip;
    }

    public String getPort() {
        Objects.isNull(port);
        if (port == null) {
            return "";
        }
        return port;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
