/*
 * Mutable set of string values for a VPN client configuration: server address and port, protocol,
 * DNS, gateway, CA, certificate, key and several client options. The full constructor sets
 * seventeen fields and leaves chipher, tlsCrypt, wssConfig and chamelion null until their setters
 * are called. Only getTlsCrypt and getWssConfig turn null into an empty string; every other getter
 * returns whatever was stored, null included. toString reflects over every field, so its output
 * includes the ca, cert and key strings.
 */
package com.braralix.openvpn.template;

import java.util.Objects;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class ConfigModel {

    /**
     * Not set by either constructor, so this field is filled only through setChipher.
     */
    private String chipher;
    private String client;
    private String serverIp;
    private String serverPort;
    private String transferProtocol;
    private String dns;
    private String tlsCrypt;
    private String wssConfig;
    private String gateway;
    private String ca;
    private String cert;
    private String key;
    private String typeServer;
    private String virtualDriver;
    private String resolv;
    private String bind;
    private String persist_key;
    private String persist_tun;
    private String verb;
    private String mute;

    /**
     * Set only through setChamelion, and returns null until then.
     */
    private String chamelion;

    public String getChamelion() {
        return chamelion;
    }

    /**
     * The parameter is spelled differently from the field, but the value lands in chamelion.
     */
    public void setChamelion(String chameleon) {
        this.chamelion = chameleon;
    }

    /**
     * Arguments are positional, and all are Strings, so swapping two of them compiles without
     * error. Check the order against the parameter list.
     */
    public ConfigModel(String client, String serverIp,
                       String serverPort, String transferProtocol,
                       String dns, String gateway,
                       String ca, String cert,
                       String key, String typeServer,
                       String virtualDriver, String resolv,
                       String bind, String persist_key,
                       String persist_tun, String verb,
                       String mute) {
        this.client = client;
        this.serverIp = serverIp;
        this.serverPort = serverPort;
        this.transferProtocol = transferProtocol;
        this.dns = dns;
        this.gateway = gateway;
        this.ca = ca;
        this.cert = cert;
        this.key = key;
        this.typeServer = typeServer;
        this.virtualDriver = virtualDriver;
        this.resolv = resolv;
        this.bind = bind;
        this.persist_key = persist_key;
        this.persist_tun = persist_tun;
        this.verb = verb;
        this.mute = mute;
    }

    /**
     * Leaves every field null, so the values must be filled in through the setters.
     */
    public ConfigModel() {

    }


    public String getClient() {
        return client;
    }

    public String getServerIp() {
        return serverIp;
    }

    public String getServerPort() {
        return serverPort;
    }

    public String getTransferProtocol() {
        return transferProtocol;
    }

    public String getDns() {
        return dns;
    }

    public String getTlsCrypt() {
        Objects.isNull(tlsCrypt);
         // Null becomes "", so a caller that appends this value to text gets nothing rather than
         // the word "null".
         if(tlsCrypt == null){
             return "";
         } else {
             return tlsCrypt;
         }
    }

    public void setTlsCrypt(String tlsCrypt) {
        this.tlsCrypt = tlsCrypt;
    }

    /**
     * Storing null here is allowed, since getWssConfig turns it into "".
     */
    public void setWssConfig(String wssConfig) {
        this.wssConfig = wssConfig;
    }

    public String getGateway() {
        return gateway;
    }

    public String getCa() {
        return ca;
    }

    public String getCert() {
        return cert;
    }

    public String getKey() {
        return key;
    }

    public String getTypeServer() {
        return typeServer;
    }

    public String getVirtualDriver() {
        return virtualDriver;
    }

    public String getResolv() {
        return resolv;
    }

    public String getBind() {
        return bind;
    }

    public String getPersist_key() {
        return persist_key;
    }

    public String getPersist_tun() {
        return persist_tun;
    }

    public String getVerb() {
        return verb;
    }

    public String getMute() {
        return mute;
    }

    public String getWssConfig() {
        Objects.isNull(wssConfig);
        // Null becomes "", matching getTlsCrypt; other getters have no such mapping.
        if(wssConfig == null){
            return "";
        } else {
            return wssConfig;
        }
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setServerPort(String serverPort) {
        this.serverPort = serverPort;
    }

    public void setTransferProtocol(String transferProtocol) {
        this.transferProtocol = transferProtocol;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setCa(String ca) {
        this.ca = ca;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTypeServer(String typeServer) {
        this.typeServer = typeServer;
    }

    public void setVirtualDriver(String virtualDriver) {
        this.virtualDriver = virtualDriver;
    }

    public void setResolv(String resolv) {
        this.resolv = resolv;
    }

    public void setBind(String bind) {
        this.bind = bind;
    }

    public void setPersist_key(String persist_key) {
        this.persist_key = persist_key;
    }

    public void setPersist_tun(String persist_tun) {
        this.persist_tun = persist_tun;
    }

    public void setVerb(String verb) {
        this.verb = verb;
    }

    public void setMute(String mute) {
        this.mute = mute;
    }

    public String getChipher() {
        return chipher;
    }

    public void setChipher(String chipher) {
        this.chipher = chipher;
    }

    @Override
    public String toString() {
        // Lists every field by reflection, including the key material.
        return ReflectionToStringBuilder.toString(this);
    }

}
