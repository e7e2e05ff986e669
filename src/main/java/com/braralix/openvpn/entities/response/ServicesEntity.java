/*
 * Groups the protocols a server offers, one nested object per JSON key, as Gson maps them out of a
 * server entry's "services" block. Most blocks stay null when their key is missing, so callers
 * must check before use. The WireGuard and Xray blocks start as empty instances, and the UDP
 * OpenVPN getter substitutes an empty entity. ItemEntity reads the "ovpn_tun" block to decide
 * whether a server is premium.
 */
package com.braralix.openvpn.entities.response;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class ServicesEntity {
    @SerializedName("ipsec")
    private IpsecEntity ipsec;
    @SerializedName("l2tp")
    private L2tpEntity l2tp;
    @SerializedName("pptp")
    private PptpEntity pptp;
    @SerializedName("ovpn_tun")
    private OpenVpnEntity openVpnTun;
    @SerializedName("ovpn_tun_udp")
    private OpenVpnEntity openVpnUdp;

    @SerializedName("ovpn_tcp")
    private OpenVpnEntity openVpnTcp;

    /**
     * Initialised here so a response without "wg" still leaves an empty WgEntity. Gson runs the
     * implicit no-argument constructor, so this default survives parsing.
     */
    @SerializedName("wg")
    private WgEntity wgEntity = new WgEntity();

    @SerializedName("httpd")
    private HttpdEntity httpd;

    /**
     * Same default as wgEntity: an empty XrayEntity when "xray" is absent.
     */
    @SerializedName("xray")
    private XrayEntity xrayEntity = new XrayEntity();

    public HttpdEntity getHttpd() {
        return httpd;
    }

    public void setHttpdEntity(HttpdEntity httpd) {
        this.httpd = httpd;
    }

    public PptpEntity getPptpEntity() {
        return pptp;
    }

    public void setWgEntity(WgEntity wgEntity) {
        this.wgEntity = wgEntity;
    }

    public WgEntity getWgEntity() {
        return this.wgEntity;
    }

    public void setPptpEntity(PptpEntity pptpEntity) {
        this.pptp = pptpEntity;
    }

    public L2tpEntity getL2tpEntity() {
        return l2tp;
    }

    public void setL2tpEntity(L2tpEntity l2tp) {
        this.l2tp = l2tp;
    }

    public IpsecEntity getIpsecEntity() {
        return ipsec;
    }

    public void setIpsecEntity(IpsecEntity ipsec) {
        this.ipsec = ipsec;
    }

    public OpenVpnEntity getOpenVpnTun() {
        return openVpnTun;
    }

    public void setOpenVpnTun(OpenVpnEntity openVpnTun) {
        this.openVpnTun = openVpnTun;
    }

    /**
     * Writes the same field as setOpenVpnUdp; both setter names end up in openVpnUdp.
     */
    public void setOpenVpnTunUdp(OpenVpnEntity openVpnUdp) {
        this.openVpnUdp = openVpnUdp;
    }

    /**
     * The fallback is created on each call and not stored, so values set on it are not kept. Its
     * own getters then return their fallbacks, such as an empty subnet.
     */
    public OpenVpnEntity getOpenVpnUdp() {
        if (openVpnUdp == null) {
            return new OpenVpnEntity();
        }
        return openVpnUdp;
    }

    public void setOpenVpnUdp(OpenVpnEntity openVpnUdp) {
        this.openVpnUdp = openVpnUdp;
    }

    public OpenVpnEntity getOpenVpnTcp() {
        return openVpnTcp;
    }

    public void setOpenVpnTcp(OpenVpnEntity openVpnTcp) {
        this.openVpnTcp = openVpnTcp;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    public XrayEntity getXrayEntity() {
        return xrayEntity;
    }

    public void setXrayEntity(XrayEntity xrayEntity) {
        this.xrayEntity = xrayEntity;
    }
}
