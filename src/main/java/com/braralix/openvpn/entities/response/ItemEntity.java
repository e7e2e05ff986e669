/*
 * Describes one server entry from a server list: id, country code, English and Russian names,
 * addresses, a signal value, and the per-protocol services nested in ServicesEntity. Gson fills
 * the fields by their JSON keys. Two accessors derive their results instead of returning fields
 * raw. The public IP list falls back to an empty list. The premium flag depends on whether the
 * services block carries an "ovpn_tun" entry.
 */
package com.braralix.openvpn.entities.response;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class ItemEntity {
    @SerializedName("id")
    private long id;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("name_en")
    private String nameEn;
    @SerializedName("name_ru")
    private String nameRu;
    @SerializedName("public_ips")
    private List<String> publicIps;
    @SerializedName("lan_ip")
    private String lanIp;
    /**
     * Nested per-protocol settings, null when the response omits "services"; isPremiumServer
     * depends on that null.
     */
    @SerializedName("services")
    private ServicesEntity servicesEntity;
    @SerializedName("signal")
    private int signal;
    @SerializedName("tease")
    private String tease;
    /**
     * Primitive, so a response without "random_priority" leaves 0.
     */
    @SerializedName("random_priority")
    private int randomPriority;

    public void setId(long id) {
        this.id = id;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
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

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public int getSignal() {
        return signal;
    }

    public void setLanIp(String lanIp) {
        this.lanIp = lanIp;
    }

    public void setServicesEntity(ServicesEntity servicesEntity) {
        this.servicesEntity = servicesEntity;
    }

    public long getId() {
        return id;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameRu() {
        return nameRu;
    }

    /**
     * Returns the stored list itself when present, otherwise the shared immutable empty list.
     * Callers can iterate without a null check, but adding to the fallback throws.
     */
    public List<String> getPublicIps() {
        return Objects.requireNonNullElse(publicIps, Collections.emptyList());
    }

    public String getLanIp() {
        return lanIp;
    }

    public ServicesEntity getServicesEntity() {
        return servicesEntity;
    }

    public String getTease() {
        return tease;
    }

    /**
     * Gives a three-way result. It is true when services exist but have no "ovpn_tun" block, and
     * false when that block is present. It is null when the services block itself is null, because
     * the NullPointerException from getServicesEntity() is caught. Callers must handle the null
     * before unboxing.
     */
    public Boolean isPremiumServer(){
        try {
            return (getServicesEntity().getOpenVpnTun() == null);
        }catch (Exception e){
            return null;
        }
    }

    public int getRandomPriority() {
        return randomPriority;
    }

    public void setRandomPriority(int randomPriority) {
        this.randomPriority = randomPriority;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
