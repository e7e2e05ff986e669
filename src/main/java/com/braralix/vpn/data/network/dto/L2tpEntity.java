/*
 * Holds the l2tp service entry of a server, mapped by Gson from the ip, service_id and vpn_subnet
 * keys, with plain accessors and a reflective toString.
 */
package com.braralix.vpn.data.network.dto;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class L2tpEntity {

    @SerializedName("ip")
    private String ip;

    /**
     * Held as an int and 0 when the key is absent; the string getters return null unchanged for
     * missing keys.
     */
    @SerializedName("service_id")
    private int serviceId;

    @SerializedName("vpn_subnet")
    private String vpnSubnet;

    public String getIp() {
        return ip;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getVpnSubnet() {
        return vpnSubnet;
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
