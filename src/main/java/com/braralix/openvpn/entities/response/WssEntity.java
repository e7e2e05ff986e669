/*
 * Holds the WebSocket settings nested in an OpenVPN entry: address, host, SNI name, self-signed
 * flag and URL. Each getter replaces a missing value with an empty string or false, so a caller
 * building a connection from it gets no nulls.
 */
package com.braralix.openvpn.entities.response;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class WssEntity {

    @SerializedName("addr")
    private String addr;

    @SerializedName("host")
    private String host;

    @SerializedName("sni")
    private String sni;

    /**
     * Starts false, so an entry without the "self-signed" key reads as not self-signed. The setter
     * takes a primitive and cannot store null.
     */
    @SerializedName("self-signed")
    private Boolean selfSigned = false;

    @SerializedName("url")
    private String url;

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setSni(String sni) {
        this.sni = sni;
    }

    public void setSelfSigned(boolean selfSigned) {
        this.selfSigned = selfSigned;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAddr() {
        Objects.isNull(addr);
        if (addr == null) {
            return "";
        }
        return addr;
    }

    public String getHost() {
        Objects.isNull(host);
        if (host == null) {
            return "";
        }
        return host;
    }

    public String getSni() {
        Objects.isNull(sni);
        if (sni == null) {
            return "";
        }
        return sni;
    }

    /**
     * Returns false whenever the field holds null, so unboxing the result is always possible.
     */
    public Boolean getSeilfSigned() {
        Objects.isNull(selfSigned);
        if (selfSigned == null) {
            return false;
        }
        return selfSigned;
    }

    public String getUrl() {
        Objects.isNull(url);
        if (url == null) {
            return "";
        }
        return url;
    }
}
