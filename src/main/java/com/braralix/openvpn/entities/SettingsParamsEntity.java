/*
 * Holds connection settings: a DNS server string and three switches. Only the chameleon switch has
 * a setter, so the other values are fixed once constructed.
 */
package com.braralix.openvpn.entities;

@SuppressWarnings("all")
public class SettingsParamsEntity {

    private String serverDns;
    private boolean autoConnection;
    private boolean autoRun;
    private boolean chameleon;
    private int connectionTypeId;

    /**
     * A null serverDns is stored as given and returned unchanged by getServerDns.
     */
    public SettingsParamsEntity(String serverDns, boolean autoConnection, boolean autoRun, boolean chameleon) {
        this.serverDns = serverDns;
        this.autoConnection = autoConnection;
        this.autoRun = autoRun;
        this.chameleon = chameleon;
    }

    public boolean isChameleon() {
        return chameleon;
    }

    public void setChameleon(boolean chameleon) {
        this.chameleon = chameleon;
    }

    public String getServerDns() {
        return serverDns;
    }

    public boolean getAutoConnection() {
        return autoConnection;
    }

    public boolean getAutoRun() {
        return autoRun;
    }
}
