/*
 * Holds one OpenVPN service entry, as used for the ovpn_tcp, ovpn_tun and ovpn_tun_udp keys of
 * ServicesEntity, together with its TLS crypt strings, a wss object and a nested obf object. Most
 * getters replace null with a default so callers can read values without null checks: empty
 * strings for the subnet and TLS fields, a fixed placeholder for the IP, and a fresh WssEntity.
 * The obf key and port are exposed through flattened accessors on this class.
 */
package com.braralix.vpn.data.network.dto;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class OpenVpnEntity {

    /**
     * Nested obf object; its key and port stay strings, as in the JSON.
     */
    public static class ObfEntity {

        @SerializedName("key")
        private String key;

        @SerializedName("port")
        private String port;

        public String getKey() {
            return key;
        }

        public String getPort() {
            return port;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setPort(String port) {
            this.port = port;
        }
    }

    /**
     * One field backs both the TCP and the UDP priority accessors, so setting either one changes
     * what both getters return; it stays null when the key is absent.
     */
    @SerializedName("random_priority")
    private Integer randomPriority;

    @SerializedName("service_id")
    private long serviceId;

    @SerializedName("ip")
    private String ip;

    @SerializedName("port")
    private long port;

    @SerializedName("vpn_subnet")
    private String vpnSubnet;

    @SerializedName("tls-crypt")
    private String tlsCrypt;

    @SerializedName("tls-crypt-v2")
    private String tlsCryptV2;

    @SerializedName("wss")
    private WssEntity wssEntity;

    @SerializedName("obf")
    private ObfEntity obf;

    public OpenVpnEntity() {

    }

    /**
     * Always creates the obf object, even when both obf values are null, while the priority is
     * left null.
     */
    public OpenVpnEntity(long serviceId, String ip, long port, String vpnSubnet, String tlsCrypt, String tlsCryptV2, String obfKey, String obfPort, WssEntity wssEntity) {
        this.serviceId = serviceId;
        this.ip = ip;
        this.port = port;
        this.vpnSubnet = vpnSubnet;
        this.tlsCrypt = tlsCrypt;
        this.tlsCryptV2 = tlsCryptV2;
        this.wssEntity = wssEntity;
        obf = new ObfEntity();
        obf.setKey(obfKey);
        obf.setPort(obfPort);
    }

    /**
     * Returns the literal e.m.p.t.y in place of a null IP rather than an empty string.
     */
    public String getIp() {
        return this.ip == null ? "e.m.p.t.y" : this.ip;
    }

    public String getObfKey() {
        return this.obf != null ? this.obf.getKey() : null;
    }

    public String getObfPort() {
        return this.obf != null ? this.obf.getPort() : null;
    }

    public long getPort() {
        return this.port;
    }

    public long getServiceId() {
        return this.serviceId;
    }

    public Integer getTcpRandomPriority() {
        return this.randomPriority;
    }

    public String getTlsCrypt() {
        return this.tlsCrypt == null ? "" : this.tlsCrypt;
    }

    public String getTlsCryptV2() {
        return this.tlsCryptV2 == null ? "" : this.tlsCryptV2;
    }

    public Integer getUdpRandomPriority() {
        return this.randomPriority;
    }

    public String getVpnSubnet() {
        return this.vpnSubnet == null ? "" : this.vpnSubnet;
    }

    /**
     * A missing wss object yields a new empty WssEntity on every call. That object is not stored,
     * so setters called on it are lost.
     */
    public WssEntity getWssEntity() {
        return this.wssEntity == null ? new WssEntity() : this.wssEntity;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Creates the obf object on first write, so the key can be set on an instance that Gson built
     * without an obf key.
     */
    public void setObfKey(String value) {
        if (this.obf == null) {
            this.obf = new ObfEntity();
        }
        this.obf.setKey(value);
    }

    public void setObfPort(String value) {
        if (this.obf == null) {
            this.obf = new ObfEntity();
        }
        this.obf.setPort(value);
    }

    public void setPort(long port) {
        this.port = port;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public void setTcpRandomPriority(Integer value) {
        this.randomPriority = value;
    }

    public void setTlsCrypt(String value) {
        this.tlsCrypt = value;
    }

    public void setTlsCryptV2(String tlsCryptV2) {
        this.tlsCryptV2 = tlsCryptV2;
    }

    public void setUdpRandomPriority(Integer value) {
        this.randomPriority = value;
    }

    public void setVpnSubnet(String vpnSubnet) {
        this.vpnSubnet = vpnSubnet;
    }

    public void setWssEntity(WssEntity entity) {
        this.wssEntity = entity;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
