package com.braralix.vpn.data.network.dto;

import java.util.List;

/**
 * The public addresses of one server, as read from an XML server list.
 */
public class PublicIpsEntity {

    private final List<String> items;

    public PublicIpsEntity(List<String> items) {
        this.items = items;
    }

    public List<String> getItems() {
        return items;
    }
}
