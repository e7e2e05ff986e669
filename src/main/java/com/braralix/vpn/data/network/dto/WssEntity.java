/*
 * Holds the wss settings nested under an OpenVPN entry: host, address, SNI, URL and a self-signed
 * flag. Every getter returns a non-null default.
 */
package com.braralix.vpn.data.network.dto;

import com.google.gson.annotations.SerializedName;

public class WssEntity {

    @SerializedName("host")
    private String host;

    @SerializedName("addr")
    private String addr;

    @SerializedName("sni")
    private String sni;

    @SerializedName("url")
    private String url;

    /**
     * Starts false, and Gson keeps that when the key is absent; an explicit JSON null stores null,
     * which the getter maps back to false.
     */
    @SerializedName("self-signed")
    private Boolean selfSigned = false;

    public String getAddr() {
        return addr == null ? "" : addr;
    }

    public String getHost() {
        return host == null ? "" : host;
    }

    public Boolean getSeilfSigned() {
        return selfSigned == null ? false : selfSigned;
    }

    public String getSni() {
        return sni == null ? "" : sni;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setAddr(String value) {
        this.addr = value;
    }

    public void setHost(String value) {
        this.host = value;
    }

    /**
     * Takes a primitive, so this setter cannot store null.
     */
    public void setSelfSigned(boolean value) {
        this.selfSigned = value;
    }

    public void setSni(String value) {
        this.sni = value;
    }

    public void setUrl(String value) {
        this.url = value;
    }
}
