/*
 * Groups the per-protocol entries of one server, one field per JSON key, and is reached through
 * ItemEntity. Gson fills it through the implicit no-argument constructor, so the wg and xray
 * fields start as new objects and keep them when their key is absent. The other entries stay null
 * when absent. Only getOpenVpnUdp substitutes a value at read time.
 */
package com.braralix.vpn.data.network.dto;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class ServicesEntity {

    @SerializedName("httpd")
    private HttpdEntity httpd;

    @SerializedName("ipsec")
    private IpsecEntity ipsec;

    @SerializedName("l2tp")
    private L2tpEntity l2tp;

    @SerializedName("ovpn_tcp")
    private OpenVpnEntity openVpnTcp;

    @SerializedName("ovpn_tun")
    private OpenVpnEntity openVpnTun;

    /**
     * Filled from ovpn_tun_udp; setOpenVpnTunUdp and setOpenVpnUdp both write this same field.
     */
    @SerializedName("ovpn_tun_udp")
    private OpenVpnEntity openVpnUdp;

    @SerializedName("pptp")
    private PptpEntity pptp;

    @SerializedName("wg")
    private WgEntity wgEntity = new WgEntity();

    @SerializedName("xray")
    private XrayEntity xrayEntity = new XrayEntity();

    public HttpdEntity getHttpd() {
        return httpd;
    }

    public IpsecEntity getIpsecEntity() {
        return ipsec;
    }

    public L2tpEntity getL2tpEntity() {
        return l2tp;
    }

    public OpenVpnEntity getOpenVpnTcp() {
        return openVpnTcp;
    }

    /**
     * Returns null when absent; ItemEntity.isPremiumServer relies on that null to mark a server
     * premium.
     */
    public OpenVpnEntity getOpenVpnTun() {
        return openVpnTun;
    }

    /**
     * A missing entry yields a new OpenVpnEntity on every call without storing it. Its getters
     * give the placeholder IP, port 0 and empty strings, and any changes made to it are lost.
     */
    public OpenVpnEntity getOpenVpnUdp() {
        return openVpnUdp == null ? new OpenVpnEntity() : openVpnUdp;
    }

    public PptpEntity getPptpEntity() {
        return pptp;
    }

    public WgEntity getWgEntity() {
        return wgEntity;
    }

    public XrayEntity getXrayEntity() {
        return xrayEntity;
    }

    public void setHttpdEntity(HttpdEntity httpdEntity) {
        this.httpd = httpdEntity;
    }

    public void setIpsecEntity(IpsecEntity ipsecEntity) {
        this.ipsec = ipsecEntity;
    }

    public void setL2tpEntity(L2tpEntity l2tpEntity) {
        this.l2tp = l2tpEntity;
    }

    public void setOpenVpnTcp(OpenVpnEntity openVpnTcp) {
        this.openVpnTcp = openVpnTcp;
    }

    public void setOpenVpnTun(OpenVpnEntity openVpnTun) {
        this.openVpnTun = openVpnTun;
    }

    public void setOpenVpnTunUdp(OpenVpnEntity openVpnUdp) {
        this.openVpnUdp = openVpnUdp;
    }

    public void setOpenVpnUdp(OpenVpnEntity openVpnUdp) {
        this.openVpnUdp = openVpnUdp;
    }

    public void setPptpEntity(PptpEntity pptpEntity) {
        this.pptp = pptpEntity;
    }

    public void setWgEntity(WgEntity wgEntity) {
        this.wgEntity = wgEntity;
    }

    public void setXrayEntity(XrayEntity xrayEntity) {
        this.xrayEntity = xrayEntity;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
