/*
 * Holds one IPsec service block of a server entry, as Gson reads it from JSON keys into fields
 * with plain accessors. The priority getter substitutes -9999 when the value is absent, so callers
 * always get a number.
 */
package com.braralix.openvpn.entities.response;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class IpsecEntity {
    /**
     * Gson fills this from either "random_priority" or "ikev_random_priority"; when serializing it
     * writes only "random_priority". The field is boxed, so a response with neither key leaves it
     * null.
     */
    @SerializedName(
            value = "random_priority",
            alternate = "ikev_random_priority"
    )
    private Integer ikevRandomPriority;

    @SerializedName("service_id")
    private int serviceId;
    @SerializedName("ip")
    private String ip;
    @SerializedName("vpn_subnet")
    private String vpnSubnet;

    /**
     * An absent priority comes back as -9999 instead of null, so callers that unbox the result or
     * sort by it don't hit a NullPointerException.
     */
    public Integer getIkevRandomPriority() {
        Objects.nonNull(ikevRandomPriority);
        if (ikevRandomPriority == null) {
            return -9999;
        }
        return ikevRandomPriority;
    }

    public void setIkevRandomPriority(Integer ikevRandomPriority) {
        this.ikevRandomPriority = ikevRandomPriority;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getVpnSubnet() {
        return vpnSubnet;
    }

    public void setVpnSubnet(String vpnSubnet) {
        this.vpnSubnet = vpnSubnet;
    }

    /**
     * Lists every field by reflection, including the nested values.
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
