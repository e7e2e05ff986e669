/*
 * Holds one server configuration as a row of the ActiveAndroid table config_table. Each @Column
 * field maps to a column whose name often differs from the field name, while isSelected and
 * sortEntity have no @Column and exist only in memory. Several getters adjust stored values: they
 * return "" or the literal "e.m.p.t.y" for null strings and turn the country code "UK" into "GB".
 * getRandomPriority uses its argument to pick a per-type priority and falls back to the shared
 * randomPriority column when that value is unset.
 */
package com.braralix.openvpn.entities;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.Objects;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@Table(name = "config_table")
public class ConfigurationServersEntity extends Model {
    public boolean isSelected;

    /**
     * The four per-type priorities are Integer so that null can mean unset, and getRandomPriority
     * relies on that null to fall back to randomPriority.
     */
    public Integer getWgRandomPriority() {
        return wgRandomPriority;
    }
    public Integer getIkevRandomPriority() {
        return ikevRandomPriority;
    }
    public Integer getTcpRandomPriority() {
        return tcpRandomPriority;
    }
    public Integer getUdpRandomPriority() {
        return udpRandomPriority;
    }

    public void setWgRandomPriority(Integer wgRandomPriority) {
        this.wgRandomPriority = wgRandomPriority;
    }
    public void setIkevRandomPriority(Integer ikevRandomPriority) {
        this.ikevRandomPriority = ikevRandomPriority;
    }
    public void setTcpRandomPriority(Integer tcpRandomPriority) {
        this.tcpRandomPriority = tcpRandomPriority;
    }
    public void setUdpRandomPriority(Integer udpRandomPriority) {
        this.udpRandomPriority = udpRandomPriority;
    }

    public String getTlsCrypt() {
        return tlsCrypt;
    }
    public String getTlsCryptV2() {
        return tlsCryptV2;
    }
    public String getIpWg() {
        return ipWg;
    }
    public String getPortWg() {
        return portWg;
    }

    public void setIpWg(String ipWg) {
        this.ipWg = ipWg;
    }
    public void setPortWg(String portWg) {
        this.portWg = portWg;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    private ServersSortEntity sortEntity;

    public ServersSortEntity getSortEntity() {
        return sortEntity;
    }

    public void setSortEntity(ServersSortEntity sortEntity) {
        this.sortEntity = sortEntity;
    }

    /**
     * The no-argument constructor ActiveAndroid uses to build rows loaded from the database; the
     * fields keep Java defaults until ActiveAndroid fills them.
     */
    public ConfigurationServersEntity() {

    }

    /**
     * Takes every value by position, so callers must match this long order exactly, and two
     * adjacent String arguments in the wrong order would still compile. isSelected and sortEntity
     * are not set here.
     */
    public ConfigurationServersEntity(long idConfig, String countryCode, String lanIp, String countryNameEn,
                                      String countryNameRu, long idServiceTun, String ipTun, long portTun,
                                      String subnetTun, long udpId, String udpIp, long udpPort,
                                      String udpSubnet, String udpTlsCrypt, String ipSecIp, String tease, int randomPriority,
                                      String ipTest, int portTest, String tlsCrypt, String tlsCryptV2, String udpTlsCryptV2,
                                      String obfKey, String obfPort, String wssAddr, String wssHost, String wssSni,
                                      boolean wssSelfSigned, String wssUrl,
                                      String ipWg, String portWg, Integer wgRandomPriority,
                                      Integer ikevRandomPriority, Integer tcpRandomPriority, Integer udpRandomPriority) {
        this.idConfig = idConfig;
        this.countryCode = countryCode;
        this.lanIp = lanIp;
        this.countryNameEn = countryNameEn;
        this.countryNameRu = countryNameRu;
        this.idServiceTun = idServiceTun;
        this.ipTun = ipTun;
        this.portTun = portTun;
        this.subnetTun = subnetTun;
        this.udpId = udpId;
        this.udpIp = udpIp;
        this.udpPort = udpPort;
        this.udpSubnet = udpSubnet;
        this.udpTlsCrypt = udpTlsCrypt;
        this.ipSecIp = ipSecIp;
        this.tease = tease;
        this.randomPriority = randomPriority;
        this.ipTest = ipTest;
        this.portTest = portTest;
        this.tlsCrypt = tlsCrypt;
        this.tlsCryptV2 = tlsCryptV2;
        this.udpTlsCryptV2 = udpTlsCryptV2;
        this.obfKey = obfKey;
        this.obfPort = obfPort;
        this.wssAddr = wssAddr;
        this.wssHost = wssHost;
        this.wssSni = wssSni;
        this.wssSelfSigned = wssSelfSigned;
        this.wssUrl = wssUrl;
        this.ipWg = ipWg;
        this.portWg = portWg;
        this.wgRandomPriority = wgRandomPriority;
        this.ikevRandomPriority = ikevRandomPriority;
        this.tcpRandomPriority = tcpRandomPriority;
        this.udpRandomPriority = udpRandomPriority;
    }

    /**
     * Returns an empty string for a null column so callers can use the value without a null check.
     * getWssHost, getWssSni and getWssUrl follow the same rule.
     */
    public String getWssAddr() {
        if(wssAddr==null) return "";
        return wssAddr;
    }
    public String getWssHost() {
        if(wssHost==null) return "";
        return wssHost;
    }
    public String getWssSni() {
        if (wssSni==null) return "";
        return wssSni;
    }
    /**
     * Boxes the primitive column, so the result is never null.
     */
    public Boolean getWssSelfSigned(){
        return wssSelfSigned;
    }
    public String getWssUrl() {
        if(wssUrl==null) return "";
        return wssUrl;
    }

    public long getIdConfig() {
        return idConfig;
    }

    /**
     * Returns "" for null and maps "UK" to "GB". A stored "UK" therefore reads as "GB", while any
     * other code, such as "DE", passes through unchanged.
     */
    public String getCountryCode() {
        if (countryCode==null) return "";
        if (!countryCode.isEmpty() && countryCode.equals("UK")){
            return "GB";
        }
        return countryCode;
    }

    public String getLanIp() {
        return lanIp;
    }

    public int getPortTest() {
        return portTest;
    }

    /**
     * ActiveAndroid queries must use the column names, not the field names; for example, wssAddr
     * is stored as conf_addr and udpId as id_service_udp.
     */
    @Column(name = "id_config")
    private long idConfig;

    @Column(name = "country_code")
    private String countryCode;

    @Column(name = "lan_ip")
    private String lanIp;

    @Column(name = "name_en")
    private String countryNameEn;

    public String getCountryNameEn() {
        return countryNameEn;
    }

    @Column(name = "name_ru")
    private String countryNameRu;

    @Column(name = "id_service_tun")
    private long idServiceTun;

    @Column(name = "ip_tun")
    private String ipTun;

    @Column(name = "port_tun")
    private long portTun;

    @Column(name = "subnet_tun")
    private String subnetTun;

    @Column(name = "id_service_udp")
    private long udpId;

    @Column(name = "ip_udp")
    private String udpIp;

    @Column(name = "port_udp")
    private long udpPort;

    @Column(name = "vpn_subnet_udp")
    private String udpSubnet;

    @Column(name = "tls_crypt_udp")
    private String udpTlsCrypt;

    @Column(name = "ip_sec_ip")
    private String
            ipSecIp;

    public String getCountryNameRu() {
        return countryNameRu;
    }

    public long getUdpId() {
        return udpId;
    }

    public long getUdpPort() {
        return udpPort;
    }

    /**
     * A null udpIp gives the literal string "e.m.p.t.y" instead of null. The other UDP getters,
     * such as getUdpSubnet, return the stored value unchanged.
     */
    public String getUdpIp() {
        if (Objects.isNull(udpIp)) return "e.m.p.t.y";
        return udpIp;
    }
    public String getUdpSubnet() {
        return udpSubnet;
    }
    public String getUdpTlsCrypt() { return udpTlsCrypt; }

    public String getUdpTlsCryptV2() {
        return udpTlsCryptV2;
    }

    public long getIdServiceTun() { return idServiceTun; }

    public String getIpTun() { return ipTun; }

    public long getPortTun() {
        return portTun;
    }

    public String getSubnetTun() { return subnetTun; }

    public String getIpSecIp() { return ipSecIp; }

    @Column(name = "tease")
    private String tease;

    public String getTease() { return tease; }

    public void setIpSecIp(String ipSecIp) { this.ipSecIp = ipSecIp; }

    /**
     * The argument selects the priority: 1 gives tcp, 2 udp, 3 ikev, 4 wg, and any other value
     * gives the shared randomPriority. A null per-type value falls back to randomPriority, and for
     * case 3 so does -9999. For example, with ikevRandomPriority -9999 and randomPriority 5,
     * getRandomPriority(3) returns 5, while with tcpRandomPriority 7, getRandomPriority(1) returns
     * 7.
     */
    public int getRandomPriority(int timeOut) {
        switch (timeOut) {
            case 1:
                return tcpRandomPriority != null ? tcpRandomPriority : randomPriority;
            case 2:
                return udpRandomPriority != null ? udpRandomPriority : randomPriority;
            case 3:
                return ikevRandomPriority != null && ikevRandomPriority != -9999 ? ikevRandomPriority : randomPriority;
            case 4:
                return wgRandomPriority != null ? wgRandomPriority : randomPriority;
            default:
                return randomPriority;
        }
    }

    /**
     * Sets only the shared fallback and none of the four per-type values, so it changes the result
     * only where those values are null, or -9999 in case 3.
     */
    public void setRandomPriority(int randomPriority) {
        this.randomPriority = randomPriority;
    }

    @Column(name = "random_priority")
    private int randomPriority;

    @Column(name = "ip_test")
    private String ipTest;

    public String getIpTest() {
        return ipTest;
    }

    public void setIpTest(String ipTest) {
        this.ipTest = ipTest;
    }

    @Column(name = "port_test")
    private int portTest;

    public void setObfKey(String obfKey) {
        this.obfKey = obfKey;
    }

    /**
     * Follows the same null rule as getUdpIp, turning null into "e.m.p.t.y"; getObfPort does the
     * same.
     */
    public String getObfKey() {
        if (obfKey==null) return "e.m.p.t.y";
        return obfKey;
    }

    public void setObfPort(String obfPort) {
        this.obfPort = obfPort;
    }

    public String getObfPort() {
        if (obfPort==null) return "e.m.p.t.y";
        return obfPort;
    }

    @Column(name = "tls_crypt")
    private String tlsCrypt;

    @Column(name = "tls_crypt_v2")
    private String tlsCryptV2;

    @Column(name = "tls_crypt_v2_udp")
    private String udpTlsCryptV2;

    @Column(name = "obf_key")
    private String obfKey;

    @Column(name = "obf_port")
    private String obfPort;

    @Column(name = "conf_addr")
    private String wssAddr;

    @Column(name = "conf_host")
    private String wssHost;

    @Column(name = "conf_sni")
    private String wssSni;

    @Column(name = "conf_self_signed")
    private boolean wssSelfSigned;

    @Column(name = "conf_url")
    private String wssUrl;

    @Column(name = "ip_wg")
    private String ipWg;

    @Column(name = "port_wg")
    private String portWg;

    /**
     * Nullable, so that getRandomPriority can tell an absent value apart from 0.
     */
    @Column(name = "wg_random_priority")
    private Integer wgRandomPriority;

    @Column(name = "ikev_random_priority")
    private Integer ikevRandomPriority;

    @Column(name = "tcp_random_priority")
    private Integer tcpRandomPriority;

    @Column(name = "udp_random_priority")
    private Integer udpRandomPriority;

    /**
     * Lists the fields by reflection, so new fields appear in the output without changes to this
     * method.
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
