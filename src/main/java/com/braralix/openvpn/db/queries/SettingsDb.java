/*
 * Contract for a settings store built on SettingsEntity: two table initialisers, reads of all
 * records, updates one field at a time for country, addresses and integer state switches, getters
 * for three of those states, a DNS update and a table drop.
 */
package com.braralix.openvpn.db.queries;

import com.braralix.vpn.database.entities.SettingsEntity;

import java.util.List;

public interface SettingsDb {
    void initTable(String country, String code);

    void initTable(String replaceIp, String ip, int repeatIp);

    List<SettingsEntity> getRecords();

    void updateCountryName(String country);

    void updateCountryCode(String code);

    void updateIp(String ip);

    void updateReplaceIp(String ip);

    void updateRepeatIp(int state);

    void updateChameleon(int state);

    void updateAutoConnection(int state);

    void updateAutoRun(int state);

    void updateCountryChina(int state);

    void updateConnectionType(int state);

    int getConnectionType();

    int getStateChameleon();

    int getStateCountryChina();

    void updateDns(String dns);

    void dropTable();
}
