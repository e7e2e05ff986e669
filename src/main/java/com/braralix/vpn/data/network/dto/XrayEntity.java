package com.braralix.vpn.data.network.dto;

import com.google.gson.annotations.SerializedName;

/**
 * The server's Xray service: the version of its configuration.
 */
public class XrayEntity {

    @SerializedName("version")
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
