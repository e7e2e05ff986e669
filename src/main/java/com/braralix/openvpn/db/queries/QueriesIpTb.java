package com.braralix.openvpn.db.queries;

import com.braralix.openvpn.entities.IpAddressEntity;

import java.util.List;

/**
 * Contract for the IpAddressEntity table: read all rows, replace them, and list the addresses
 * stored for one server id.
 */
public interface QueriesIpTb {

    List<IpAddressEntity> getRecords();
    void setRecords(List<IpAddressEntity> list);
    List<String> getListIpById(int idServer);
}
