/*
 * Proxy settings mapped to JSON through Gson field names: on/off, authorization, server, port,
 * credentials and the chosen type name. A fixed two-entry array of ProxyType keeps the selection
 * as per-entry flags. Both setProxyType overloads clear every flag before setting one, so at most
 * one entry is selected. getSelectedProxyTypeModel then reports that entry.
 */
package com.braralix.vpn.models;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class ProxySettingsModel {

    @SerializedName("is_enabled")
    private boolean isEnabled;

    @SerializedName("is_authorization")
    private boolean isAuthorization;

    @SerializedName("server")
    private String server;

    @SerializedName("port")
    private String port;

    @SerializedName("login")
    private String login;

    @SerializedName("password")
    private String password;

    @SerializedName("proxy_type")
    private String proxyType;

    @SerializedName("static_proxy_types")
    private final ProxyType[] PROXY_TYPES = {new ProxyType(1, "HTTPS", true), new ProxyType(2, "SOCKS", false)};

    /**
     * One selectable proxy type. The static helpers let the outer class read and write the name
     * and flag of a given entry.
     */
    public static class ProxyType {

        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        @SerializedName("isSelected")
        private boolean isSelected;

        public ProxyType(int id, String name, boolean isSelected) {
            this.id = id;
            this.name = name;
            this.isSelected = isSelected;
        }

        static boolean isTypeSelected(ProxyType proxyType) {
            return proxyType.isSelected;
        }

        static void setTypeSelected(ProxyType proxyType, boolean isSelected) {
            proxyType.isSelected = isSelected;
        }

        static String getTypeName(ProxyType proxyType) {
            return proxyType.name;
        }

        public int getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        public boolean isSelected() {
            return this.isSelected;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            this.isSelected = selected;
        }
    }

    public String getLogin() {
        return this.login;
    }

    public String getPassword() {
        return this.password;
    }

    public String getPort() {
        return this.port;
    }

    public String getProxyType() {
        return this.proxyType;
    }

    /**
     * Returns the model's own array, so changing a flag here changes the model's selection.
     */
    public ProxyType[] getProxyTypes() {
        return this.PROXY_TYPES;
    }

    /**
     * Linear scan that returns the first entry whose flag is set. It returns null when none is,
     * for example after setProxyType("FTP") has cleared every flag.
     */
    public ProxyType getSelectedProxyTypeModel() {
        int index = 0;
        while (true) {
            ProxyType[] types = this.PROXY_TYPES;
            if (index >= types.length) {
                return null;
            }
            if (ProxyType.isTypeSelected(types[index])) {
                return this.PROXY_TYPES[index];
            }
            index++;
        }
    }

    public String getServer() {
        return this.server;
    }

    public boolean isAuthorization() {
        return this.isAuthorization;
    }

    public boolean isEnabled() {
        return this.isEnabled;
    }

    public void setAuthorization(boolean isAuthorization) {
        this.isAuthorization = isAuthorization;
    }

    public void setEnabled(boolean enabled) {
        this.isEnabled = enabled;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPort(String port) {
        this.port = port;
    }

    /**
     * Flags are cleared first so a previous choice never survives. The name match is an exact,
     * case-sensitive equals: "SOCKS" selects entry 2 and stores the string. An unknown name leaves
     * all flags false and keeps the old proxyType value. A null argument throws a
     * NullPointerException from equals.
     */
    public void setProxyType(String proxyType) {
        for (int i = 0; i < this.PROXY_TYPES.length; i++) {
            ProxyType.setTypeSelected(this.PROXY_TYPES[i], false);
        }
        for (int i = 0; i < this.PROXY_TYPES.length; i++) {
            if (proxyType.equals(ProxyType.getTypeName(this.PROXY_TYPES[i]))) {
                this.proxyType = proxyType;
                ProxyType.setTypeSelected(this.PROXY_TYPES[i], true);
            }
        }
    }

    /**
     * typeIndex is 1-based: 1 selects HTTPS and 2 selects SOCKS. Any other value throws
     * ArrayIndexOutOfBoundsException after the flags are already cleared. The proxyType string is
     * not updated here.
     */
    public void setProxyType(int typeIndex) {
        for (int i = 0; i < this.PROXY_TYPES.length; i++) {
            ProxyType.setTypeSelected(this.PROXY_TYPES[i], false);
        }
        ProxyType.setTypeSelected(this.PROXY_TYPES[typeIndex - 1], true);
    }

    public void setServer(String server) {
        this.server = server;
    }

    @Override
    public String toString() {
        // Reflection lists every field, including login and password.
        return ReflectionToStringBuilder.toString(this);
    }
}
