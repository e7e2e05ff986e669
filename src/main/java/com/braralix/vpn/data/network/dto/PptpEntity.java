/*
 * Holds the pptp service entry of a server, mapped by Gson from ip, service_id and vpn_subnet,
 * with plain accessors and a reflective toString.
 */
package com.braralix.vpn.data.network.dto;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class PptpEntity {

    @SerializedName("ip")
    private String ip;

    /**
     * Stored as a long, unlike the int in L2tpEntity and IpsecEntity, and 0 when the key is
     * absent; the subnet getter returns null unchanged.
     */
    @SerializedName("service_id")
    private long serviceId;

    @SerializedName("vpn_subnet")
    private String vpnSubNet;

    public String getIp() {
        return ip;
    }

    public long getServiceId() {
        return serviceId;
    }

    public String getVpnSubNet() {
        return vpnSubNet;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public void setVpnSubNet(String vpnSubnet) {
        this.vpnSubNet = vpnSubnet;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
