/*
 * Extends InnerAuthorizeCallback with a getter for a list of server IP strings and two void
 * operations for implementers to define.
 */
package com.braralix.vpn.models;

import com.braralix.vpn.gui.listeners.InnerAuthorizeCallback;

import java.util.List;

public interface IpModel extends InnerAuthorizeCallback {

    List<String> getServerIp();

    void replaceIp();

    void setIpRepeated();
}
