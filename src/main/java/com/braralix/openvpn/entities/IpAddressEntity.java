/*
 * Maps one row of the ActiveAndroid table ip_servers, pairing a server id with an IP address. Both
 * values can be set only through the two-argument constructor and are read through getters.
 */
package com.braralix.openvpn.entities;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "ip_servers")
public class IpAddressEntity extends Model {

    @Column(name = "id_server")
    private long idServer;

    @Column(name = "ip_address")
    private String ipAddress;

    /**
     * ActiveAndroid needs this constructor to build loaded rows.
     */
    public IpAddressEntity() {
    }

    public IpAddressEntity(long idServer, String ipAddress) {
        this.idServer = idServer;
        this.ipAddress = ipAddress;
    }

    public long getIdServer() {
        return idServer;
    }

    public String getIpAddress() {
        return ipAddress;
    }
}
