/*
 * Describes one server in the list: its identifiers, names, addresses, signal value and a nested
 * ServicesEntity with one entry per protocol. Gson fills the fields by their serialized keys, and
 * most getters return them unchanged. The public IP list never comes back null, and
 * isPremiumServer derives a flag from the nested services.
 */
package com.braralix.vpn.data.network.dto;

import org.apache.commons.lang3.ObjectUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class ItemEntity {
    @SerializedName("country_code")
    private String countryCode;

    /**
     * Primitive fields such as id, randomPriority and signal read as 0 when their key is absent,
     * because Gson leaves the Java default in place.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("lan_ip")
    private String lanIp;

    @SerializedName("name_en")
    private String nameEn;

    @SerializedName("name_ru")
    private String nameRu;

    @SerializedName("public_ips")
    private List<String> publicIps;

    @SerializedName("random_priority")
    private int randomPriority;

    @SerializedName("services")
    private ServicesEntity servicesEntity;

    @SerializedName("signal")
    private int signal;

    @SerializedName("tease")
    private String tease;

    public String getCountryCode() {
        return countryCode;
    }

    public long getId() {
        return id;
    }

    public String getLanIp() {
        return lanIp;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameRu() {
        return nameRu;
    }

    /**
     * An absent public_ips key yields Collections.emptyList(), which is immutable, so callers can
     * iterate without a null check but cannot add to the result.
     */
    @SuppressWarnings("unchecked")
    public List<String> getPublicIps() {
        return ObjectUtils.defaultIfNull(publicIps, Collections.emptyList());
    }

    public int getRandomPriority() {
        return randomPriority;
    }

    public ServicesEntity getServicesEntity() {
        return servicesEntity;
    }

    public int getSignal() {
        return signal;
    }

    public String getTease() {
        return tease;
    }

    /**
     * Counts a server as premium when its services carry no ovpn_tun entry. If services is null,
     * the NullPointerException is caught and null is returned, so callers get true, false or null.
     */
    public Boolean isPremiumServer() {
        try {
            return getServicesEntity().getOpenVpnTun() == null;
        } catch (Exception e) {
            return null;
        }
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLanIp(String lanIp) {
        this.lanIp = lanIp;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setNameRu(String nameRu) {
        this.nameRu = nameRu;
    }

    public void setPublicIps(List<String> publicIps) {
        this.publicIps = publicIps;
    }

    public void setRandomPriority(int randomPriority) {
        this.randomPriority = randomPriority;
    }

    public void setServicesEntity(ServicesEntity servicesEntity) {
        this.servicesEntity = servicesEntity;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
