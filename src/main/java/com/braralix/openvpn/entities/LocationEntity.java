/*
 * Maps one row of the ActiveAndroid table your_location, which holds an IP address with its
 * country name, short country name, coordinates and an integer code. Values come from the
 * six-argument constructor or the setters. Saving them is left to the inherited Model methods,
 * such as save.
 */
package com.braralix.openvpn.entities;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "your_location")
public class LocationEntity extends Model {
    /**
     * The field is named ip but the column is ip_address, so queries must use the column name.
     */
    @Column(name = "ip_address")
    private String ip;

    @Column(name = "name_country")
    private String nameCountry;

    @Column(name = "short_name_country")
    private String shortNameCountry;

    /**
     * Stored as a double, and nothing here checks the range of latitude or longitude.
     */
    @Column(name = "latitude")
    private double latitude;

    @Column(name = "longitude")
    private double longitude;

    @Column(name = "code_remain")
    private int codeRemain;

    /**
     * ActiveAndroid builds loaded rows through this constructor.
     */
    public LocationEntity() {
    }

    public LocationEntity(String ip, String nameCountry, String shortNameCountry, double latitude, double longitude,
                          int codeRemain) {
        this.ip = ip;
        this.nameCountry = nameCountry;
        this.shortNameCountry = shortNameCountry;
        this.latitude = latitude;
        this.longitude = longitude;
        this.codeRemain = codeRemain;
    }

    public String getIp() {
        return ip;
    }

    public String getNameCountry() {
        return nameCountry;
    }

    public String getShortNameCountry() {
        return shortNameCountry;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getCodeRemain() {
        return codeRemain;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setNameCountry(String nameCountry) {
        this.nameCountry = nameCountry;
    }

    public void setShortNameCountry(String shortNameCountry) {
        this.shortNameCountry = shortNameCountry;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCodeRemain(int codeRemain) {
        this.codeRemain = codeRemain;
    }
}
