package com.braralix.openvpn.entities.response;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class OpenVpnEntity {
    @SerializedName("service_id")
    private long serviceId;

    /**
     * One boxed priority sits behind both the TCP and UDP accessors. It is null when the key is
     * absent, and the full constructor never sets it.
     */
    @SerializedName("random_priority")
    private Integer randomPriority;

    @SerializedName("ip")
    private String ip;
    @SerializedName("port")
    private long port;
    @SerializedName("vpn_subnet")
    private String vpnSubnet;
    /**
     * These JSON keys contain hyphens, so they reach the fields only through these annotations.
     */
    @SerializedName("tls-crypt")
    private String tlsCrypt;
    @SerializedName("tls-crypt-v2")
    private String tlsCryptV2;

    @SerializedName("wss")
    private WssEntity wssEntity;


    @SerializedName("obf")
    private ObfEntity obf;

    /**
     * Used by Gson and by ServicesEntity as an all-empty fallback; every field starts null or 0.
     */
    public OpenVpnEntity() {

    }

    /**
     * Builds a complete entry and always creates obf here. As a result, getObfKey and getObfPort
     * return the passed values rather than null from a missing holder.
     */
    public OpenVpnEntity(long serviceId,
                         String ip,
                         long port,
                         String vpnSubnet,
                         String tlsCrypt,
                         String tlsCryptV2,
                         String obfKey,
                         String obfPort,
                         WssEntity wssEntity
    ) {
        this.serviceId = serviceId;
        this.ip = ip;
        this.port = port;
        this.vpnSubnet = vpnSubnet;
        this.tlsCrypt = tlsCrypt;
        this.tlsCryptV2 = tlsCryptV2;
        this.wssEntity = wssEntity;
        this.obf = new ObfEntity();
        obf.setKey(obfKey);
        obf.setPort(obfPort);

    }

    /**
     * The fallback WssEntity is not stored. Changes made to it are lost, and each call made while
     * no wss block exists yields a new instance.
     */
    public WssEntity getWssEntity() {
        Objects.isNull(wssEntity);
        if (wssEntity == null) {
            return new WssEntity();
        }
        return wssEntity;
    }

    public void setWssEntity(WssEntity wssEntity) {
        this.wssEntity = wssEntity;
    }

    public long getServiceId() {
        Long id = serviceId;
        Objects.isNull(id);
        if (id == null) {
            return 0;
        }
        return serviceId;
    }

    /**
     * Reads the same field as getUdpRandomPriority, so setting either priority overwrites the
     * other.
     */
    public Integer getTcpRandomPriority() {
        return randomPriority;
    }

    public void setTcpRandomPriority(Integer tcpRandomPriority) {
        this.randomPriority = tcpRandomPriority;
    }

    public Integer getUdpRandomPriority() {
        return randomPriority;
    }

    public void setUdpRandomPriority(Integer udpRandomPriority) {
        this.randomPriority = udpRandomPriority;
    }

    public String getTlsCrypt() {
        Objects.isNull(tlsCrypt);
        if (tlsCrypt == null) {
            return "";
        }
        return tlsCrypt;
    }

    public String getTlsCryptV2() {
        Objects.isNull(tlsCryptV2);
        if (tlsCryptV2 == null) {
            return "";
        }
        return tlsCryptV2;
    }

    public void setTlsCryptV2(String tlsCryptV2) {
        this.tlsCryptV2 = tlsCryptV2;
    }

    /**
     * A missing IP comes back as the literal "e.m.p.t.y" rather than an empty string. Callers
     * testing for a missing address must compare with that value.
     */
    public String getIp() {
        Objects.isNull(ip);
        if (ip == null) {
            return "e.m.p.t.y";
        }
        return ip;
    }

    public long getPort() {
        Long id = port;
        Objects.isNull(id);
        if (id == null) {
            return 0;
        }
        return port;
    }

    public String getVpnSubnet() {
        String subnet = vpnSubnet;
        Objects.isNull(subnet);
        if (subnet == null) {
            return "";
        }
        return vpnSubnet;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(long port) {
        this.port = port;
    }

    public void setVpnSubnet(String vpnSubnet) {
        this.vpnSubnet = vpnSubnet;
    }

    public void setTlsCrypt(String tlsCrypt) {
        this.tlsCrypt = tlsCrypt;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Creates the holder on first use, so a key can be set on an entry that was parsed without an
     * "obf" block.
     */
    public void setObfKey(String key) {
        if (obf == null)
            obf = new ObfEntity();
        obf.setKey(key);
    }

    /**
     * Null either when no obf block exists or when the block carries no key.
     */
    public String getObfKey() {
        if (obf != null)
            return obf.getKey();

        return null;
    }

    public String getObfPort() {
        if (obf != null)
            return obf.getPort();

        return null;
    }

    public void setObfPort(String key) {
        if (obf == null)
            obf = new ObfEntity();
        obf.setPort(key);
    }


    /**
     * Mirrors the JSON "obf" object; its port is kept as text, unlike the numeric port of the
     * outer entry.
     */
    public static class ObfEntity {
        @SerializedName("key")
        private String key;
        @SerializedName("port")
        private String port;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getPort() {
            return port;
        }

        public void setPort(String port) {
            this.port = port;
        }
    }
}
