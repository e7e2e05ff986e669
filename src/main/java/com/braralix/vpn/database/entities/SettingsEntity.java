/*
 * ActiveAndroid model mapped to the "settings" table, with one field per column. Constructors and
 * setters change only this in-memory object; nothing reaches the database until the inherited
 * save() runs. The database helper seeds the table through the long constructor and later rewrites
 * single columns by their string names. Because of that, the column names declared here and the
 * names used in those update strings must stay identical.
 */
package com.braralix.vpn.database.entities;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@Table(name = "settings")
public class SettingsEntity extends Model {

    @Column(name = "server_ip")
    private String serverIp;

    @Column(name = "ip_sec_server_ip")
    private String ipSecServerIp;

    @Column(name = "server_dns")
    private String serverDns;

    @Column(name = "server_replace_ip")
    private String serverReplaceIp;

    /**
     * Stored as an int; the helper's isRepeatIp() treats only the value 1 as true, so 2 or -1 read
     * as false.
     */
    @Column(name = "repeat_ip")
    private int isRepeatIp;

    @Column(name = "chameleon")
    private int chameleon;

    /**
     * Seeded as -1 by initTable, while the helper's getter returns 0 when no row exists, so code
     * reading it must allow both values.
     */
    @Column(name = "country_china")
    private int countryChina;

    @Column(name = "auto_connection")
    private int autoConnection;

    @Column(name = "auto_run")
    private int autoRun;

    @Column(name = "country_code")
    private String countryCode;

    @Column(name = "country_name")
    private String countryName;

    /**
     * Seeded as 2; the helper returns 0 for this column when the table is empty.
     */
    @Column(name = "connection_type")
    private int connectionType;

    /**
     * Seeded as 2; the helper returns 1 for this column when the table is empty.
     */
    @Column(name = "connection_encoding")
    private int connectionEncoding;

    /**
     * A boolean field; the helper writes it through a raw update as 1 or 0.
     */
    @Column(name = "block_ipv6")
    private boolean blockIpv6;

    /**
     * Only the two server addresses start as empty strings; serverDns, serverReplaceIp,
     * countryCode and countryName stay null until set.
     */
    public SettingsEntity() {
        super();

        this.serverIp = "";
        this.ipSecServerIp = "";
    }

    /**
     * The parameter order differs from the field order: serverDns comes first, and autoConnection
     * and autoRun come before chameleon and countryChina. Positional callers must follow the
     * parameters, as initTable does, where its 1 lands in chameleon and -1 in countryChina.
     */
    public SettingsEntity(String serverDns,
                          String serverIp,
                          String ipSecServerIp,
                          String serverReplaceIp,
                          int isRepeatIp,
                          int autoConnection,
                          int autoRun,
                          int chameleon,
                          int countryChina,
                          String countryCode,
                          String countryName,
                          int connectionType,
                          int connectionEncoding,
                          boolean blockIpv6
    ) {
        this.serverDns = serverDns;
        this.serverIp = serverIp;
        this.ipSecServerIp = ipSecServerIp;
        this.serverReplaceIp = serverReplaceIp;
        this.isRepeatIp = isRepeatIp;
        this.chameleon = chameleon;
        this.countryChina = countryChina;
        this.autoConnection = autoConnection;
        this.autoRun = autoRun;
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.connectionType = connectionType;
        this.connectionEncoding = connectionEncoding;
        this.blockIpv6 = blockIpv6;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * Returns the same value as isAutoConnection(); both read one field.
     */
    public int getAutoConnection() {
        return autoConnection;
    }


    /**
     * Same value as isAutoRun().
     */
    public int getAutoRun() {
        return autoRun;
    }

    public int getConnectionType() {
        return connectionType;
    }

    public int getIsRepeatIp() {
        return isRepeatIp;
    }

    public void setIsRepeatIp(int isRepeatIp) {
        this.isRepeatIp = isRepeatIp;
    }

    public String getServerReplaceIp() {
        return serverReplaceIp;
    }

    public int getChameleon() {
        return chameleon;
    }

    public void setChameleon(int chameleon) {
        this.chameleon = chameleon;
    }


    public int getCountryChina() {
        return countryChina;
    }

    public void setCountryChina(int countryChina) {
        this.countryChina = countryChina;
    }

    public String getServerDns() {
        return serverDns;
    }


    public void setServerDns(String serverDns) {
        this.serverDns = serverDns;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public int isAutoConnection() {
        return autoConnection;
    }

    public void setAutoConnection(int autoConnection) {
        this.autoConnection = autoConnection;
    }

    public int isAutoRun() {
        return autoRun;
    }

    public void setAutoRun(int autoRun) {
        this.autoRun = autoRun;
    }



    public String getIpSecServerIp() {
        return ipSecServerIp;
    }

    public void setIpSecServerIp(String ipSecServerIp) {
        this.ipSecServerIp = ipSecServerIp;
    }


    public int getConnectionEncoding() {
        return connectionEncoding;
    }

    public void setConnectionEncoding(int connectionEncoding) {
        this.connectionEncoding = connectionEncoding;
    }

    public boolean isBlockIpv6() {
        return blockIpv6;
    }

    public void setBlockIpv6(boolean blockIpv6) {
        this.blockIpv6 = blockIpv6;
    }

    /**
     * Builds the string by reflection, so added fields appear in it without changes here.
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
