/*
 * Exposes a list of server IP strings and two mutators, and inherits the InnerAuthorizeCallback
 * methods.
 */
package com.braralix.openvpn.models;

import com.braralix.openvpn.listeners.InnerAuthorizeCallback;

import java.util.List;

public interface IpModel extends InnerAuthorizeCallback {
    List<String> getServerIp();
    void setIpRepeated();
    void replaceIp();
}
