package com.braralix.openvpn.db.queries;

import com.braralix.openvpn.entities.ConfigurationServersEntity;
import com.braralix.openvpn.entities.LocationEntity;

import java.util.List;

/**
 * Contract for the configuration-server and location tables: read, replace or append server rows,
 * fetch one server by id or the first row, replace the location record, update its columns one at
 * a time, and clear the servers.
 */
public interface QueriesToDB {
    List<ConfigurationServersEntity> getRecordsConfiguration();
    List<LocationEntity> getRecordLocation();
    void setRecordLocation(LocationEntity location);
    void setRecordsConfiguration(List<ConfigurationServersEntity> configurationServers);
    void setRecordsConfigurationPager(List<ConfigurationServersEntity> configurationServers);
    ConfigurationServersEntity getServerById(long id);
    ConfigurationServersEntity getFirstRecord();
    void updateLocationIp(String ip);
    void updateCountryLocation(String country);
    void updateCountryLocationCode(String countryCode);
    void updateCodeRemain(int state);
    void clearServerList();
}
