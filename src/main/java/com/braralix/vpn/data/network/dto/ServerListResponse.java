/*
 * Top-level server list reply: the server items, a list of route strings and the vpncp string.
 */
package com.braralix.vpn.data.network.dto;

import java.util.List;

public class ServerListResponse {
    /**
     * These fields carry no SerializedName, so Gson matches keys by field name under its
     * configured naming policy; getters return null for absent keys.
     */
    private List<ItemEntity> items;
    private List<String> routes;
    private String vpncp;

    public List<ItemEntity> getItems() {
        return items;
    }

    public List<String> getRoutes() {
        return routes;
    }

    public String getVpncp() {
        return vpncp;
    }

    public void setItems(List<ItemEntity> items) {
        this.items = items;
    }

    public void setRoutes(List<String> routes) {
        this.routes = routes;
    }

    public void setVpncp(String vpncp) {
        this.vpncp = vpncp;
    }
}
