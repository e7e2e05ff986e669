/*
 * Holds the ipsec service entry of a server as Gson maps it from JSON, with plain accessors and a
 * reflective toString; only the priority getter replaces a missing value.
 */
package com.braralix.vpn.data.network.dto;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class IpsecEntity {

    /**
     * Gson reads this from either key but writes it under random_priority; the field is boxed, so
     * it stays null when neither key is present.
     */
    @SerializedName(value = "random_priority", alternate = "ikev_random_priority")
    private Integer ikevRandomPriority;

    @SerializedName("ip")
    private String ip;

    /**
     * A primitive, so an absent key leaves 0.
     */
    @SerializedName("service_id")
    private int serviceId;

    @SerializedName("vpn_subnet")
    private String vpnSubnet;

    /**
     * Returns -9999 in place of null, e.g. for JSON that has neither priority key.
     */
    public Integer getIkevRandomPriority() {
        return ikevRandomPriority != null ? ikevRandomPriority : -9999;
    }

    public String getIp() {
        return ip;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getVpnSubnet() {
        return vpnSubnet;
    }

    public void setIkevRandomPriority(Integer random_priority) {
        this.ikevRandomPriority = random_priority;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setVpnSubnet(String vpnSubnet) {
        this.vpnSubnet = vpnSubnet;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
